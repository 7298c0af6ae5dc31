/*
 * Stand-in for the Scoin SDK's result of a paid transaction (the SDK can't be had here).
 */
package com.valraren.gamesdk.models;

public class ScoinTransResult {
    public final String orderId;
    public final String amount;

    public ScoinTransResult(String orderId, String amount) {
        this.orderId = orderId;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "order " + orderId + ", amount " + amount;
    }
}
