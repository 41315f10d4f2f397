/*
 * Credits a bought token pack once a purchase has been consumed, by adding its size to the token
 * count kept in the activity's preferences. When a database user is loaded, the new total and an
 * order ID are copied into that record and saved, and an analytics event logs whether that
 * happened. The UI work is then posted to the activity's UI handler, which refreshes the open
 * premium dialog's counter and shows a thank-you dialog. A failed consume response changes
 * nothing.
 */
package com.jalsabex.gipityaichatbot;

import android.content.DialogInterface;
import android.widget.Button;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalsabex.gipityaichatbot.data.Database;

class PurchaseConsumeListener implements ConsumeResponseListener {
    final MainActivity mainActivity;
    final String type;
    final Purchase purchase;

    PurchaseConsumeListener(final MainActivity mainActivity, final String type, final Purchase purchase) {
        this.mainActivity = mainActivity;
        this.type = type;
        this.purchase = purchase;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // If no count has been saved yet, counting starts from the free allowance; for
            // example, a stored 200 plus a "10000credits" purchase gives 10200.
            int i = mainActivity.mPreferences.getInt("tokens_cnt", MainActivity.MAX_TOKENS_FREE);
            if (type.equals("5000credits")) {
                i += 5000;
                mainActivity.mPreferences.edit().putInt("tokens_cnt", i).apply();
            } else if (type.equals("10000credits")) {
                i += 10000;
                mainActivity.mPreferences.edit().putInt("tokens_cnt", i).apply();
            } else if (type.equals("50000credits")) {
                i += 50000;
                mainActivity.mPreferences.edit().putInt("tokens_cnt", i).apply();
            }
            // A type matching none of the three packs leaves the count unchanged, but it is still
            // written to the user record below.
            if (mainActivity.mDatabaseUser != null) {
                // The pack type is appended to the order ID, so "X" becomes
                // "X_tokens_5000credits".
                mainActivity.mDatabaseUser.setOrderID(purchase.getOrderId() +
                        "_tokens_" + type);
                mainActivity.mDatabaseUser.setAiTokens(i);
                Database.updateUser(mainActivity.mDatabaseUser);
                mainActivity.logFirebaseEvent("db_tokens_added");
            } else {
                mainActivity.logFirebaseEvent("ERROR_db_tokens_notadded");
            }

            // The lambda below needs an effectively final copy of the total.
            final int i1 = i;
            mainActivity.findUiHandler().post(() -> {
                // Nothing is shown once the activity is finishing.
                if (!mainActivity.isFinishing())
                    try {
                        if (mainActivity.alertDialogPremium != null) {
                            Button tokens = mainActivity.alertDialogPremium.findViewById(R.id.currenttokens);
                            if (tokens != null) {
                                tokens.setText(String.valueOf(i1));
                            }
                        }
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(mainActivity, R.style.CustomAlertDialog);
                        builder.setMessage(mainActivity.getResources().getString(R.string.thanyou_credits) + " + " + i1);
                        // The OK button only dismisses the dialog
                        builder.setPositiveButton(mainActivity.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        mainActivity.mAlertDialog = builder.create();
                        builder.show();
                    } catch (Exception e) {
                    }
            });
        }
    }
}
