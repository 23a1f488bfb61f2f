package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK (not served): what BaiduMap.addOverlay takes.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
