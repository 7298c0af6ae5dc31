/*
 * Declares one constant, the permission name string C2D_MESSAGE.
 */
package com.valraren.kiemkhach;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.valraren.linhkiem.permission.C2D_MESSAGE";
    }
}
