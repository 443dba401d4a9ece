package com.welvodor.vehiclespeedalarm;

import androidx.fragment.app.Fragment;

public class GPS_AutoStartFragment extends Fragment {
	public static GPS_AutoStartFragment newInstance() {
		return new GPS_AutoStartFragment();
	}
}
