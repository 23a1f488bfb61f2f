/**
 * Stand-in for the Baidu Map SDK (not served): the map controller of a MapView. It keeps the
 * current MapStatus and the overlays, and tells the listener about every change of status.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    /** Reason passed to onMapStatusChangeStart: a touch gesture. */
    public static final int REASON_GESTURE = 1;
    /** Reason passed to onMapStatusChangeStart: a change made by the app. */
    public static final int REASON_DEVELOPER_ANIMATION = 3;

    private final MapView mapView;
    private MapStatus mapStatus;
    final List<Overlay> overlays = new ArrayList<>();
    private OnMapStatusChangeListener listener;

    BaiduMap(MapView mapView, MapStatus mapStatus) {
        this.mapView = mapView;
        this.mapStatus = mapStatus;
    }

    MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(new MapStatus(update.target, update.zoom), REASON_DEVELOPER_ANIMATION);
    }

    /** No animation here: the map moves at once, with the same callbacks as setMapStatus. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        mapView.invalidate();
        return overlay;
    }

    public void clear() {
        overlays.clear();
        mapView.invalidate();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    private void changeStatus(MapStatus status, int reason) {
        statusStart(reason);
        statusMove(status);
        statusFinish();
    }

    void statusStart(int reason) {
        if (listener != null) {
            listener.onMapStatusChangeStart(mapStatus);
            listener.onMapStatusChangeStart(mapStatus, reason);
        }
    }

    void statusMove(MapStatus status) {
        mapStatus = status;
        mapView.invalidate();
        if (listener != null) {
            listener.onMapStatusChange(mapStatus);
        }
    }

    void statusFinish() {
        if (listener != null) {
            listener.onMapStatusChangeFinish(mapStatus);
        }
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }
}
