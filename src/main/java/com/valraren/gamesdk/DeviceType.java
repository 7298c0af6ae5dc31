/*
 * Tells the device type that the floating panel sizes its window by, from the configuration's
 * screen size class.
 */
package com.valraren.gamesdk;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceType {

    public static String of(Context context) {
        switch (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "tablet10";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "tablet7";
            default:
                return "phone";
        }
    }
}
