/*
 * Receives Play Billing purchase updates for a GooglePayManager held as a plain Object. Each
 * update is logged with its code and debug message, then either each purchase goes to
 * handlePurchase or a result built from the code is posted to the manager's result LiveData.
 */
package com.game.mail.googlepay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.game.mail.utils.UiUtils;

import java.util.Iterator;
import java.util.List;

public final class PurchaseUpdateListener implements
        PurchasesUpdatedListener {
    /**
     * Holds the GooglePayManager whose purchases this listener reports.
     */
    public final Object target;

    @Override
    public final void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // The cast throws ClassCastException if the constructor was given anything but a
        // GooglePayManager.
        GooglePayManager manager = (GooglePayManager) this.target;

        int responseCode = billingResult.getResponseCode();
        UiUtils.INSTANCE.logDebug("GoogleIAPAsyncUtil:onPurchasesUpdated:" + responseCode + "," + billingResult.getDebugMessage());

        // Code 0 is OK in the billing library; OK with a null or empty purchase list still takes
        // the else branch and posts buildResult(0).
        if (responseCode == 0 && purchases != null && !purchases.isEmpty()) {
            Iterator iterator = purchases.iterator();
            while (iterator.hasNext()) {
                manager.handlePurchase((Purchase) iterator.next());
            }
        } else {
            manager.getResultLiveData().postValue(manager.buildResult(responseCode));
        }
    }

    public PurchaseUpdateListener(Object obj) {
        this.target = obj;
    }
}
