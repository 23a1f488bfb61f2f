/**
 * Stand-in for the Baidu Map SDK (not served): an overlay on the map, drawn as a dot at its position.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Overlay {
    final LatLng position;

    Overlay(LatLng position) {
        this.position = position;
    }
}
