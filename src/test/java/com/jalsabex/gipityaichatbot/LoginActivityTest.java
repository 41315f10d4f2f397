/*
 * Robolectric tests of how a start finds or creates the user's Firestore record. Each test first
 * runs AppRun.startProcess, then drives a sign-in or a start. It then reads the "users" document
 * back through record() and checks the token count and what MainActivity holds: the Database user
 * and the tokens_cnt preference. A first sign-in, a signed-in user without a record and a new
 * device id all expect 300 tokens, while a stored record keeps its own count.
 */
package com.jalsabex.gipityaichatbot;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.firebase.ui.auth.IdpResponse;
import com.google.android.material.navigation.NavigationView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.jalsabex.gipityaichatbot.data.Database;
import com.jalsabex.gipityaichatbot.data.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startProcess() throws Exception {
        AppRun.startProcess();
    }

    /**
     * Reads users/<uid> at once: getResult() is called straight after get(), so the task must
     * already be complete, and a document never written gives null.
     */
    private static User record(String uid) {
        return FirebaseFirestore.getInstance().collection("users").document(uid).get().getResult().toObject(User.class);
    }

    @Test
    public void startReachesTheCardsScreen() {
        MainActivity main = AppRun.start().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_empty).getVisibility());
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("1.7", ((TextView) header.findViewById(R.id.versionText)).getText().toString());
    }

    @Test
    public void aGoogleSignInMakesARecordThatTheNextStartReads() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).get();
        // Hands LoginActivity a finished sign-in result directly, with request code 123 and the
        // user id in IdpResponse.EXTRA_UID.
        login.onActivityResult(123, Activity.RESULT_OK, new Intent().putExtra(IdpResponse.EXTRA_UID, "google-user"));
        AppRun.follow(login, MainActivity.class);
        assertEquals(300, record("google-user").getAiTokens());

        // Clearing the in-memory Database user makes the next start find it again, so the uid
        // checked below must come from the stored sign-in.
        Database.setUser(null);
        AppRun.start();
        assertEquals("google-user", Database.getUser().getUid());
    }

    @Test
    public void aSignedInUserWithoutARecordGetsOneAndTheCardsScreen() {
        // Signs a user in without writing a document, so the start itself must create
        // users/no-record.
        FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser("no-record"));
        AppRun.start();
        assertEquals(300, record("no-record").getAiTokens());
    }

    @Test
    public void addUserWithANewIdCreatesTheRecordWithFreeCredits() {
        MainActivity main = AppRun.startAs("device-new").get();
        assertEquals(300, record("device-new").getAiTokens());
        assertEquals("free", record("device-new").getOrderID());
        assertEquals("device-new", Database.getUser().getUid());
        // The preference tokens_cnt must mirror the record's token count.
        assertEquals(300, main.mPreferences.getInt("tokens_cnt", 0));
    }

    @Test
    public void addUserWithAKnownIdLoadsItsRecordUnchanged() {
        // Stores a count other than the free 300 first, so a start that overwrote the record would
        // fail all three checks.
        User known = new User("device-known");
        known.setAiTokens(1234);
        Database.updateUser(known);
        MainActivity main = AppRun.startAs("device-known").get();
        assertEquals(1234, Database.getUser().getAiTokens());
        assertEquals(1234, record("device-known").getAiTokens());
        assertEquals(1234, main.mPreferences.getInt("tokens_cnt", 0));
    }
}
