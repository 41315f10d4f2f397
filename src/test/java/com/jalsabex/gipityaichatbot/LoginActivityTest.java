package com.jalsabex.gipityaichatbot;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.firebase.firestore.FirebaseFirestore;
import com.jalsabex.gipityaichatbot.data.Database;
import com.jalsabex.gipityaichatbot.data.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startProcess() throws Exception {
        AppRun.startProcess();
    }

    private static User record(String uid) {
        return FirebaseFirestore.getInstance().collection("users").document(uid).get().getResult().toObject(User.class);
    }

    @Test
    public void startReachesTheCardsScreen() {
        MainActivity main = AppRun.start().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_empty).getVisibility());
    }

    @Test
    public void addUserWithANewIdCreatesTheRecordWithFreeCredits() {
        MainActivity main = AppRun.startAs("device-new").get();
        assertEquals(300, record("device-new").getAiTokens());
        assertEquals("free", record("device-new").getOrderID());
        assertEquals("device-new", Database.getUser_2().getUid());
        assertEquals(300, main.mPreferences.getInt("tokens_cnt", 0));
    }

    @Test
    public void addUserWithAKnownIdLoadsItsRecordUnchanged() {
        User known = new User("device-known");
        known.setAiTokens(1234);
        Database.updateUser(known);
        MainActivity main = AppRun.startAs("device-known").get();
        assertEquals(1234, Database.getUser_2().getAiTokens());
        assertEquals(1234, record("device-known").getAiTokens());
        assertEquals(1234, main.mPreferences.getInt("tokens_cnt", 0));
    }
}
