package com.welvodor.vehiclespeedalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.DecimalFormat;

/**
 * Auto mode of GPS_ListItemActivity: shows what NearestPlaceAlarmService2 broadcasts as "message",
 * that is the distance to the nearest pending stop, an arrival, or the end of the route (NoData).
 */
public class GPS_AutoStartFragment extends Fragment {

    TextView tv_Message;

    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tv_Message.setText(describe(intent.getStringExtra("success")));
        }
    };

    public static GPS_AutoStartFragment newInstance() {
        return new GPS_AutoStartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.gps_auto_start, container, false);
        tv_Message = layout.findViewById(R.id.tv_Message);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("message"));
        return layout;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    /**
     * The service's result is "NoData", "Error" or "id|audio|metres|stop", worded as its
     * notifications are: arrived within 200 m, else the distance in miles.
     */
    private String describe(String result) {
        if (TextUtils.equals(result, "NoData"))
            return getString(R.string.route_done);
        if (TextUtils.equals(result, "Error"))
            return getString(R.string.route_error);
        String[] parts = result.split("\\|");
        int meter = Integer.parseInt(parts[2]);
        if (meter <= 200)
            return parts[3] + " " + getString(R.string.arrive_2);
        return parts[3] + " " + getString(R.string.extra_1) + " " + new DecimalFormat("0.00").format(meter * 0.000621371) + " Mile " + getString(R.string.arrive_1);
    }
}
