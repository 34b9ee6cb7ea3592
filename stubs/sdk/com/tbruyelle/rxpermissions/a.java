package com.tbruyelle.rxpermissions;

/** Stand-in for rxpermissions' permission result (obfuscated name a): a permission and whether it was granted. */
public class a {
    public final String name;
    public final boolean granted;

    public a(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
