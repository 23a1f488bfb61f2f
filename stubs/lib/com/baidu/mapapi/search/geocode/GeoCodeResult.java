/**
 * Stand-in for the Baidu Map SDK (not served): result of a forward geocode, which the stand-in
 * never delivers.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
