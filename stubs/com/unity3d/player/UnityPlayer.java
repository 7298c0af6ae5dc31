/*
 * Stand-in for the Unity engine's player, which can't be had here. UnitySendMessage logs each
 * message the game would get on one line, so a run can read what the game was told.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "UnityPlayer";

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i(TAG, gameObject + "\t" + methodName + "\t" + message);
    }
}
