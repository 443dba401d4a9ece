package com.welvodor.vehiclespeedalarm;

import androidx.fragment.app.Fragment;

/**
 * The preface page (TestingDynamicLayout keeps one as a field).
 */
public class PrefaceFragment extends Fragment {
}
