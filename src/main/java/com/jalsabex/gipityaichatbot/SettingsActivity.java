/*
 * Shows root_preferences in the settings container and switches the app's night mode as soon as
 * the "theme" value changes.
 */
package com.jalsabex.gipityaichatbot;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceFragmentCompat;

import com.jalsabex.gipityaichatbot.databinding.ActivitySettingsBinding;

/**
 * The settings: "theme" (light, system, dark), applied at once as LoginActivity applies it at
 * start, and "key_recognition_language", the language tag of speech and text recognition.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySettingsBinding.inflate(getLayoutInflater()).getRoot());
        // replace puts a new fragment in the container each time onCreate runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.settings, new SettingsFragment()).commit();
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
            findPreference("theme").setOnPreferenceChangeListener((preference, theme) -> {
                // "light" maps to MODE_NIGHT_NO and "system" follows the device; any other value
                // means dark. Returning true lets the new value be stored.
                AppCompatDelegate.setDefaultNightMode(theme.equals("light") ? AppCompatDelegate.MODE_NIGHT_NO
                        : theme.equals("system") ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_YES);
                return true;
            });
        }
    }
}
