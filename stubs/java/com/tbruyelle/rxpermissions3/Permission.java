/*
 * Stand-in for com.tbruyelle.rxpermissions3.Permission (RxPermissions, not served by the
 * registry; see RxPermissions.java): one permission and whether it was granted.
 */
package com.tbruyelle.rxpermissions3;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
