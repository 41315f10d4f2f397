/*
 * Chooses how the user is identified at launch and loads their profile before opening
 * MainActivity. It applies the saved night-mode theme first. If Database reports a logged-in user,
 * it loads that user's record and falls back to addGoogleUser when that fails. Otherwise a
 * background task reads the advertising ID and passes it as the document key to addUser, or starts
 * FirebaseUI Google sign-in if the ID is rejected. Both add paths read the users document, write
 * back the existing user or create one, store it in Database and open MainActivity; a newly
 * created ID-based user first passes through Remote Config.
 */
package com.jalsabex.gipityaichatbot;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.jalsabex.gipityaichatbot.data.Database;
import com.jalsabex.gipityaichatbot.data.User;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class LoginActivity extends AppCompatActivity {

    private static final String LOG_TAG = "LoginActivity";
    /**
     * Matched in onActivityResult to recognise the FirebaseUI sign-in result.
     */
    private static final int RC_SIGN_IN = 123; // Request code for sign-in

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before any authentication step, so every screen opened afterwards uses
        // it.
        setTheme();
        checkUserAuthentication();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            IdpResponse response = IdpResponse.fromResultIntent(data);
            // On success addGoogleUser reads the signed-in user from FirebaseAuth.
            if (resultCode == RESULT_OK) {
                addGoogleUser();
            } else {
                if (response == null) {
                    // User pressed back button
                    Toast.makeText(this, "Sign in cancelled", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.getError().getErrorCode() == ErrorCodes.NO_NETWORK) {
                    Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Other errors are only logged, and the activity stays open.
                Log.e(LOG_TAG, "Sign-in error", response.getError());
            }
        }
    }

    /**
     * A missing preference and any unknown value both give dark mode; "light" and "system" are the
     * only other values handled.
     */
    private void setTheme() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String theme = preferences.getString("theme", "dark");
        int mode;
        switch (theme) {
            case "light":
                mode = AppCompatDelegate.MODE_NIGHT_NO;
                break;
            case "system":
                mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                break;
            case "dark":
            default:
                mode = AppCompatDelegate.MODE_NIGHT_YES;
                break;
        }
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    private void checkUserAuthentication() {
        if (Database.isUserLogged()) {
            // Missing orderID becomes "free" and missing uid becomes the document id, applied only
            // to the object given to Database.setUser, with nothing written back. A failed read,
            // missing document or unmappable data falls through to addGoogleUser, which does
            // nothing when there is no FirebaseAuth user.
            Database.retrieveUserData(task -> {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document != null) {
                        User user = document.toObject(User.class);
                        if (user != null) {
                            if (user.getOrderID() == null) {
                                user.setOrderID("free");
                            }
                            if (user.getUid() == null) {
                                user.setUid(document.getId());
                            }
                            Database.setUser(user);
                            launchMainActivity();
                            return;
                        }
                    }
                }
                addGoogleUser();
            });
        } else {
            launchSignIn();
        }
    }

    private void launchSignIn() {
        // The advertising ID lookup is blocking and must not run on the main thread, so it runs on
        // the AsyncTask pool. On any of the caught errors MainActivity opens without a user stored
        // in Database.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String id = AdvertisingIdClient.getAdvertisingIdInfo(LoginActivity.this).getId();
                    // Null, empty, or either of the two literal values leads to Google sign-in
                    // instead of an ID-based account.
                    if (id != null && !id.isEmpty() && !id.equals("00000000-0000-0000-0000-000000000000") && !id.equals("0000-0000")) {
                        addUser(id);
                    } else {
                        startGoogleLogin();
                    }
                } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                    launchMainActivity();
                }
            }
        });
    }

    /**
     * Google is the only provider and Smart Lock is off; the result comes back to onActivityResult
     * under RC_SIGN_IN.
     */
    private void startGoogleLogin() {
        // Choose authentication providers
        List<AuthUI.IdpConfig> providers = Arrays.asList(
                new AuthUI.IdpConfig.GoogleBuilder().build()
        );

        // Create and launch sign-in intent
        Intent signInIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .setIsSmartLockEnabled(false)
                .build();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public void addGoogleUser() {
        // The users document is keyed by the FirebaseAuth uid; if no user is signed in, nothing
        // happens.
        FirebaseUser fUser = FirebaseAuth.getInstance().getCurrentUser();
        if (fUser != null) {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            String collection = "users";
            DocumentReference documentReference = db.collection(collection).document(fUser.getUid());
            documentReference.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();
                        if (document.exists()) {
                            User user;
                            user = document.toObject(User.class);
                            if (user != null) {
                                // The existing user is written back under the uid stored in the
                                // object; the write is not awaited before MainActivity opens.
                                db.collection(collection).document(user.getUid()).set(user);
                                Database.setUser(user);
                                launchMainActivity();

                            }
                        } else {
                            Log.d("LOGGER", "No such document");
                            User user;
                            // A missing document creates a new User with the auth uid and saves
                            // it.
                            user = new User(fUser.getUid());
                            db.collection(collection).document(user.getUid()).set(user);
                            Database.setUser(user);
                            launchMainActivity();
                        }
                        finish();
                    } else {
                        // On a failed read MainActivity still opens, but no user is stored in
                        // Database.
                        Log.d("LOGGER", "get failed with ", task.getException());
                        finish();
                        launchMainActivity();
                    }
                }
            });
        }
    }

    /**
     * Same flow as addGoogleUser, but the document key is the supplied ID; a null ID does nothing.
     */
    public void addUser(String uid) {
        FirebaseFirestore db;
        if (uid != null) {
            db = FirebaseFirestore.getInstance();
            String collection = "users";
            DocumentReference documentReference = db.collection(collection).document(uid);
            documentReference.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();
                        if (document.exists()) {
                            User user = document.toObject(User.class);
                            if (user != null) {
                                db.collection(collection).document(user.getUid()).set(user);
                                Database.setUser(user);
                                launchMainActivity();
                            }
                        } else {
                            Log.d("LOGGER", "No such document");
                            User user;
                            user = new User(uid);
                            db.collection(collection).document(user.getUid()).set(user);
                            Database.setUser(user);
                            // A new ID-based user goes through Remote Config, which opens
                            // MainActivity when it completes.
                            requestRemoteConfig();
                        }
                        finish();
                    } else {
                        Log.d("LOGGER", "get failed with ", task.getException());
                        finish();
                        launchMainActivity();
                    }
                }
            });
        }
    }

    /**
     * A minimum fetch interval of 7200 seconds (3600 × 2) means cached values up to two hours old
     * are reused instead of fetched. "free_ai_credits" is read as a double and truncated, so 25.9
     * gives 25; zero or negative leaves tokens unchanged. The change applies only to the user held
     * by Database and is not written to Firestore here. MainActivity opens on success and on
     * failure.
     */
    private void requestRemoteConfig() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600 * 2)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            User user = Database.getUser();
                            int freeCred = (int) mFirebaseRemoteConfig.getDouble("free_ai_credits");
                            if (freeCred > 0) {
                                user.setAiTokens(freeCred);
                            }
                            launchMainActivity();
                        } else {
                            launchMainActivity();
                        }
                    }
                });
    }

    private void launchMainActivity() {
        // Opened without an animation, and this activity finishes so that Back from MainActivity
        // does not return here.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

}
