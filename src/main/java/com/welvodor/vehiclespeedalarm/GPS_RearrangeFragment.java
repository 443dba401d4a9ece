package com.welvodor.vehiclespeedalarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.woxthebox.draglistview.BoardView;

/**
 * The route's board of GPS_ManualStartFragment with dragging on: a card dropped at a new place
 * stores the new order (Col_H).
 */
public class GPS_RearrangeFragment extends GPS_ManualStartFragment {

    public static GPS_RearrangeFragment newInstance() {
        return new GPS_RearrangeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        ((BoardView) layout.findViewById(R.id.board_view)).setDragEnabled(true);
        return layout;
    }
}
