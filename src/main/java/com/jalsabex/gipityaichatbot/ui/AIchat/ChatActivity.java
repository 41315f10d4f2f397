/*
 * Runs a chat screen where typed or spoken text is sent to a chat-completion service, and the
 * reply is shown, stored and optionally read aloud. sendMessage adds the user's message to
 * messageList, picks a system prompt from initAIprompt and attaches recent turns according to the
 * token balance. It then hands the list to getAiAnswer, which calls OpenAiService on a background
 * thread and posts the reply, the token charge and the saving back to the UI thread. The
 * personality sheet built in onCreate changes the shared sampling fields, rememberPast and the
 * prompt through savePrompt, and every later request reads these. In voice mode the recognizer
 * result is sent at once, and when speaking the answer finishes the recognizer opens again,
 * forming a loop until the switch is turned off.
 */
package com.jalsabex.gipityaichatbot.ui.AIchat;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhargavms.dotloader.DotLoader;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentifier;
import com.jalsabex.gipityaichatbot.MainActivity;
import com.jalsabex.gipityaichatbot.OpenAiService;
import com.jalsabex.gipityaichatbot.R;
import com.jalsabex.gipityaichatbot.data.Database;
import com.jalsabex.gipityaichatbot.data.PrefUtils;
import com.jalsabex.gipityaichatbot.data.User;
import com.theokanning.openai.completion.chat.ChatCompletionChoice;
import com.theokanning.openai.completion.chat.ChatCompletionRequest;
import com.theokanning.openai.completion.chat.ChatCompletionResult;
import com.theokanning.openai.completion.chat.ChatMessage;
import com.theokanning.openai.completion.chat.ChatMessageRole;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

/**
 * Activity that also receives per-message actions from ChatMessageAdapter through
 * onMethodCallback; init builds the adapter with this activity as its callback.
 */
public class ChatActivity extends AppCompatActivity implements ChatMessageAdapter.AdapterCallback {

    /**
     * Action codes compared with the first argument of onMethodCallback; REQUEST_SAVE_ONE_ENTRY
     * and REQUEST_AI_CREDITS are also used as result codes passed to setResult when this screen
     * finishes.
     */
    private static final int REQUEST_SHARE_ONE_ENTRY = 38;
    private static final int REQUEST_COPY_ONE_ENTRY = 39;
    private static final int REQUEST_INSERT_SPEECH = 40;
    private static final int REQUEST_SEARCH_ONE_ENTRY = 41;
    private static final int REQUEST_AI_ASK = 49;
    private static final int REQUEST_AI_CREDITS = 50;
    private static final int REQUEST_SAVE_ONE_ENTRY = 52;
    private static final int REQUEST_SPEAK_ONE_ENTRY = 53;
    private static final int RC_PHOTO_PICKER = 105;
    /**
     * User record from Database, used for the analytics uid and to store the token balance; both
     * uses are skipped when it is null.
     */
    private User mDatabaseUser;
    /**
     * Analytics parameter bundle filled in onCreate and reused by logFirebaseEvent, so every later
     * event carries these same item parameters plus the user id.
     */
    private Bundle bundle;
    // Firebase instance variables
    private FirebaseAnalytics mFirebaseAnalytics;
    public static final String MyPrefs = "MyPrefs";
    public static final String FRIEND_NAME = "Zee";
    public static final String FRIEND_ID = "friend";
    public static final String FRIEND_IMAGE = "image";
    /**
     * Maximum characters accepted by the message field, applied as an InputFilter in setEditText.
     */
    public static final int DEFAULT_MSG_LENGTH_LIMIT = 500;
    /**
     * Balance given when no count is saved yet; it is also the threshold in sendMessage and
     * getAiAnswer that decides how much history is sent and how long an answer may be.
     */
    private static final int MAX_TOKENS_FREE = 300;

    /**
     * MyPrefs holds history, balance, prompt, icon and the history flag; the default preferences
     * hold only the recognition language setting.
     */
    private SharedPreferences mPreferences;
    private SharedPreferences mSettingsPreferences;

    public interface ChatAdapterCallback {
        void onMethodChatCallback(int n, String Url);
    }
    private ChatAdapterCallback chatAdapterCallback;

    private EditText messageEditText;
    private ImageView send_button;
    private Switch switch_voice;
    private TextView aitype_button;
    private Button tokens_button;
    /**
     * Remaining token balance: read from preferences in onCreate, reduced by each reply's reported
     * usage in getAiAnswer, clamped at zero, and written back by UpdateDBTokens and onBackPressed.
     */
    private int tokensCnt;
    private int actionsCnt;
    private RecyclerView messageRecyclerView;
    private ChatMessageAdapter messageAdapter;

    private String SECRET_STRING = "YOUR_SECRET_STRING";

    private static boolean isScrollable = true;
    private TextToSpeech TTS; //Text to Speech variable

    /**
     * Full conversation in display order, shared with the adapter; sendMessage and the reply
     * handler both append to it on the UI thread, and sendMessage reads its tail to rebuild
     * context.
     */
    private List<Message> messageList = new ArrayList<>();
    /**
     * Messages the user chose to keep, each prefixed with '#', handed back to the starting
     * activity on back press.
     */
    private String msgsToSave = "";
    /**
     * Candidate system prompts; sendMessage picks one at random per request. It holds the two
     * defaults or, once a prompt is saved, only that saved prompt.
     */
    private List<String> initAIprompt = new ArrayList<>();
    /**
     * Sampling values sent with every request; these starting values match the sarcastic preset,
     * and each preset card overwrites all four.
     */
    private double temperature = 0.5;
    private double topP = 0.3;
    private double frequencyPenalty = 0.5;
    private double presencePenalty = 0.0;
    /**
     * When true and there are more than three messages, sendMessage sends earlier turns as
     * context; presets that prefill a task prompt turn it off.
     */
    private boolean rememberPast = true;
    /**
     * Unicode code points turned into a one-character reply when the service returns empty text.
     */
    private List<Integer> emoticonsRandom = new ArrayList<>();
    /**
     * One service instance, created in onCreate with the intent's key, reused by every request in
     * getAiAnswer.
     */
    private OpenAiService AiService;
    private DotLoader dotLoader;
    /**
     * Language tag for speech recognition and the fallback speech locale; replaced in onCreate by
     * the settings value or the device language.
     */
    private String prefsLang = "en";
    private String prefsCustomPrompt = "";
    private String prefsCustomPromptIcon = "&#128104;";

    /**
     * Reads the balance, prompt and language settings, builds the personality sheet, then loads
     * history, sets up the list and speech engine, and wires the send button and voice switch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "app");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "opened");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // An app-open event is logged each time this screen is created, not only on first launch.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, bundle);
        mDatabaseUser = Database.getUser();
        mPreferences = getSharedPreferences(MyPrefs, MODE_PRIVATE);
        mSettingsPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A new install starts with MAX_TOKENS_FREE, 300, because nothing is stored under
        // tokens_cnt yet.
        tokensCnt = mPreferences.getInt("tokens_cnt", MAX_TOKENS_FREE );
        // The service key comes from the launching intent; a missing or empty extra falls back to
        // the fixed literal below.
        String apiKey = getIntent().getStringExtra("EXTRA_K");
        if( apiKey == null || apiKey.isEmpty()){
            apiKey = "YOUR_OPENAI_API_KEY";
        }
        String deviceLanguage = Locale.getDefault().toLanguageTag();
        // The recognition language from settings, or the device language tag when unset, feeds
        // both the recognizer in askSpeech and the speech locale in init.
        prefsLang = mSettingsPreferences.getString("key_recognition_language", deviceLanguage);
        prefsCustomPrompt = mPreferences.getString("custom_prompt", "");
        prefsCustomPromptIcon = mPreferences.getString("custom_prompt_icon", "&#128104;");
        aitype_button = findViewById(R.id.ai_type);
        messageEditText = findViewById(R.id.message_edit_text);
        // The history flag persisted by savePrompt; defaults to on when never saved.
        rememberPast = mPreferences.getBoolean("remember",true);

        // With no saved prompt the two built-in prompts are loaded and sendMessage picks between
        // them at random each time; otherwise the saved prompt is the only candidate.
        if( prefsCustomPrompt.isEmpty() ) {
            initAIprompt.add("Zee is a smart chatbot that answers questions with sarcastic responses:\n\n");
            initAIprompt.add("Zee is a smart chatbot its answers are creative, clever:\n\n");
        }else{
            if( !prefsCustomPromptIcon.isEmpty() ) {
                aitype_button.setText(prefsCustomPromptIcon);
            }
            // For any icon other than the chatbot and sarcastic icons, the saved prompt is put
            // back into the input so the user types after it, as the task preset buttons do when
            // chosen.
            if( !prefsCustomPromptIcon.equals(getResources().getString(R.string.ai_chat_icon_chatbot)) &&
                    !prefsCustomPromptIcon.equals(getResources().getString(R.string.ai_chat_icon_sarcastic))) {
                messageEditText.setText(prefsCustomPrompt);
            }
            initAIprompt.add(prefsCustomPrompt);
        }

        emoticonsRandom.add(0x1F60A);
        emoticonsRandom.add(0x1F60F);
        emoticonsRandom.add(0x1F601);
        emoticonsRandom.add(0x1F605);
        // Built after the key fallback, so the service always receives a non-empty key string.
        AiService = new OpenAiService(apiKey);

        dotLoader = findViewById(R.id.text_dot_loader);

        tokens_button = findViewById(R.id.tokens);
        // Shows the stored balance; getAiAnswer later animates it down after each reply.
        tokens_button.setText(String.valueOf(tokensCnt));

        tokens_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The surrounding try swallows any exception from showing the dialog, leaving the
                // screen as it was; the finishing check avoids showing a dialog on a closing
                // activity.
                if (!isFinishing()) {
                    try {
                        showWelcomeCredits();
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Pulses the personality button forever: each 3-second cycle scales it to 1.2, fades it in
        // and shifts it vertically, then plays in reverse.
        ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(aitype_button, PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f), PropertyValuesHolder.ofFloat("translationY", 0f),
                PropertyValuesHolder.ofFloat("translationY", -40f), PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
        scaleDown.setDuration(3000);
        scaleDown.setInterpolator(new FastOutSlowInInterpolator());
        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDown.start();

        // Opens a bottom sheet of personality presets plus a free-text prompt. Each preset card
        // sets all four sampling fields and rememberPast, then calls savePrompt with its prompt
        // and icon, so the choice takes effect on the next send; only prompt, icon and history
        // flag survive a restart.
        aitype_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFinishing()) {
                    try {
                        BottomSheetDialog alertDialogSub = new BottomSheetDialog(ChatActivity.this,R.style.BottomSheetReportsDialog);
                        alertDialogSub.setContentView(R.layout.ai_grid);
                        alertDialogSub.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        EditText customPromptText = alertDialogSub.findViewById(R.id.prompt_custom_text);
                        // The currently saved prompt is shown for editing.
                        if( !prefsCustomPrompt.isEmpty() ) {
                            customPromptText.setText(prefsCustomPrompt);
                        }
                        Button save_prompt = alertDialogSub.findViewById(R.id.save_prompt);
                        save_prompt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!isFinishing()) {
                                    try {
                                        // A custom prompt is saved with an empty icon, which
                                        // clears the personality button's label; blank input is
                                        // ignored and the sheet stays open.
                                        if ( !customPromptText.getText().toString().isEmpty() ) {
                                            savePrompt( customPromptText.getText().toString(), "" );
                                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.done), Toast.LENGTH_LONG).show();
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });
                        // Companion preset: history stays on and the input is emptied, so messages
                        // are normal chat turns with earlier context.
                        CardView friend = alertDialogSub.findViewById(R.id.ai_chat_sel_friend);
                        friend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String prompt = getResources().getString(R.string.ai_chat_sel_friend_prompt);
                                messageEditText.setText("");
                                temperature = 0.5;
                                topP = 1.0;
                                frequencyPenalty = 0.0;
                                presencePenalty = 0.6;
                                rememberPast = true;
                                savePrompt(prompt,getResources().getString(R.string.ai_chat_icon_chatbot));
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ai_personality_set), Toast.LENGTH_LONG).show();
                                alertDialogSub.dismiss();
                                forceKeyboardFocus();
                            }
                        });
                        CardView sarcastic = alertDialogSub.findViewById(R.id.ai_chat_sel_sarcastic);
                        sarcastic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Sarcastic preset restores the field starting values and keeps
                                // history on; the input is emptied like the companion preset.
                                initAIprompt.clear();
                                String prompt = getResources().getString(R.string.ai_chat_sel_sarcastic_prompt);
                                messageEditText.setText("");
                                temperature = 0.5;
                                topP = 0.3;
                                frequencyPenalty = 0.5;
                                presencePenalty = 0.0;
                                rememberPast = true;
                                savePrompt(prompt,getResources().getString(R.string.ai_chat_icon_sarcastic));
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ai_personality_set), Toast.LENGTH_LONG).show();
                                alertDialogSub.dismiss();
                                forceKeyboardFocus();
                            }
                        });
                        // Grammar preset: temperature 0 and history off; the prompt plus a space
                        // is placed in the input so the typed text follows it, and with
                        // rememberPast false sendMessage sends only that single combined text.
                        CardView grammar = alertDialogSub.findViewById(R.id.ai_chat_sel_grammar);
                        grammar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String prompt = getResources().getString(R.string.ai_chat_sel_grammar_prompt);
                                messageEditText.setText(prompt+" ");
                                temperature = 0.0;
                                topP = 1.0;
                                frequencyPenalty = 0.0;
                                presencePenalty = 0.0;
                                rememberPast = false;
                                savePrompt(prompt, getResources().getString(R.string.ai_chat_icon_grammar));
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ai_personality_set), Toast.LENGTH_LONG).show();
                                alertDialogSub.dismiss();
                                forceKeyboardFocus();
                            }
                        });
                        // Story preset: temperature 0.8 for more varied output, history off and
                        // the prompt prefilled.
                        CardView story = alertDialogSub.findViewById(R.id.ai_chat_sel_story);
                        story.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String prompt = getResources().getString(R.string.ai_chat_sel_story_prompt);
                                messageEditText.setText(prompt+" ");
                                temperature = 0.8;
                                topP = 1.0;
                                frequencyPenalty = 0.5;
                                presencePenalty = 0.0;
                                rememberPast = false;
                                savePrompt(prompt,getResources().getString(R.string.ai_chat_icon_story));
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ai_personality_set), Toast.LENGTH_LONG).show();
                                alertDialogSub.dismiss();
                                forceKeyboardFocus();
                            }
                        });
                        // This preset stores a literal '#' as its icon rather than a string
                        // resource, so onCreate treats it as a task preset and prefills the
                        // prompt.
                        CardView postguru = alertDialogSub.findViewById(R.id.ai_chat_sel_postguru);
                        postguru.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String prompt = getResources().getString(R.string.ai_chat_sel_postguru_prompt);
                                messageEditText.setText(prompt+" ");
                                temperature = 0.5;
                                topP = 1.0;
                                frequencyPenalty = 0.0;
                                presencePenalty = 0.0;
                                rememberPast = false;
                                savePrompt(prompt,"#");
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ai_personality_set), Toast.LENGTH_LONG).show();
                                alertDialogSub.dismiss();
                                forceKeyboardFocus();
                            }
                        });
                        // Brainstorm preset sets frequency and presence penalties to 1.0,
                        // discouraging repeated words and topics across the answer.
                        CardView brainstormideas = alertDialogSub.findViewById(R.id.ai_chat_sel_brainstormideas);
                        brainstormideas.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String prompt = getResources().getString(R.string.ai_chat_sel_brainstormideas_prompt);
                                messageEditText.setText(prompt+" ");
                                temperature = 0.6;
                                topP = 1.0;
                                frequencyPenalty = 1.0;
                                presencePenalty = 1.0;
                                rememberPast = false;
                                savePrompt(prompt,getResources().getString(R.string.ai_chat_icon_brain));
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ai_personality_set), Toast.LENGTH_LONG).show();
                                alertDialogSub.dismiss();
                                forceKeyboardFocus();
                            }
                        });
                        // Review preset: neutral penalties, history off, prompt prefilled.
                        CardView restaurant = alertDialogSub.findViewById(R.id.ai_chat_sel_restaurant);
                        restaurant.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String prompt = getResources().getString(R.string.ai_chat_sel_restaurant_prompt);
                                messageEditText.setText(prompt+" ");
                                temperature = 0.5;
                                topP = 1.0;
                                frequencyPenalty = 0.0;
                                presencePenalty = 0.0;
                                rememberPast = false;
                                savePrompt(prompt,getResources().getString(R.string.ai_chat_icon_review));
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ai_personality_set), Toast.LENGTH_LONG).show();
                                alertDialogSub.dismiss();
                                forceKeyboardFocus();
                            }
                        });
                        // List preset: penalties of 0.52 and 0.5, history off, prompt prefilled.
                        CardView listof = alertDialogSub.findViewById(R.id.ai_chat_sel_listof);
                        listof.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String prompt = getResources().getString(R.string.ai_chat_sel_listof_prompt);
                                messageEditText.setText(prompt+" ");
                                temperature = 0.5;
                                topP = 1.0;
                                frequencyPenalty = 0.52;
                                presencePenalty = 0.5;
                                rememberPast = false;
                                savePrompt(prompt,getResources().getString(R.string.ai_chat_icon_list));
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ai_personality_set), Toast.LENGTH_LONG).show();
                                alertDialogSub.dismiss();
                                forceKeyboardFocus();
                            }
                        });
                        alertDialogSub.show();
                    } catch (Exception e) {
                    }
                }
            }
        });

        switch_voice = findViewById(R.id.switch_speech);
        send_button = findViewById(R.id.send_message_image);
        messageRecyclerView = findViewById(R.id.recycler_view_messages);
        // fetchMessages replaces messageList, so it must run before init hands messageList to the
        // adapter; in the other order the adapter would keep the old empty list.
        fetchMessages(this);
        init();
        // The text watcher reads messageAdapter, so it is registered after init creates it.
        setEditText();
        send_button.setOnClickListener(view -> {
            sendMessage();
        });
        // Toggling voice mode swaps the send button's click handler and icon. In voice mode the
        // button is forced enabled because it starts the recognizer regardless of typed text, and
        // the text watcher skips its enable check while the switch is on.
        switch_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (switch_voice.isChecked()) {
                    send_button.setEnabled(true);
                    send_button.setOnClickListener(view -> {
                        askSpeech();
                    });
                    send_button.setImageDrawable(getResources().getDrawable(R.drawable.ic_mic));
                } else {
                    // Back in text mode the button keeps its current enabled state until the next
                    // text change re-evaluates it.
                    send_button.setOnClickListener(view -> {
                        sendMessage();
                    });
                    send_button.setImageDrawable(getResources().getDrawable(R.drawable.ic_send_msg));
                }
            }
        });
    }

    /**
     * Normalizes and stores a prompt, then makes it the only entry in initAIprompt. All newlines
     * are removed first, so a prompt without ':' gains ':\n' and one with ':' gains '\n'; for
     * example 'Write a story' becomes 'Write a story:\n'. The icon, prompt and current
     * rememberPast go to MyPrefs and are reloaded in onCreate; the sampling fields are not stored.
     */
    private void savePrompt(String n_Prompt, String ico) {
        n_Prompt = n_Prompt.replace("\n","");
        if(!n_Prompt.contains(":")) {
            prefsCustomPrompt = n_Prompt+":\n";
        }
        else if (!n_Prompt.contains("\n")) {
            prefsCustomPrompt = n_Prompt+"\n";
        }else{
            prefsCustomPrompt = n_Prompt;
        }
        prefsCustomPromptIcon = ico;
        // The icon text replaces the personality button's label; an empty icon leaves it blank.
        aitype_button.setText(ico);
        mPreferences.edit().putString("custom_prompt_icon",prefsCustomPromptIcon).apply();
        mPreferences.edit().putString("custom_prompt",prefsCustomPrompt).apply();
        mPreferences.edit().putBoolean("remember",rememberPast).apply();
        // Clearing first drops the default prompts, so every later request uses only this prompt.
        initAIprompt.clear();
        initAIprompt.add(prefsCustomPrompt);
    }

    /**
     * Logs the personality change and brings up the keyboard with the cursor after any prefilled
     * prompt, so typing continues after it.
     */
    private void forceKeyboardFocus() {
        logFirebaseEvent("chat_personality_set");
        messageEditText.requestFocus();
        messageEditText.setSelection(messageEditText.getText().length());
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Only a successful speech result is handled: the first recognition alternative fills the
     * input and is sent at once, which continues the voice loop.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_INSERT_SPEECH) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // requireNonNull turns a result intent without the results list into an exception
                // rather than a null list.
                String line = Objects.requireNonNull(result).get(0);
                messageEditText.setText(line);
                sendMessage();
            }
        }
    }

    /**
     * Starts the system speech recognizer in prefsLang with a prompt text; the result comes back
     * through onActivityResult under REQUEST_INSERT_SPEECH. A device with no recognizer gets a
     * toast instead.
     */
    private void askSpeech() {
        final Intent mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // All three timing extras ask for 15000 ms, giving the speaker long pauses before input is
        // considered complete.
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 15000L);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 15000L);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 15000L);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, prefsLang);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getResources().getString(R.string.speak_google_dialog));
        try {
            startActivityForResult(mSpeechRecognizerIntent, REQUEST_INSERT_SPEECH);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.speak_google_dialog_not_supported), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Keeps the list on its last item while typing, enables the send button only for non-blank
     * text in text mode, and caps input at DEFAULT_MSG_LENGTH_LIMIT characters.
     */
    private void setEditText() {
        messageEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // callback to be still near bottom in the list while writing more
                messageRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                messageRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                if (!switch_voice.isChecked()) {
                    // Whitespace-only input counts as empty, matching the trim in sendMessage.
                    if (s.toString().trim().length() > 0) {
                        send_button.setEnabled(true);
                    } else {
                        send_button.setEnabled(false);
                    }
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Text over 500 characters is cut by the filter, including speech results placed with
        // setText.
        messageEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_MSG_LENGTH_LIMIT)});
    }

    /**
     * Builds the message list view and the speech engine. stackFromEnd makes a short history sit
     * at the bottom like a chat. The engine initializes asynchronously, and its language and
     * progress listener are set only when it reports success.
     */
    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        messageRecyclerView.setLayoutManager(layoutManager);
        messageRecyclerView.setHasFixedSize(true);
        // The adapter shares messageList, so later appends become visible through
        // notifyDataSetChanged.
        messageAdapter = new ChatMessageAdapter(messageList, "bot", this);
        messageRecyclerView.setAdapter(messageAdapter);
        TTS = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                //if there is no error then set language
                if (status == TextToSpeech.SUCCESS && TTS != null) {
                    Locale locale = new Locale(prefsLang);
                    TTS.setLanguage(locale);
                    // The listener drives voice mode: onDone runs on a speech-engine thread, so
                    // the recognizer is started through runOnUiThread.
                    TTS.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {
                        }

                        @Override
                        public void onDone(String utteranceId) {
                            // in voice mode, listen again once the answer has been spoken
                            if (switch_voice.isChecked()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        askSpeech();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(String utteranceId) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Restores history that saveMessages wrote as a JSON array under 'messages'. When the stored
     * text parses to null the list stays empty, and an empty history shows the welcome and balance
     * dialog.
     */
    private void fetchMessages(final Context context) {
        Gson gson = new Gson();
        String prevUsersJson = mPreferences.getString("messages", "");
        if (gson.fromJson(prevUsersJson, new TypeToken<List<Message>>() {
        }.getType()) != null) {
            // The JSON is parsed a second time here; the first parse only checked the result for
            // null.
            messageList = gson.fromJson(prevUsersJson, new TypeToken<List<Message>>() {
            }.getType());
        }
        if (messageList.isEmpty()) {
            if (!isFinishing()) {
                try {
                    showWelcomeCredits();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Dialog with the welcome text and current balance. OK just closes it; the buy button sets
     * result code REQUEST_AI_CREDITS and finishes, returning that code to the activity that
     * started this one.
     */
    private void showWelcomeCredits() {
        final Dialog alertDialogSub = new Dialog(ChatActivity.this);
        alertDialogSub.setContentView(R.layout.cardview_2items_dialog);
        alertDialogSub.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView title = alertDialogSub.findViewById(R.id.tv_title);
        title.setText(getResources().getString(R.string.aichat_welcome_title));
        TextView description = alertDialogSub.findViewById(R.id.tv_des);
        // For example, with 300 tokens the description ends in ' + 300'.
        description.setText(getResources().getString(R.string.aichat_welcome) + " + " + tokensCnt);
        TextView confirm = alertDialogSub.findViewById(R.id.tv_confirm);
        confirm.setText(getResources().getString(R.string.ok));
        TextView cancel = alertDialogSub.findViewById(R.id.tv_cancel);
        cancel.setText(getResources().getString(R.string.buy_tokens));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogSub.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent(ChatActivity.this, MainActivity.class);
                setResult(REQUEST_AI_CREDITS, returnIntent);
                finish();
                alertDialogSub.dismiss();
            }
        });
        alertDialogSub.show();
    }

    /**
     * Sends the trimmed input. The user message is added and shown first; then, if tokens remain,
     * a request list is built from one system prompt and either recent turns or just this text.
     * Blank input returns before anything changes, and with no tokens left the paywall opens
     * instead of a request.
     */
    private void sendMessage() {
        String text = messageEditText.getText().toString().trim();
        List<ChatMessage> Messages = new ArrayList<>();
        if (text.length() == 0)
            return;

        Message msg = new Message("me", "bot", text);
        msg.setTimestamp(PrefUtils.getTime());
        messageList.add(msg);
        messageAdapter.notifyDataSetChanged();
        messageRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
        messageEditText.setText("");
        // A balance of exactly zero blocks sending; getAiAnswer clamps negative balances to zero,
        // so zero is the only empty state.
        if (tokensCnt > 0) {
            Random rand = new Random();
            String prompt = "";
            int n;
            // One candidate prompt is chosen at random; with an empty list the system message has
            // empty content.
            if (initAIprompt.size() > 0) {
                n = rand.nextInt(initAIprompt.size());
                prompt = initAIprompt.get(n);
            }
            Messages.add(new ChatMessage(ChatMessageRole.SYSTEM.value(), prompt));
            // Context depends on the balance. Roles are assigned by position from the end of
            // messageList, not read from each message's sender, so the pattern assumes turns
            // alternate user, bot, user; the last entry is always the message just added.
            if (messageList.size() > 3 && rememberPast) {
                // Below 150 tokens only the newest message is sent.
                if (tokensCnt < MAX_TOKENS_FREE/2) {
                    Messages.add(new ChatMessage(ChatMessageRole.USER.value(), messageList.get(messageList.size() - 1).getMessage()));
                } else if (tokensCnt < 500) {
                    // From 150 to 499 tokens the last three messages go only if their lengths
                    // total under 300 characters; for example 120, 90 and 40 total 250 and all
                    // three are sent, while 200, 90 and 40 total 330 and only the newest is sent.
                    // A size above 3 keeps index size-3 valid.
                    int charCount = messageList.get(messageList.size() - 3).getMessage().length() + messageList.get(messageList.size() - 2).getMessage().length() + messageList.get(messageList.size() - 1).getMessage().length();
                    if (charCount < MAX_TOKENS_FREE) {
                        Messages.add(new ChatMessage(ChatMessageRole.USER.value(), messageList.get(messageList.size() - 3).getMessage()));
                        Messages.add(new ChatMessage(ChatMessageRole.ASSISTANT.value(), messageList.get(messageList.size() - 2).getMessage()));
                        Messages.add(new ChatMessage(ChatMessageRole.USER.value(), messageList.get(messageList.size() - 1).getMessage()));
                    } else {
                        Messages.add(new ChatMessage(ChatMessageRole.USER.value(), messageList.get(messageList.size() - 1).getMessage()));
                    }
                } else if (tokensCnt < 5000) {
                    // From 500 to 4999 tokens the last three messages are always sent.
                    Messages.add(new ChatMessage(ChatMessageRole.USER.value(), messageList.get(messageList.size() - 3).getMessage()));
                    Messages.add(new ChatMessage(ChatMessageRole.ASSISTANT.value(), messageList.get(messageList.size() - 2).getMessage()));
                    Messages.add(new ChatMessage(ChatMessageRole.USER.value(), messageList.get(messageList.size() - 1).getMessage()));
                } else if (tokensCnt >= 5000) {
                    // With 5000 or more tokens, at least 15 messages send the last five; fewer
                    // send the last three.
                    if (messageList.size() >= 15) {
                        Messages.add(new ChatMessage(ChatMessageRole.USER.value(), messageList.get(messageList.size() - 5).getMessage()));
                        Messages.add(new ChatMessage(ChatMessageRole.ASSISTANT.value(), messageList.get(messageList.size() - 4).getMessage()));
                        Messages.add(new ChatMessage(ChatMessageRole.USER.value(), messageList.get(messageList.size() - 3).getMessage()));
                        Messages.add(new ChatMessage(ChatMessageRole.ASSISTANT.value(), messageList.get(messageList.size() - 2).getMessage()));
                        Messages.add(new ChatMessage(ChatMessageRole.USER.value(), messageList.get(messageList.size() - 1).getMessage()));
                    } else {
                        Messages.add(new ChatMessage(ChatMessageRole.USER.value(), messageList.get(messageList.size() - 3).getMessage()));
                        Messages.add(new ChatMessage(ChatMessageRole.ASSISTANT.value(), messageList.get(messageList.size() - 2).getMessage()));
                        Messages.add(new ChatMessage(ChatMessageRole.USER.value(), messageList.get(messageList.size() - 1).getMessage()));
                    }
                }
                getAiAnswer(Messages);
            } else {
                // History off, or three or fewer messages: only the current text is sent after the
                // system prompt.
                Messages.add(new ChatMessage(ChatMessageRole.USER.value(), text));
                getAiAnswer(Messages);
            }
        } else {
            showPaywall();
        }
        // The loading dots are shown after every non-blank send; getAiAnswer hides them when a
        // reply or an error arrives.
        dotLoader.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the whole history as one JSON string under 'messages', the key fetchMessages reads;
     * it runs after each reply is appended, so the user's message is stored together with the
     * answer.
     */
    private void saveMessages() {
        SharedPreferences mPrefs = getSharedPreferences(MyPrefs, MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(messageList);
        editor.putString("messages", json);
        editor.apply();
    }

    /**
     * Runs the request on AsyncTask's executor and posts results to the UI thread. The answer cap
     * grows with the balance: 70 tokens below 300, 200 from 300, 300 from 4500, 400 from 6000; a
     * balance of 5000 allows 300. The sampling fields are read when the background task runs, not
     * when the message was sent.
     */
    private void getAiAnswer(List<ChatMessage> mMessages) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                int tokens_letters = 70;
                if (tokensCnt >= MAX_TOKENS_FREE){
                    tokens_letters = 200;
                }
                if (tokensCnt >= 4500) {
                    tokens_letters = 300;
                }
                if (tokensCnt >= 6000) {
                    tokens_letters = 400;
                }
                ChatCompletionRequest completionRequest = ChatCompletionRequest.builder()
                        .messages(mMessages)
                        .model("gpt-3.5-turbo")
                        .maxTokens(tokens_letters)
                        .temperature(temperature)
                        .topP(topP)
                        .frequencyPenalty(frequencyPenalty)
                        .presencePenalty(presencePenalty)
                        .build();
                // A runtime failure from the service hides the loader and shows its message; no
                // reply is added and no tokens are charged.
                final ChatCompletionResult cres;
                try {
                    cres = AiService.createChatCompletion(completionRequest);
                } catch (RuntimeException e) {
                    runOnUiThread(() -> {
                        dotLoader.setVisibility(View.INVISIBLE);
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    });
                    return;
                }
                List<ChatCompletionChoice> choices = cres.getChoices();
                String line = "";
                // Each choice overwrites line, so the last choice's cleaned text is the one used.
                for (int i = 0; i < choices.size(); i++) {
                    ChatCompletionChoice choice = choices.get(i);
                    line = choice.getMessage().getContent();
                    if (!line.isEmpty()) {
                        // A leading newline, '?', '!' and '.' are each removed once, in that
                        // order.
                        if (line.startsWith("\n")) {
                            line = line.replaceFirst("\n", "");
                        }
                        if (line.startsWith("?")) {
                            line = line.substring(1);
                        }
                        if (line.startsWith("!")) {
                            line = line.replaceFirst("!", "");
                        }
                        if (line.startsWith(".")) {
                            line = line.replaceFirst(".", "");
                        }
                        // Removes every occurrence of the bot-name label used by the built-in
                        // prompts, with or without the following space.
                        line = line.replace("Zee: ", "");
                        line = line.replace("Zee:", "");
                        line = line.replace("Zee!", "");
                        // When the answer stopped at the length cap, it is cut at the last
                        // newline, or else the last period, dropping the partial sentence; for
                        // example 'Yes. It is true. Becau' becomes 'Yes. It is true'. A break
                        // found at index 0 leaves the text unchanged.
                        if (choice != null && choice.getFinishReason() != null && choice.getFinishReason().equals("length")) {
                            int brk = 0;
                            if (line.contains("\n")) {
                                brk = line.lastIndexOf("\n");
                            } else if (line.contains(".")) {
                                brk = line.lastIndexOf(".");
                            }
                            if (brk != 0) {
                                line = line.substring(0, brk);
                            }
                        }
                    }
                }
                // An empty answer becomes one random emoticon character and is not spoken.
                if (line.isEmpty()) {
                    int n;
                    Random rand = new Random();
                    n = rand.nextInt(emoticonsRandom.size());
                    line = new String(Character.toChars(emoticonsRandom.get(n)));
                } else {
                    // Speaking starts from this background thread; language detection runs
                    // asynchronously, and its listeners, added without an executor, run on the
                    // main thread.
                    if (switch_voice.isChecked()) {
                        identifyLanguageSpeak(line);
                    }
                }
                Message msg = new Message("bot", "me", line);
                msg.setTimestamp(PrefUtils.getTime());
                // Appending, saving and the token update run on the UI thread, the thread where
                // sendMessage also changes messageList.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageList.add(msg);
                        saveMessages();
                        dotLoader.setVisibility(View.INVISIBLE);
                        messageAdapter.notifyDataSetChanged();
                        messageRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                        // The charge is the usage total, prompt plus answer tokens; for example a
                        // balance of 300 and usage of 120 leave 180, and the counter animates from
                        // 300 to 180 over two seconds.
                        long cnt = cres.getUsage().getTotalTokens();
                        int current = tokensCnt;
                        tokensCnt = tokensCnt - (int) cnt;
                        logFirebaseEvent("chat_msg_rcvd");
                        // An overdraft is clamped to zero and the paywall shown; the next
                        // sendMessage then stops at the zero check.
                        if (tokensCnt < 0) {
                            tokensCnt = 0;
                            showPaywall();
                            logFirebaseEvent("chat_tkns_finished");
                        }
                        // Persisted before the animation starts, so the stored balance is already
                        // final while the counter is still counting down.
                        UpdateDBTokens();
                        ValueAnimator va = ValueAnimator.ofInt(current, tokensCnt);
                        va.setDuration(2000);
                        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            public void onAnimationUpdate(ValueAnimator animation) {
                                tokens_button.setText(animation.getAnimatedValue().toString());
                            }
                        });
                        va.start();
                        // The token button shrinks to 0.8 and back for five repeats after each
                        // charge.
                        ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(tokens_button, PropertyValuesHolder.ofFloat("scaleX", 0.8f),
                                PropertyValuesHolder.ofFloat("scaleY", 0.8f));
                        scaleDown.setDuration(310);
                        scaleDown.setInterpolator(new FastOutSlowInInterpolator());
                        scaleDown.setRepeatCount(5);
                        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
                        scaleDown.start();
                    }
                });
            }
        });
    }

    /**
     * Detects the text's language and speaks it in that locale, flushing any speech already
     * queued. When detection is undetermined ('und') the stored prefsLang is used instead. A
     * detection failure is ignored and nothing is spoken. The fixed utterance id lets the listener
     * set in init receive onDone.
     */
    private void identifyLanguageSpeak(String text) {
        LanguageIdentifier languageIdentifier = LanguageIdentification.getClient();
        languageIdentifier.identifyLanguage(text)
                .addOnSuccessListener(
                        new OnSuccessListener<String>() {
                            @Override
                            public void onSuccess(String languageCode) {
                                logFirebaseEvent("chat_msg_speak");
                                if (languageCode.equals("und")) {
                                    Locale locale = new Locale(prefsLang);
                                    TTS.setLanguage(locale);
                                    TTS.speak(text, TextToSpeech.QUEUE_FLUSH, null, "utteranceId");
                                } else {
                                    Locale locale = new Locale(languageCode);
                                    TTS.setLanguage(locale);
                                    TTS.speak(text, TextToSpeech.QUEUE_FLUSH, null, "utteranceId");
                                }
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                            }
                        });
    }

    /**
     * Non-cancelable dialog whose only button returns REQUEST_AI_CREDITS to the starting activity
     * and finishes; nothing is shown once the activity is finishing.
     */
    private void showPaywall(){
        if ( !isFinishing() ) {
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(ChatActivity.this, R.style.CustomAlertDialog);
            dialog.setTitle(getResources().getString(R.string.tokens_finished_title));
            dialog.setMessage(getResources().getString(R.string.tokens_finished_msg));
            dialog.setPositiveButton(getResources().getString(R.string.buy_tokens), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent returnIntent = new Intent(ChatActivity.this, MainActivity.class);
                    setResult(REQUEST_AI_CREDITS, returnIntent);
                    finish();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Saves the balance and, when any messages were kept, returns them as one '#'-joined string
     * under msgs_to_save with result code REQUEST_SAVE_ONE_ENTRY; setResult has to come before
     * super.onBackPressed finishes the activity.
     */
    @Override
    public void onBackPressed() {
        //Create a new intent and set the data
        mPreferences.edit().putInt("tokens_cnt",tokensCnt).apply();
        if(!msgsToSave.isEmpty() ) {
            Intent returnIntent = new Intent(ChatActivity.this, MainActivity.class);
            returnIntent.putExtra("msgs_to_save", msgsToSave);
            setResult(REQUEST_SAVE_ONE_ENTRY, returnIntent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Releases the speech engine created in init.
     */
    @Override
    protected void onDestroy() {
        TTS.shutdown();
        super.onDestroy();
    }

    /**
     * Logs a named analytics event with the shared bundle, adding the user id when a Database user
     * exists; the uid key is overwritten each time, so the bundle grows by at most that one key.
     */
    private void logFirebaseEvent(String name) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        if (mDatabaseUser != null) {
            bundle.putString("uid", mDatabaseUser.getUid());
        }
        if (mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent(name, bundle);
        }

    }


    /**
     * Sets a static flag shared by every instance of this activity.
     */
    public static void setScrollable(boolean isScrollable) {
        ChatActivity.isScrollable = isScrollable;
    }

    /**
     * Handles a per-message action from the adapter; n is the index into messageList and each
     * action code matches one branch.
     */
    @Override
    public void onMethodCallback(int actions, int n) {
        //Check if the message one has stopped existing
        if (actions == REQUEST_SHARE_ONE_ENTRY && n < messageList.size()) {
            // Sharing vibrates for 100 ms and opens the system share sheet with the text; empty
            // messages are not shared.
            Vibrator vb = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vb.vibrate(100);
            final Message message = messageList.get(n);
            if (!message.getMessage().isEmpty()) {
                Intent sendIntent = new Intent();
                String txt = message.getMessage();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, txt);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        }
        if (actions == REQUEST_COPY_ONE_ENTRY && n < messageList.size()) {
            logFirebaseEvent("chat_copy_msg");
            final Message message = messageList.get(n);
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied text", message.getMessage());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.info_copied), Toast.LENGTH_LONG).show();
        }
        if (actions == REQUEST_SPEAK_ONE_ENTRY && n < messageList.size()) {
            logFirebaseEvent("chat_speak_msg");
            if (TTS != null) {
                // Tapping speak while speech plays stops it, so the same action toggles reading on
                // and off.
                if (TTS.isSpeaking()) {
                    TTS.stop();
                } else {
                    identifyLanguageSpeak(messageList.get(n).getMessage());
                }
            }
        }
        if (actions == REQUEST_SAVE_ONE_ENTRY && n < messageList.size()) {
            logFirebaseEvent("chat_saved_msg");
            final Message message = messageList.get(n);
            // Each saved message is appended with a '#' prefix; saving 'a' then 'b' gives '#a#b',
            // returned on back press. Saving the same message twice stores it twice.
            msgsToSave = msgsToSave+"#"+message.getMessage();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_saved), Toast.LENGTH_LONG).show();
        }
        if (actions == REQUEST_SEARCH_ONE_ENTRY && n < messageList.size()) {
            logFirebaseEvent("chat_search_msg");
            final Message message = messageList.get(n);
            final String item_name = message.getMessage();
            try {
                // Opens a web search for the message text; when no app handles it a toast appears.
                Intent intentw = new Intent(Intent.ACTION_WEB_SEARCH);
                intentw.putExtra(SearchManager.QUERY, item_name);
                startActivity(intentw);
            }catch (ActivityNotFoundException e){
                Toast.makeText(this,"No Browser Found",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Writes the balance to MyPrefs and, when a user is loaded, to the Database user record,
     * keeping both in step after each charge.
     */
    private void UpdateDBTokens(){
        mPreferences.edit().putInt("tokens_cnt",tokensCnt).apply();
        if(mDatabaseUser != null){
            mDatabaseUser.setAiTokens(tokensCnt);
            Database.updateUser(mDatabaseUser);
        }
    }
}
