/**
 * Stand-in for the Baidu Map SDK (not served): a marker icon, kept as its resource id (the stand-in
 * map draws markers as dots).
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
