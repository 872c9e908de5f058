package com.game.mail.googlepay;

import android.animation.Animator;

import com.android.billingclient.api.Purchase;
import com.game.mail.utils.UiUtils;
import com.google.android.material.animation.AnimatableView;

import java.util.Iterator;
import java.util.List;

public final class PurchaseUpdateListener implements
        AnimatableView.Listener {
    /**
     * Holds either a GooglePayManager or an Animator. Each callback casts it, so an instance must
     * only get the callback that matches its target.
     */
    public final Object target;

    public final void onPurchasesUpdated(com.android.billingclient.api.c_2 billingResult, List purchases) {
        GooglePayManager manager = (GooglePayManager) this.target;

        int responseCode = billingResult.a;
        UiUtils.logDebug("GoogleIAPAsyncUtil:onPurchasesUpdated:" + responseCode + "," + billingResult.b);

        // Purchases are handled only on code 0 with a non-empty list. A null or empty list on code
        // 0 still posts a result built from the code.
        if (responseCode == 0 && purchases != null && !purchases.isEmpty()) {
            Iterator iterator = purchases.iterator();
            while (iterator.hasNext()) {
                manager.handlePurchase((Purchase) iterator.next());
            }
        } else {
            manager.resultLiveData.postValue(manager.buildResult(responseCode));
        }
    }

    public PurchaseUpdateListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onAnimationEnd() {
        ((Animator) this.target).start();
    }
}
