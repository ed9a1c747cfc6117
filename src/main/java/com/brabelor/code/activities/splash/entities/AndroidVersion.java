/*
 * Version numbers and a package name parsed by Gson; absent numbers stay 0, and the name stays
 * null.
 */
package com.brabelor.code.activities.splash.entities;

public class AndroidVersion {

    private int iPlay;
    private int iCurrent;
    private String strPlayName;

    public int getiPlay() {
        return iPlay;
    }

    public int getiCurrent() {
        return iCurrent;
    }

    public String getStrPlayName() {
        return strPlayName;
    }
}
