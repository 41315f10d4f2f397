/*
 * Runs the app as a JUnit test under Robolectric with native graphics on a 360×640 dp xhdpi
 * screen, and main exits with 0 or 1 according to the result. The test resets process state
 * through AppRun.startProcess, starts a ChatCompletionsServer and points OpenAiService at it
 * through a system property. It then builds LoginActivity from a launcher intent and polls for the
 * activity that it starts. That intent builds MainActivity, whose visible texts are printed and
 * whose window is drawn to a PNG file.
 */
package com.jalsabex.gipityaichatbot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.openai.stub.ChatCompletionsServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (the README's start command): runs it from LoginActivity under Robolectric, as a
 * launcher would, follows it to the cards screen, prints that screen's visible texts and saves a
 * screenshot of it to target/cards-screen.png. The process starts as AppRun starts it in the
 * tests; the AI chat is pointed at the chat stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        AppRun.startProcess();
        ChatCompletionsServer chat = new ChatCompletionsServer();
        // Must be set before any OpenAiService is constructed, because the constructor reads the
        // property.
        System.setProperty(OpenAiService.BASE_URL_SETTING, chat.baseUrl());
        Activity login = Robolectric.buildActivity(LoginActivity.class, launcherIntent()).setup().get();
        Intent next = null;
        // Up to 200 rounds of 50 ms, about 10 s. Each round runs the main looper so that
        // LoginActivity's posted work goes ahead while background tasks continue.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(login).getNextStartedActivity();
            Thread.sleep(50);
        }
        Activity cards = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // Runs the work that setup posted before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = cards.getWindow().getDecorView();
        System.out.println("Cards screen (" + cards.getClass().getSimpleName() + "):");
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size, which needs the visible() call above.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/cards-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/cards-screen.png");
        chat.stop();
    }

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static void printTexts(View view) {
        // isShown also requires every ancestor to be visible. The walk is depth-first, so texts
        // print in view-tree order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
