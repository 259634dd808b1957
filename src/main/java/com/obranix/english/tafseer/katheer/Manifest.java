/*
 * Declares the package's C2D_MESSAGE permission name as a string constant.
 */
package com.obranix.english.tafseer.katheer;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.obranix.english.tafseer.katheer.permission.C2D_MESSAGE";
    }
}
