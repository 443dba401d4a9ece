package com.welvodor.vehiclespeedalarm;

import androidx.fragment.app.Fragment;

public class GPS_RearrangeFragment extends Fragment {
	public static GPS_RearrangeFragment newInstance() {
		return new GPS_RearrangeFragment();
	}
}
