/*
 * Stand-in for the Scoin SDK's payment callback (the SDK can't be had here).
 */
package com.valraren.gamesdk.callback;

import com.valraren.gamesdk.models.ScoinTransResult;

public interface TransactionStatusCallback {
    void onTransactionSuccess(ScoinTransResult result);

    void onTransactionError(String message);
}
