package com.tbruyelle.rxpermissions;

/** Stand-in for rxpermissions' permission result: a permission and whether it was granted. */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
