/*
 * Error callback of the preferred-number-A step. It adds nothing of its own, and every status is
 * handled by the inherited onErrorResponse.
 */
package com.allemex.android.activity;

/**
 * Failure of the preferred-number-A step: handled as SetDefaultSimErrorListener (403/410 log out; anything else
 * stops the chain and shows the generic error).
 */
class SetPreferredNumberAErrorListener extends SetDefaultSimErrorListener {

    /**
     * The activity is passed up to the parent, which uses it for cleanup.
     */
    SetPreferredNumberAErrorListener(SimInventoryActivity simInventoryActivity) {
        super(simInventoryActivity);
    }
}
