/*
 * Exposes permission name strings as nested constants for code to reference.
 */
package com.sytetec.mxplayer;

public final class Manifest {
    public static final class permission {
        /**
         * A compile-time constant, so referencing classes inline this value.
         */
        public static final java.lang.String C2D_MESSAGE="com.sytetec.mxplayer.permission.C2D_MESSAGE";
    }
}
