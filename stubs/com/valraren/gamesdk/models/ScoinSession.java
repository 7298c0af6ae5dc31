/*
 * Stand-in for the Scoin SDK's signed-in session (the SDK can't be had here). Serializable, so it
 * rides the login broadcast.
 */
package com.valraren.gamesdk.models;

import java.io.Serializable;

public class ScoinSession implements Serializable {
    public String userId;
}
