/**
 * Stand-in for the Baidu Map SDK (not served): base of every search result, with its error code.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}
