package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PlaceBook;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu search SDK's PoiSearch. A city search answers from the place file: places of
 * that city (with or without the trailing 市) whose name or address contains the keyword.
 */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final PoiResult result = new PoiResult();
        String city = option.city.endsWith("市") ? option.city.substring(0, option.city.length() - 1) : option.city;
        result.allPoi = new ArrayList<>();
        for (String[] place : PlaceBook.places()) {
            if ((place[2].equals(city) || place[2].equals(city + "市"))
                    && (place[0].contains(option.keyword) || place[1].contains(option.keyword))) {
                result.allPoi.add(PlaceBook.poi(place));
            }
        }
        if (result.allPoi.isEmpty()) {
            result.allPoi = null;
            result.error = PoiResult.ERRORNO.RESULT_NOT_FOUND;
        }
        PlaceBook.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiResult(result);
            }
        });
        return true;
    }
}
