/*
 * Tests the card list on the main screen: adding cards by typing and by speech, keeping them
 * across restarts, translating and speaking them, sharing, saving, deleting, colouring, searching
 * and dragging. keptCards writes Gson JSON into the cards key of MyPrefs before the activity
 * starts, the same store the screen saves to. Helpers read a card's data from CardAdapter and its
 * view from the RecyclerView's view holder, and click buttons inside that view. Several tests
 * check that a card's buttons and text field follow the card after deletes and drags rather than
 * the position it was first bound at.
 */
package com.jalsabex.gipityaichatbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalsabex.gipityaichatbot.data.CardAdapter;
import com.jalsabex.gipityaichatbot.data.TextData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    @Before
    public void startProcess() throws Exception {
        AppRun.startProcess();
    }

    /** Cards kept from an earlier run, as the cards screen stores them. */
    private static void keptCards(String... texts) {
        // Type 35 is what a card made with the new-card button has, as the first test asserts.
        ArrayList<TextData> cards = new ArrayList<>();
        for (String text : texts) {
            cards.add(new TextData(text, 35));
        }
        // commit makes the list readable before AppRun.start creates the activity that loads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("cards", new Gson().toJson(cards)).commit();
    }

    private static RecyclerView list(Activity main) {
        return main.findViewById(R.id.recylcerViewParent);
    }

    private static TextData card(Activity main, int position) {
        return ((CardAdapter) list(main).getAdapter()).getItem(position);
    }

    private static View cardView(Activity main, int position) {
        AppRun.idle();
        // A view holder exists only for laid-out positions, so asking for a card that is off
        // screen throws NullPointerException here.
        return list(main).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(Activity main, int position, int button) {
        cardView(main, position).findViewById(button).performClick();
        AppRun.idle();
    }

    @Test
    public void typedAndSpokenCardsAreAddedOnTop() {
        MainActivity main = AppRun.start().get();
        // The new card goes on top at position 0 and hides the empty-list text.
        main.findViewById(R.id.fab_new).performClick();
        AppRun.idle();
        assertEquals(35, card(main, 0).getType());
        assertEquals(View.GONE, main.findViewById(R.id.text_empty).getVisibility());
        ((EditText) cardView(main, 0).findViewById(R.id.FoundText)).setText("typed text");
        // Typing into the card's field changes the card's value with no save tap.
        assertEquals("typed text", card(main, 0).getValue());

        main.findViewById(R.id.fab_speak).performClick();
        // The speech request must carry the app's recognition language.
        Intent speech = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        assertEquals(MainActivity.getRecognitionLang(), speech.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Of the two results only the first becomes a card, with type 40, and the typed card moves
        // down to position 1.
        shadowOf(main).receiveResult(speech, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("spoken words", "spoken word"))));
        AppRun.idle();
        assertEquals("spoken words", card(main, 0).getValue());
        assertEquals(40, card(main, 0).getType());
        assertEquals("typed text", card(main, 1).getValue());
    }

    @Test
    public void cardsAreKeptAcrossRestarts() {
        ActivityController<MainActivity> first = AppRun.start();
        first.get().findViewById(R.id.fab_new).performClick();
        ((EditText) cardView(first.get(), 0).findViewById(R.id.FoundText)).setText("keep me");
        // Destroying the activity and starting a new one checks that the edited card was stored,
        // not only kept in memory.
        first.pause().stop().destroy();

        MainActivity again = AppRun.start().get();
        assertEquals(1, list(again).getAdapter().getItemCount());
        assertEquals("keep me", card(again, 0).getValue());
    }

    @Test
    public void translateThenSpeakBothTextsInTheirLanguages() {
        keptCards("hello");
        MainActivity main = AppRun.start().get();
        ((Spinner) main.findViewById(R.id.language_spinner)).setSelection(2);
        // Spinner position 2 is French; the expected translation is the text prefixed with [fr],
        // and the translated field becomes visible.
        tap(main, 0, R.id.translateText);
        assertEquals("[fr] hello", card(main, 0).getTranslatedValue());
        assertEquals("fr", card(main, 0).getTranslatedLang());
        assertEquals(View.VISIBLE, cardView(main, 0).findViewById(R.id.TranslatedTextLayout).getVisibility());
        assertEquals("[fr] hello", ((EditText) cardView(main, 0).findViewById(R.id.TranslatedText)).getText().toString());

        // The last text-to-speech instance is taken once; both speech buttons must use it, the
        // second speaking the translation with QUEUE_FLUSH.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tap(main, 0, R.id.speechText);
        assertEquals("hello", tts.getLastSpokenText());
        tap(main, 0, R.id.card_speech_translated);
        assertEquals("[fr] hello", tts.getLastSpokenText());
        assertEquals(TextToSpeech.QUEUE_FLUSH, tts.getQueueMode());
    }

    @Test
    public void shareSaveAndDeleteActOnTheTappedCard() {
        keptCards("first", "second");
        MainActivity main = AppRun.start().get();
        // Share wraps a send intent in a chooser, and the wrapped intent carries the tapped card's
        // text, here the second card.
        tap(main, 1, R.id.sendText);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("second", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        ((EditText) cardView(main, 1).findViewById(R.id.FoundText)).setText("second, saved");
        // Save writes the whole list to preferences, so the edited value appears in the stored
        // JSON.
        tap(main, 1, R.id.saveText);
        assertTrue(main.mPreferences.getString("cards", "").contains("second, saved"));

        // Deleting the first card moves the second, with its saved text, up to position 0.
        tap(main, 0, R.id.card_delete);
        assertEquals(1, list(main).getAdapter().getItemCount());
        assertEquals("second, saved", card(main, 0).getValue());
        // the card that moved up is edited and deletes itself at its new position
        ((EditText) cardView(main, 0).findViewById(R.id.FoundText)).setText("second, edited");
        assertEquals("second, edited", card(main, 0).getValue());
        tap(main, 0, R.id.card_delete);
        assertEquals(0, list(main).getAdapter().getItemCount());
        // Removing the last card shows the empty-list text again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_empty).getVisibility());
    }

    @Test
    public void infoSetsTheCardColourFromTheSeekBars() {
        keptCards("colour me");
        MainActivity main = AppRun.start().get();
        // The info button opens a brush dialog with one seek bar per colour channel.
        tap(main, 0, R.id.card_info_text);
        android.app.Dialog brush = ShadowDialog.getLatestDialog();
        ((SeekBar) brush.findViewById(R.id.brush_red_seek)).setProgress(255);
        ((SeekBar) brush.findViewById(R.id.brush_green_seek)).setProgress(136);
        ((SeekBar) brush.findViewById(R.id.brush_blue_seek)).setProgress(0);
        // Done turns the three 0 to 255 values into hex and closes the dialog: 255, 136 and 0 give
        // FF, 88 and 00, so #FF8800.
        brush.findViewById(R.id.brush_done).performClick();
        AppRun.idle();
        assertEquals("#FF8800", card(main, 0).getColorValue());
        assertTrue(!brush.isShowing());
        assertNotNull(cardView(main, 0));
    }

    @Test
    public void searchScrollsToTheFirstMatch() {
        // Fifteen cards leave position 13 off screen at start, as the null view holder check
        // confirms.
        String[] texts = new String[15];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = "card " + (char) ('a' + i);
        }
        texts[13] = "the needle";
        keptCards(texts);
        MainActivity main = AppRun.start().get();
        AppRun.idle();
        assertEquals(null, list(main).findViewHolderForAdapterPosition(13));
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The query is set without submitting, and in upper case, so the match must come from the
        // text change and ignore case; the list then scrolls until position 13 has a view holder.
        search.setQuery("NEEDLE", false);
        AppRun.waitFor(() -> list(main).findViewHolderForAdapterPosition(13));
    }

    @Test
    public void dragReordersTheCards() {
        keptCards("top", "bottom");
        MainActivity main = AppRun.start().get();
        RecyclerView list = list(main);
        View top = cardView(main, 0);
        // Presses the middle of the top card and idles for a second before moving, so the press is
        // held long enough to start a drag.
        float x = top.getWidth() / 2f;
        float y = top.getTop() + top.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Six moves of a fifth of a card height take the finger 1.2 heights down, from 0.5 to 1.7
        // heights below the top card's top, past the second card's middle at 1.5.
        for (int step = 1; step <= 6; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, y + step * top.getHeight() / 5f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x, y + 6 * top.getHeight() / 5f, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Dropping there swaps the two cards.
        assertEquals("bottom", card(main, 0).getValue());
        assertEquals("top", card(main, 1).getValue());
        // the moved card's buttons act on its new position
        tap(main, 1, R.id.card_delete);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("bottom", card(main, 0).getValue());
    }
}
