// Stand-in for com.tbruyelle.rxpermissions (RxJava 1 line, not served for this build): the answer
// for one permission, as BaseFragmentV2.requestPermission hands it out.
package com.tbruyelle.rxpermissions;

/** One permission and whether it is granted. */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
