/*
 * Declares the billing operations a payment class offers: registering listeners for product
 * queries, purchase status and purchase results, handing over a list of strings for SKU details,
 * starting and ending the connection, exposing results as LiveData of an integer and string pair,
 * and launching a billing flow from an activity that returns a boolean.
 */
package com.game.mail.googlepay;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.game.mail.models.register.fragment.pay.PayAuthListener;
import com.game.mail.models.register.fragment.pay.PayErrorHandler;

import java.util.ArrayList;

import kotlin.Pair;

public interface BillingCallbacks {
    void onProductQuery(PayAuthListener payAuthListener);

    void onSkuDetails(ArrayList<String> arrayList);

    void onPurchaseStatus(PayErrorHandler payErrorHandler);

    void onPurchaseResult(kotlin.jvm.functions.Function1<? super java.util.Map<String, String>, kotlin.Unit> listener);

    void startConnection();

    void endConnection();

    MutableLiveData<Pair<Integer, String>> purchaseResult();

    boolean launchBillingFlow(FragmentActivity activity, String str, int i, String str2);
}
