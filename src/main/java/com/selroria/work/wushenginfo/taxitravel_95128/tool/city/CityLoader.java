package com.selroria.work.wushenginfo.taxitravel_95128.tool.city;

import android.content.Context;

import com.selroria.work.wushenginfo.taxitravel_95128.R;
import com.selroria.work.wushenginfo.taxitravel_95128.entity.TripInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the city list that ships with the app (R.array.cities); each city name is a TripInfo name.
 */
public class CityLoader {

    public List<TripInfo> loadCities(Context context) {
        List<TripInfo> cities = new ArrayList<>();
        for (String name : context.getResources().getStringArray(R.array.cities)) {
            TripInfo city = new TripInfo();
            city.setName(name);
            cities.add(city);
        }
        return cities;
    }
}
