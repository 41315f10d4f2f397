/*
 * Tests the credit purchase path that starts from the chat's paywall. Setup sets the stored credit
 * count to zero, opens the chat, cancels its dialog and expects the buy credits dialog to be
 * showing on the main activity. One test passes a consumed purchase straight to
 * PurchaseConsumeListener and expects the dialog, a thanks dialog, the Firestore user record and a
 * reopened chat all to show 5000 credits. The other sends an OK purchase update with no consume
 * response and expects the count to stay at zero.
 */
package com.jalsabex.gipityaichatbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.jalsabex.gipityaichatbot.data.User;
import com.jalsabex.gipityaichatbot.ui.AIchat.ChatActivity;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BuyCreditsTest {

    /**
     * Main activity started for the user id buyer; both tests read the buy credits dialog and the
     * stored preferences through it.
     */
    private MainActivity main;

    /** Spends the credits, so that the chat's paywall opens the buy credits dialog on the cards screen. */
    @Before
    public void openTheDialogFromThePaywall() throws Exception {
        AppRun.startProcess();
        main = AppRun.startAs("buyer").get();
        // Zero credits is what sends the chat to the paywall; commit writes synchronously, so the
        // chat sees the value when it opens.
        main.mPreferences.edit().putInt("tokens_cnt", 0).commit();
        ChatActivity chat = ChatTest.openChat(main);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // returnResult hands the chat's result to the main activity, which must then be showing
        // the buy credits dialog.
        AppRun.returnResult(main, chat);
        assertTrue(main.alertDialogPremium.isShowing());
    }

    /**
     * Builds a billing Purchase from its JSON form; its orderId and productId are the parts the
     * stored order ID is made from.
     */
    private static Purchase purchase(String productId) throws JSONException {
        return new Purchase("{\"orderId\":\"GPA.1234\",\"productId\":\"" + productId
                + "\",\"purchaseToken\":\"token-1\",\"purchaseState\":0}", "signature");
    }

    private String shownCredits() {
        return ((TextView) main.alertDialogPremium.findViewById(R.id.currenttokens)).getText().toString();
    }

    @Test
    public void aConsumedPurchaseAddsCreditsThatTheChatShows() throws Exception {
        assertEquals("0", shownCredits());
        // Calls the consume callback directly with an OK result, as the billing client would after
        // consuming token-1; the product 5000credits adds 5000.
        new PurchaseConsumeListener(main, "5000credits", purchase("5000credits"))
                .onConsumeResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), "token-1");
        AppRun.idle();
        assertEquals("5000", shownCredits());
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) thanks.findViewById(android.R.id.message)).getText().toString().endsWith("+ 5000"));
        // The users document keyed by the user id holds the new total, and the order ID is
        // orderId, _tokens_ and productId joined, so GPA.1234 and 5000credits give
        // GPA.1234_tokens_5000credits.
        User record = FirebaseFirestore.getInstance().collection("users").document("buyer").get().getResult().toObject(User.class);
        assertEquals(5000, record.getAiTokens());
        assertEquals("GPA.1234_tokens_5000credits", record.getOrderID());

        ((AlertDialog) thanks).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        main.alertDialogPremium.findViewById(R.id.close).performClick();
        // Reopening the chat after closing both dialogs shows that the new count reaches the chat,
        // not only the dialog.
        ChatActivity chat = ChatTest.openChat(main);
        assertEquals("5000", ((TextView) chat.findViewById(R.id.tokens)).getText().toString());
    }

    @Test
    public void anUnpaidAttemptAddsNothing() throws Exception {
        // Tapping a product without completing payment leaves the unpaid title, which the test
        // waits for before sending the update.
        main.alertDialogPremium.findViewById(R.id.button_500).performClick();
        AppRun.waitFor(() -> ((TextView) main.alertDialogPremium.findViewById(R.id.title)).getText().toString()
                .equals(main.getString(R.string.purchase_unpaid)));
        // a purchase that the store did not confirm as consumed
        main.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase("50000credits")));
        AppRun.idle();
        assertEquals("0", shownCredits());
        // Reading with -1 as the default means a missing key would also fail; an OK purchase
        // update alone, with no consume response, adds no credits.
        assertEquals(0, main.mPreferences.getInt("tokens_cnt", -1));
    }
}
