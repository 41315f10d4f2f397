/*
 * A Robolectric test that a theme and a recognition language chosen on the settings screen are
 * read again after a restart. It opens SettingsActivity from the navigation drawer and sets both
 * list preferences. It then resets the night mode and starts MainActivity again. Finally it
 * follows the chat button to ChatActivity, where a speech request must carry the chosen language.
 */
package com.jalsabex.gipityaichatbot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.navigation.NavigationView;
import com.jalsabex.gipityaichatbot.ui.AIchat.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void startProcess() throws Exception {
        AppRun.startProcess();
    }

    /** Chooses a value in a list, as its dialog does. */
    private static void choose(PreferenceFragmentCompat settings, String key, String value) {
        // callChangeListener runs the preference's listener first, and the value is saved only
        // when it returns true.
        ListPreference list = settings.findPreference(key);
        if (list.callChangeListener(value)) {
            list.setValue(value);
        }
    }

    @Test
    public void choicesMadeInSettingsAreReadAtTheNextStart() {
        MainActivity main = AppRun.start().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        SettingsActivity settings = AppRun.follow(main, SettingsActivity.class).get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
        choose(fragment, "theme", "light");
        // The theme applies at once, before any restart.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        choose(fragment, "key_recognition_language", "ko-KR");

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED); // a new process
        MainActivity again = AppRun.start().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("ko-KR", MainActivity.getRecognitionLang());
        again.findViewById(R.id.fab_aichat).performClick();
        ChatActivity chat = AppRun.follow(again, ChatActivity.class).get();
        // Closes the latest dialog, which the chat screen has open, before its controls are used.
        ShadowDialog.getLatestDialog().dismiss();
        ((Switch) chat.findViewById(R.id.switch_speech)).setChecked(true);
        chat.findViewById(R.id.send_message_image).performClick();
        // With speech switched on, the send button starts an activity for a result, and its
        // intent's EXTRA_LANGUAGE must be the language chosen before the restart.
        Intent listen = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("ko-KR", listen.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }
}
