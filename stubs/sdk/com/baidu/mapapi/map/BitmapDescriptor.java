package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's BitmapDescriptor: names the drawable resource of a marker. */
public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
