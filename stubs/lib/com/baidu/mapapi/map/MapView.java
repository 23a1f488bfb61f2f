/**
 * Stand-in for the Baidu Map SDK (not served): a map view with no tiles. It draws a plain
 * background and each overlay as a dot; dragging it moves the map centre and reports the move
 * to the BaiduMap's listener (start, change per move, finish on release).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap baiduMap = new BaiduMap(this, new MapStatus(new LatLng(39.915, 116.404), 12));
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        dotPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
    }

    public BaiduMap getMap() {
        return baiduMap;
    }

    /** The stand-in draws no zoom buttons, so there is nothing to show or hide. */
    public void showZoomControls(boolean show) {
    }

    /** Pixels per degree at the current zoom (256-pixel world at zoom 0, no projection). */
    private double pixelsPerDegree() {
        return 256 * Math.pow(2, baiduMap.getMapStatus().zoom) / 360;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                if (dx == 0 && dy == 0) {
                    return true;
                }
                if (!dragging) {
                    dragging = true;
                    baiduMap.statusStart(BaiduMap.REASON_GESTURE);
                }
                lastX = event.getX();
                lastY = event.getY();
                MapStatus status = baiduMap.getMapStatus();
                double ppd = pixelsPerDegree();
                // The map follows the finger, so the centre moves the opposite way.
                LatLng target = new LatLng(status.target.latitude + dy / ppd, status.target.longitude - dx / ppd);
                baiduMap.statusMove(new MapStatus(target, status.zoom));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    baiduMap.statusFinish();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MapStatus status = baiduMap.getMapStatus();
        double ppd = pixelsPerDegree();
        float radius = 6 * getResources().getDisplayMetrics().density;
        for (Overlay overlay : baiduMap.overlays) {
            float x = (float) (getWidth() / 2f + (overlay.position.longitude - status.target.longitude) * ppd);
            float y = (float) (getHeight() / 2f - (overlay.position.latitude - status.target.latitude) * ppd);
            canvas.drawCircle(x, y, radius, dotPaint);
        }
    }
}
