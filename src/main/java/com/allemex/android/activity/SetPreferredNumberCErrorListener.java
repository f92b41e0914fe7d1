/*
 * Error callback of the preferred-number-C step. It declares no methods, so its handling is
 * exactly the inherited onErrorResponse.
 */
package com.allemex.android.activity;

/**
 * Failure of the preferred-number-C step: handled as SetDefaultSimErrorListener (403/410 log out; anything else
 * stops the chain and shows the generic error).
 */
class SetPreferredNumberCErrorListener extends SetDefaultSimErrorListener {

    /**
     * The activity is passed up to the parent, which uses it for cleanup.
     */
    SetPreferredNumberCErrorListener(SimInventoryActivity simInventoryActivity) {
        super(simInventoryActivity);
    }
}
