package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu Map SDK (not served): an overlay on the map, drawn as a dot at its position.
 */
public class Overlay {
    final LatLng position;

    Overlay(LatLng position) {
        this.position = position;
    }
}
