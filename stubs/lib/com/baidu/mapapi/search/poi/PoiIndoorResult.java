/**
 * Stand-in for the Baidu Map SDK (not served): a result type of OnGetPoiSearchResultListener that
 * the stand-in never delivers.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
