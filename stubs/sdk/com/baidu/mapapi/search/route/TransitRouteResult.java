package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu search SDK's TransitRouteResult (transit is never searched for). */
public class TransitRouteResult extends SearchResult {
    /** No taxi estimate is ever known here. */
    public Object getTaxiInfo() {
        return null;
    }
}
