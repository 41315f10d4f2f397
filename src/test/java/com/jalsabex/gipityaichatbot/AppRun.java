package com.jalsabex.gipityaichatbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.AsyncTask;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.jalsabex.gipityaichatbot.data.Database;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.function.Supplier;

/** Runs the app from its start under Robolectric and follows the activities that it starts. */
final class AppRun {

    /**
     * What Android does when the app's process starts: it creates the manifest's content providers,
     * the libraries' initialisers, highest initOrder first. Robolectric creates them only when one
     * is asked for, and keeps static state between tests, which a new process does not have:
     * Firebase can be reset, ML Kit stays as the first test initialised it. Each test is a new
     * install, where nobody is signed in.
     */
    @SuppressWarnings("unchecked")
    static void startProcess() throws Exception {
        FirebaseApp.clearInstancesForTest();
        FirebaseAuth.getInstance().updateCurrentUser(null);
        Database.setUser(null);
        Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
        for (ProviderInfo provider : providers) {
            try {
                Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
            } catch (IllegalStateException alreadyInitialised) {
            }
        }
    }

    /** Starts the app at LoginActivity, as the launcher does, and returns the cards screen it opens. */
    static ActivityController<MainActivity> start() {
        return follow(Robolectric.buildActivity(LoginActivity.class).setup().get(), MainActivity.class);
    }

    /**
     * Starts the app as a device whose advertising id is {@code deviceId}: the id's lookup, which
     * needs Play services, is held and LoginActivity's addUser gets the id; once LoginActivity has
     * read the record and finished, it stops, as Android stops a finished activity.
     */
    static ActivityController<MainActivity> startAs(String deviceId) {
        AsyncTask.setDefaultExecutor(lookup -> { });
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        AsyncTask.setDefaultExecutor(AsyncTask.SERIAL_EXECUTOR);
        login.get().addUser(deviceId);
        shadowOf(Looper.getMainLooper()).runOneTask();
        login.pause().stop();
        return follow(login.get(), MainActivity.class);
    }

    /** The activity that {@code from} started next, created from its intent. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Hands the result of the finished {@code callee} back to the activity that started it. */
    static void returnResult(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    /** Runs the main looper until the value is there (not null, not false); background work goes on. */
    static <T> T waitFor(Supplier<T> value) {
        for (int i = 0; i < 200; i++) {
            idle();
            T found = value.get();
            if (found != null && !Boolean.FALSE.equals(found)) {
                return found;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("nothing came in 10 s", null);
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
