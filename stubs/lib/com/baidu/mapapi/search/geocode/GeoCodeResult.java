package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu Map SDK (not served): result of a forward geocode, which the stand-in
 * never delivers.
 */
public class GeoCodeResult extends SearchResult {
}
