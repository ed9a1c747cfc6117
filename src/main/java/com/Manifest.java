/*
 * Holds Android permission name constants as static strings, grouped in a nested permission class.
 */
package com;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.inreco.tophindipopsongs.permission.C2D_MESSAGE";
        public static final String WAKE_LOCK = "android.permission.WAKE_LOCK";
    }
}
