/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package com.vector.guru99;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.vector.guru99.permission.C2D_MESSAGE";
    }
}
