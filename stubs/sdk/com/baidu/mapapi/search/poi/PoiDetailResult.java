package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu search SDK's PoiDetailResult (details are never asked for). */
public class PoiDetailResult extends SearchResult {
}
