package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Not an SDK class: the stand-in searches' shared place file (/baidu_places.txt, one place a line:
 * name|address|city|province|district|street|streetNumber|lat|lng in bd09ll) and their delivery on the
 * main looper, as the servers' replies would arrive.
 */
public class PlaceBook {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static List<String[]> places;

    /** Delivers a search reply on the main looper. */
    public static void post(Runnable reply) {
        MAIN.post(reply);
    }

    /** All places, each split into the nine fields above. */
    public static synchronized List<String[]> places() {
        if (places == null) {
            places = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    PlaceBook.class.getResourceAsStream("/baidu_places.txt"), "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.isEmpty() && !line.startsWith("#")) places.add(line.split("\\|", -1));
                }
            } catch (Exception e) {
                throw new IllegalStateException("baidu_places.txt unreadable", e);
            }
        }
        return places;
    }

    public static LatLng location(String[] place) {
        return new LatLng(Double.parseDouble(place[7]), Double.parseDouble(place[8]));
    }

    public static PoiInfo poi(String[] place) {
        PoiInfo poi = new PoiInfo();
        poi.name = place[0];
        poi.address = place[1];
        poi.city = place[2];
        poi.location = location(place);
        return poi;
    }

    /** Places within maxMetres of the point, nearest first. */
    public static List<String[]> near(final LatLng point, double maxMetres) {
        List<String[]> found = new ArrayList<>();
        for (String[] place : places()) {
            if (DistanceUtil.getDistance(point, location(place)) <= maxMetres) found.add(place);
        }
        Collections.sort(found, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                return Double.compare(DistanceUtil.getDistance(point, location(a)), DistanceUtil.getDistance(point, location(b)));
            }
        });
        return found;
    }
}
