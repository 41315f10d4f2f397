/*
 * Tests the AI chat screen against a local chat completions server whose base URL goes into a
 * system property before each test; the server is stopped after it. The server echoes the user's
 * message, so a test can predict an exchange's cost with the cl100k_base tokenizer as twice the
 * message's tokens plus the system prompt's. Tests cover the welcome credits, spending and the
 * Firestore record, dropping history when credits are low, blank and failed replies, replies cut
 * at the token limit, kept conversations and prompts, message actions, voice mode and the paywall.
 * openChat is also used by other test classes to reach the chat from the cards screen.
 */
package com.jalsabex.gipityaichatbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.jalsabex.gipityaichatbot.data.CardAdapter;
import com.jalsabex.gipityaichatbot.data.User;
import com.jalsabex.gipityaichatbot.ui.AIchat.ChatActivity;
import com.jalsabex.gipityaichatbot.ui.AIchat.Message;
import com.knuddels.jtokkit.Encodings;
import com.knuddels.jtokkit.api.Encoding;
import com.knuddels.jtokkit.api.EncodingType;
import com.openai.stub.ChatCompletionsServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The tokenizer must count as the app charges, or the spending assertions fail.
     */
    private static final Encoding TOKENS = Encodings.newDefaultEncodingRegistry().getEncoding(EncodingType.CL100K_BASE);
    private ChatCompletionsServer server;

    @Before
    public void startProcessAndTheChatServer() throws Exception {
        AppRun.startProcess();
        server = new ChatCompletionsServer();
        // The app reads this property for its API base URL, so it has to be set before any chat
        // request.
        System.setProperty(OpenAiService.BASE_URL_SETTING, server.baseUrl());
    }

    @After
    public void stopTheChatServer() {
        server.stop();
    }

    /**
     * Taps the chat button and starts the activity the main screen launched; the chat's opening
     * dialog is left for the caller.
     */
    static ChatActivity openChat(MainActivity main) {
        main.findViewById(R.id.fab_aichat).performClick();
        return AppRun.follow(main, ChatActivity.class).get();
    }

    private static RecyclerView messages(Activity chat) {
        return chat.findViewById(R.id.recycler_view_messages);
    }

    /** Types and sends a message, and waits until the answer is shown and paid. */
    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.message_edit_text)).setText(text);
        sendTyped(chat);
    }

    private static void sendTyped(ChatActivity chat) {
        // Finished when two more items, the message and its reply, are listed and the dot loader
        // is invisible again.
        int before = messages(chat).getAdapter().getItemCount();
        chat.findViewById(R.id.send_message_image).performClick();
        AppRun.waitFor(() -> messages(chat).getAdapter().getItemCount() == before + 2
                && chat.findViewById(R.id.text_dot_loader).getVisibility() == android.view.View.INVISIBLE);
    }

    /** What an exchange of {@code exchange} tokens costs under each of the two default prompts. */
    private static List<Integer> withADefaultPrompt(int exchange) {
        // The chat may start with either default prompt, so both totals are accepted: the
        // exchange's tokens plus those of one prompt.
        return Arrays.asList(exchange + TOKENS.countTokens("Zee is a smart chatbot that answers questions with sarcastic responses:\n\n"),
                exchange + TOKENS.countTokens("Zee is a smart chatbot its answers are creative, clever:\n\n"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aMessageGetsTheComputedReplyAndSpendsItsTokens() {
        MainActivity main = AppRun.startAs("chatter").get();
        ChatActivity chat = openChat(main);
        Dialog welcome = ShadowDialog.getLatestDialog();
        // A first open grants 300 free credits, shown at the end of the welcome text and in the
        // counter once confirmed.
        assertTrue(text(welcome.findViewById(R.id.tv_des)).endsWith("+ 300"));
        welcome.findViewById(R.id.tv_confirm).performClick();
        assertEquals("300", text(chat, R.id.tokens));

        chat.findViewById(R.id.send_message_image).performClick();
        // Sending with an empty field adds nothing to the list.
        assertEquals(0, messages(chat).getAdapter().getItemCount());

        send(chat, "hello there");
        assertEquals("hello there", text(messages(chat).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_message_body)));
        // Spent is the drop in the stored count: with the echo it is twice the message's tokens
        // plus one default prompt.
        int spent = 300 - main.mPreferences.getInt("tokens_cnt", 300);
        assertTrue("spent " + spent, withADefaultPrompt(2 * TOKENS.countTokens("hello there")).contains(spent));
        // The Firestore record for the user holds the same remaining balance as the preferences.
        User record = FirebaseFirestore.getInstance().collection("users").document("chatter").get().getResult().toObject(User.class);
        assertEquals(300 - spent, record.getAiTokens());
    }

    @Test
    public void underHalfTheFreeCreditsOnlyTheNewMessageIsSent() {
        MainActivity main = AppRun.start().get();
        List<Message> history = Arrays.asList(new Message("me", "bot", "first question"), new Message("bot", "me", "first answer"),
                new Message("me", "bot", "second question"), new Message("bot", "me", "second answer"));
        main.mPreferences.edit().putInt("tokens_cnt", 100).putString("messages", new Gson().toJson(history)).commit();
        ChatActivity chat = openChat(main);
        send(chat, "third");
        int spent = 100 - main.mPreferences.getInt("tokens_cnt", 100);
        assertTrue("spent " + spent, withADefaultPrompt(2 * TOKENS.countTokens("third")).contains(spent));
    }

    @Test
    public void aBlankReplyIsAnEmoticonAndAFailedRequestHidesTheLoader() throws Exception {
        // A separate server on a free loopback port whose reply content is only a newline and
        // which reports 5 total tokens.
        HttpServer blank = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        blank.createContext("/v1/chat/completions", exchange -> {
            byte[] body = ("{\"choices\":[{\"index\":0,\"message\":{\"role\":\"assistant\",\"content\":\"\\n\"},"
                    + "\"finish_reason\":\"stop\"}],\"usage\":{\"total_tokens\":5}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        blank.start();
        // Overrides the URL set in setup, so this test's requests go to the blank server.
        System.setProperty(OpenAiService.BASE_URL_SETTING, "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + blank.getAddress().getPort() + "/");
        MainActivity main = AppRun.start().get();
        ChatActivity chat = openChat(main);
        ShadowDialog.getLatestDialog().dismiss();
        send(chat, "say nothing");
        String reply = text(messages(chat).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_message_body));
        // A blank reply is replaced by one of four emoticons, checked by its first code point.
        assertTrue(reply, Arrays.asList(0x1F60A, 0x1F60F, 0x1F601, 0x1F605).contains(reply.codePointAt(0)));

        // With the server stopped the request fails: the loader still hides, only the user's
        // message is added, giving 3 items, and the 5 tokens from the blank reply leave 295 of
        // 300.
        blank.stop(0);
        ((EditText) chat.findViewById(R.id.message_edit_text)).setText("anyone there?");
        chat.findViewById(R.id.send_message_image).performClick();
        AppRun.waitFor(() -> chat.findViewById(R.id.text_dot_loader).getVisibility() == android.view.View.INVISIBLE);
        assertEquals(3, messages(chat).getAdapter().getItemCount());
        assertEquals(295, main.mPreferences.getInt("tokens_cnt", 0));
    }

    @Test
    public void aReplyCutAtMaxTokensEndsBeforeItsLastFullStop() {
        MainActivity main = AppRun.start().get();
        main.mPreferences.edit().putInt("tokens_cnt", 299).commit(); // below the free credits: 70 tokens a reply
        ChatActivity chat = openChat(main);
        ShadowDialog.getLatestDialog().dismiss();
        // Fifteen sentences echo back longer than the 70-token cap, so the reply is cut and must
        // be a prefix of the message that stops right before a full stop.
        StringBuilder longText = new StringBuilder();
        for (int i = 1; i <= 15; i++) {
            longText.append("This is sentence number ").append(i).append(". ");
        }
        String message = longText.toString().trim();
        send(chat, message);
        String reply = text(messages(chat).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_message_body));
        assertTrue(reply, message.startsWith(reply) && reply.length() < message.length());
        assertEquals('.', message.charAt(reply.length()));
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void theConversationIsShownAgainOnTheNextOpen() {
        MainActivity main = AppRun.start().get();
        ChatActivity chat = openChat(main);
        ShadowDialog.getLatestDialog().dismiss();
        send(chat, "remember me");
        // Leaving and reopening must bring back both messages, and ShadowDialog.reset makes it
        // checkable that no welcome dialog appears the second time.
        chat.onBackPressed();

        ShadowDialog.reset();
        ChatActivity again = openChat(main);
        AppRun.idle();
        assertEquals(2, messages(again).getAdapter().getItemCount());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void personalitiesAndTheCustomPromptSetTheSystemPrompt() {
        MainActivity main = AppRun.start().get();
        ChatActivity chat = openChat(main);
        ShadowDialog.getLatestDialog().dismiss();
        // The grammar personality sets its icon and puts its prompt plus a space into the message
        // field.
        chat.findViewById(R.id.ai_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ai_chat_sel_grammar).performClick();
        String prompt = chat.getString(R.string.ai_chat_sel_grammar_prompt);
        assertEquals(chat.getString(R.string.ai_chat_icon_grammar), text(chat, R.id.ai_type));
        assertEquals(prompt + " ", text(chat, R.id.message_edit_text));
        sendTyped(chat);
        // the system prompt is the grammar one; the message and its echoed reply are the prompt too
        assertEquals(TOKENS.countTokens(prompt + "\n") + 2 * TOKENS.countTokens(prompt),
                300 - main.mPreferences.getInt("tokens_cnt", 300));

        // A custom prompt saved from the sheet survives leaving the chat and is put in the field
        // on the next open with a colon and newline added.
        chat.findViewById(R.id.ai_type).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.prompt_custom_text)).setText("Answer like a pirate");
        sheet.findViewById(R.id.save_prompt).performClick();
        chat.onBackPressed();
        ChatActivity again = openChat(main);
        assertEquals("Answer like a pirate:\n", text(again, R.id.message_edit_text));
    }

    @Test
    public void messageActionsAndASavedMessageBecomesACard() {
        MainActivity main = AppRun.start().get();
        ChatActivity chat = openChat(main);
        ShadowDialog.getLatestDialog().dismiss();
        send(chat, "save this");
        android.view.View reply = messages(chat).findViewHolderForAdapterPosition(1).itemView;
        // A long press shows the reply's action buttons; each acts on the reply's text, which the
        // echo makes equal to the message.
        reply.performLongClick();

        reply.findViewById(R.id.shareText).performClick();
        Intent shared = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("save this", shared.getStringExtra(Intent.EXTRA_TEXT));
        reply.findViewById(R.id.copyText).performClick();
        assertEquals("save this", ((ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        reply.findViewById(R.id.searchText).performClick();
        assertEquals(Intent.ACTION_WEB_SEARCH, shadowOf(chat).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app answers a web search
        // With no app to handle the search, the second tap falls back to a toast.
        reply.findViewById(R.id.searchText).performClick();
        assertEquals("No Browser Found", ShadowToast.getTextOfLatestToast());
        reply.findViewById(R.id.speakText).performClick();
        AppRun.idle();
        assertEquals("save this", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // Saving sends the reply back to the cards screen, where it is the only card once the
        // chat's result is delivered.
        reply.findViewById(R.id.saveText).performClick();

        chat.onBackPressed();
        AppRun.returnResult(main, chat);
        CardAdapter cards = (CardAdapter) ((RecyclerView) main.findViewById(R.id.recylcerViewParent)).getAdapter();
        assertEquals(1, cards.getItemCount());
        assertEquals("save this", cards.getItem(0).getValue());
    }

    @Test
    public void voiceModeSpeaksTheReplyInItsLanguage() {
        MainActivity main = AppRun.start().get();
        ChatActivity chat = openChat(main);
        ShadowDialog.getLatestDialog().dismiss();
        ((Switch) chat.findViewById(R.id.switch_speech)).setChecked(true);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Spoken words become the message and the echoed reply is spoken; the Japanese text must
        // be spoken in ja and the English text in the recognition language.
        String[] said = {"こんにちは、元気ですか", "good morning"};
        Locale[] spokenIn = {new Locale("ja"), new Locale(MainActivity.getRecognitionLang())};
        for (int i = 0; i < said.length; i++) {
            String words = said[i];
            int before = messages(chat).getAdapter().getItemCount();
            chat.findViewById(R.id.send_message_image).performClick();
            Intent listen = shadowOf(chat).getNextStartedActivityForResult().intent;
            assertEquals(MainActivity.getRecognitionLang(), listen.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
            shadowOf(chat).receiveResult(listen, Activity.RESULT_OK, new Intent()
                    .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words))));
            // Waiting for the spoken text, not the list, makes sure speech has happened before its
            // language is checked.
            AppRun.waitFor(() -> words.equals(tts.getLastSpokenText()));
            assertEquals(spokenIn[i], tts.getCurrentLanguage());
            assertEquals(before + 2, messages(chat).getAdapter().getItemCount());
        }
    }

    @Test
    public void withNoCreditsThePaywallOpensTheBuyCreditsDialog() {
        MainActivity main = AppRun.start().get();
        main.mPreferences.edit().putInt("tokens_cnt", 0).commit();
        ChatActivity chat = openChat(main);
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) chat.findViewById(R.id.message_edit_text)).setText("one more question");
        // With no credits, sending opens the paywall alert; its positive button finishes the chat,
        // and the cards screen then shows the buy credits dialog with a count of 0.
        chat.findViewById(R.id.send_message_image).performClick();
        AppRun.idle();
        AlertDialog paywall = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(chat.getString(R.string.tokens_finished_title), text(paywall.findViewById(R.id.alertTitle)));
        paywall.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertTrue(chat.isFinishing());
        AppRun.returnResult(main, chat);
        assertTrue(main.alertDialogPremium.isShowing());
        assertEquals("0", ((Button) main.alertDialogPremium.findViewById(R.id.currenttokens)).getText().toString());
    }
}
