// Stands in for Play services' com.google.android.gms.maps.GoogleMap (the map renderer is absent):
// keeps the markers, lines and camera it is given, and hands a tap on its placeholder view to the
// OnMapClickListener as the point under the tap: the camera target is at the view's centre and the
// world is 256 dp wide at zoom 0, doubling with each zoom level (Web Mercator), as on the real map.
// Not in the real API, for tests only: standInMarkers() and standInPolylines(), what is on the map.
package com.google.android.gms.maps;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private OnMapClickListener clickListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    GoogleMap(View view) {
        this.view = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP && clickListener != null) {
                    clickListener.onMapClick(pointAt(event.getX(), event.getY()));
                }
                return true;
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle());
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options.getPoints());
        polylines.add(polyline);
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public List<Marker> standInMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public List<Polyline> standInPolylines() {
        return Collections.unmodifiableList(polylines);
    }

    private LatLng pointAt(float x, float y) {
        float density = view.getResources().getDisplayMetrics().density;
        double world = 256 * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(target.latitude));
        double px = (target.longitude + 180) / 360 * world + (x - view.getWidth() / 2f) / density;
        double py = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world + (y - view.getHeight() / 2f) / density;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / world)))), px / world * 360 - 180);
    }
}
