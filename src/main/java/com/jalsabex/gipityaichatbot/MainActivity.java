/*
 * Keeps a list of TextData cards in the shared preferences as Gson JSON: it is loaded in onCreate
 * and written back on pause or on a card's save action, and a RecyclerView shows it through a
 * CardAdapter that reports each card action back through onMethodCallback. New cards come from the
 * manual button, speech recognition, CameraActivity's list of strings and the messages
 * ChatActivity returns, and addCards puts each of them at the top with a type code. Card actions
 * translate with ML Kit, speak through one TextToSpeech engine, share, recolour, delete or scroll.
 * A BillingClient opened in onCreate and closed in onDestroy sells credit packs from the buy
 * credits dialog, which ChatActivity can ask for through its result code.
 */
package com.jalsabex.gipityaichatbot;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;
import com.jalsabex.gipityaichatbot.data.CardAdapter;
import com.jalsabex.gipityaichatbot.data.Database;
import com.jalsabex.gipityaichatbot.data.TextData;
import com.jalsabex.gipityaichatbot.data.User;
import com.jalsabex.gipityaichatbot.databinding.ActivityMainBinding;
import com.jalsabex.gipityaichatbot.databinding.BuyCreditsBinding;
import com.jalsabex.gipityaichatbot.databinding.NavHeaderMainBinding;
import com.jalsabex.gipityaichatbot.databinding.PopupTempBrushBinding;
import com.jalsabex.gipityaichatbot.ui.AIchat.ChatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The cards screen: TextData cards written, spoken, scanned or saved from the AI chat, with the
 * CardAdapter's actions, the drawer and the buy credits dialog.
 */
public class MainActivity extends AppCompatActivity implements CardAdapter.AdapterCallback, PurchasesUpdatedListener {

    /**
     * These codes play two roles: as request codes, and as the codes that onMethodCallback
     * switches on. REQUEST_INSERT_MANUAL, REQUEST_INSERT_SPEECH, CAMERA_INSERT and REQUEST_AI_ASK
     * also become the type stored on new cards. REQUEST_AI_CREDITS and REQUEST_AI_SAVE_MSGS are
     * compared with ChatActivity's result code, not with a request code.
     */
    private static final int REQUEST_INSERT_MANUAL = 35;
    private static final int REQUEST_TRANSLATE_ONE_ENTRY = 36;
    private static final int REQUEST_SPEAK_ONE_ENTRY = 37;
    private static final int REQUEST_SHARE_ONE_ENTRY = 38;
    private static final int REQUEST_INSERT_SPEECH = 40;
    private static final int REQUEST_SAVE_ONE_ENTRY = 41;
    private static final int REQUEST_DELETE_ONE_ENTRY = 43;
    private static final int REQUEST_SPEAK_TRANSLATED_ONE_ENTRY = 44;
    private static final int REQUEST_INFO_ONE_ENTRY = 45;
    private static final int REQUEST_GO_TO_POSITION = 47;
    private static final int REQUEST_AI_ASK = 49;
    private static final int REQUEST_AI_CREDITS = 50;
    private static final int REQUEST_AI_SAVE_MSGS = 52;
    private static final int CAMERA_INSERT = 60;
    /**
     * The credit count that showBuyCredits shows when "tokens_cnt" has never been stored.
     */
    static final int MAX_TOKENS_FREE = 300;

    public SharedPreferences mPreferences;
    public User mDatabaseUser;
    public AlertDialog alertDialogPremium;
    public AlertDialog mAlertDialog;
    /**
     * Static so that the static getRecognitionLang can read it; it is set only in onCreate, so
     * getRecognitionLang needs a MainActivity to have been created first.
     */
    private static SharedPreferences mSettingsPreferences;
    private ActivityMainBinding binding;
    private ArrayList<TextData> textDataList;
    private CardAdapter cardAdapter;
    private RecyclerView recyclerView;
    private TextToSpeech TTS;
    private BillingClient billingClient;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Billing callbacks post their dialog changes through this handler so that they run on the
     * main thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mPreferences = getSharedPreferences(ChatActivity.MyPrefs, MODE_PRIVATE);
        mSettingsPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Null when no user record was set for this run; the credit seeding below and
        // logFirebaseEvent both check for that.
        mDatabaseUser = Database.getUser();
        // the credits of the user's record, free or bought, until this device keeps its own count
        if (mDatabaseUser != null && !mPreferences.contains("tokens_cnt")) {
            mPreferences.edit().putInt("tokens_cnt", mDatabaseUser.getAiTokens()).apply();
        }

        setSupportActionBar(binding.appBarMain.toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.appBarMain.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // Binds the navigation view's first header, index 0, to fill in the app name and the
        // version.
        NavHeaderMainBinding header = NavHeaderMainBinding.bind(binding.navView.getHeaderView(0));
        header.appNameText.setText(R.string.app_name);
        header.versionText.setText(BuildConfig.VERSION_NAME);
        // Every drawer item closes the drawer and opens SettingsActivity; which item was chosen is
        // not checked.
        binding.navView.setNavigationItemSelectedListener(item -> {
            binding.drawerLayout.closeDrawers();
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        });

        // Loaded before the adapter is built; loadCards returns an empty list rather than null.
        textDataList = loadCards();
        recyclerView = findViewById(R.id.recylcerViewParent);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new CardAdapter(this, textDataList, this);
        recyclerView.setAdapter(cardAdapter);
        // Dragging up or down reorders the cards through the adapter's swap. The swipe directions
        // are 0, so onSwiped is never called.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                cardAdapter.swap(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);
        // Shows the empty-state views at once when no cards were saved.
        updateEmptyState();

        findViewById(R.id.empty_start_Chat_GiPiTy).setOnClickListener(v -> startChat());
        findViewById(R.id.empty_start_Chat_GiPiTy_txt).setOnClickListener(v -> startChat());
        binding.appBarMain.fabAichat.setOnClickListener(v -> startChat());
        // Adds one card with empty text, typed REQUEST_INSERT_MANUAL.
        binding.appBarMain.fabNew.setOnClickListener(v -> addCards(Collections.singletonList(""), REQUEST_INSERT_MANUAL));
        binding.appBarMain.fabSpeak.setOnClickListener(v -> askSpeech());
        // With camera permission already granted, CameraActivity starts at once. Otherwise the
        // permission request reuses CAMERA_INSERT so that onRequestPermissionsResult can start it
        // after the grant.
        binding.appBarMain.fabLoadCamera.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(this, CameraActivity.class), CAMERA_INSERT);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_INSERT);
            }
        });

        // The init status is ignored; speak sets the language on each call.
        TTS = new TextToSpeech(this, status -> {
        });
        billingClient = BillingClient.newBuilder(this).setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        // The setup result is not checked here; buyCredits acts on the response code of its own
        // query instead.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        MobileAds.initialize(this);
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting and every text change both filter the adapter. Returning false leaves
                // SearchView's default handling in place.
                cardAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                cardAdapter.getFilter().filter(newText);
                return false;
            }
        });
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on each pause keeps new cards, reordering and colour changes when the activity
        // leaves the foreground.
        saveCards();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine and the billing connection that onCreate opened.
        TTS.shutdown();
        billingClient.endConnection();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled, and a denial does nothing. grantResults can be empty
        // when the request is interrupted, hence the length check.
        if (requestCode == CAMERA_INSERT && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(this, CameraActivity.class), CAMERA_INSERT);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_INSERT_SPEECH && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the first recognised alternative becomes a card.
            if (result != null && !result.isEmpty()) {
                addCards(Collections.singletonList(result.get(0)), REQUEST_INSERT_SPEECH);
            }
        } else if (requestCode == CAMERA_INSERT && resultCode == RESULT_OK && data != null) {
            // CameraActivity returns a Bundle under "BUNDLE" whose "strings_list" holds a
            // serialized list; each string becomes one card. The cast is unchecked, hence the
            // warning suppression on the method.
            addCards((List<String>) data.getBundleExtra("BUNDLE").getSerializable("strings_list"), CAMERA_INSERT);
        } else if (requestCode == REQUEST_AI_ASK && resultCode == REQUEST_AI_SAVE_MSGS && data != null) {
            // ChatActivity returns its chosen messages joined with '#'. Empty pieces are dropped,
            // so "#hi##there" gives the two cards "hi" and "there".
            List<String> messages = new ArrayList<>();
            for (String message : data.getStringExtra("msgs_to_save").split("#")) {
                if (!message.isEmpty()) {
                    messages.add(message);
                }
            }
            addCards(messages, REQUEST_AI_ASK);
        } else if (requestCode == REQUEST_AI_ASK && resultCode == REQUEST_AI_CREDITS) {
            showBuyCredits();
        }
    }

    @Override
    public void onMethodCallback(int mRequest, int position) {
        // The card is fetched before the switch, so every action, including
        // REQUEST_GO_TO_POSITION, needs a position valid in textDataList.
        TextData card = textDataList.get(position);
        switch (mRequest) {
            case REQUEST_TRANSLATE_ONE_ENTRY:
                translate(position, card.getValue());
                break;
            case REQUEST_SPEAK_ONE_ENTRY:
                // The card's own text is spoken in the recognition language, and its translation
                // in the language stored with it.
                speak(card.getValue(), getRecognitionLang());
                break;
            case REQUEST_SPEAK_TRANSLATED_ONE_ENTRY:
                speak(card.getTranslatedValue(), card.getTranslatedLang());
                break;
            case REQUEST_SHARE_ONE_ENTRY:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, card.getValue());
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share)));
                break;
            case REQUEST_SAVE_ONE_ENTRY:
                // Writes the whole list, not just this card.
                saveCards();
                Toast.makeText(this, getResources().getString(R.string.msg_saved), Toast.LENGTH_SHORT).show();
                break;
            case REQUEST_DELETE_ONE_ENTRY:
                cardAdapter.remove(position);
                updateEmptyState();
                break;
            case REQUEST_INFO_ONE_ENTRY:
                showCardColor(card);
                break;
            case REQUEST_GO_TO_POSITION:
                recyclerView.scrollToPosition(position);
                break;
        }
    }

    /**
     * The recognition language setting, a language tag such as "en-US"; by default the device's.
     */
    public static String getRecognitionLang() {
        return mSettingsPreferences.getString("key_recognition_language", Locale.getDefault().toLanguageTag());
    }

    public Handler findUiHandler() {
        return uiHandler;
    }

    /**
     * The event carries the user's uid when a user record exists; otherwise the bundle is empty.
     */
    public void logFirebaseEvent(String name) {
        Bundle bundle = new Bundle();
        if (mDatabaseUser != null) {
            bundle.putString("uid", mDatabaseUser.getUid());
        }
        mFirebaseAnalytics.logEvent(name, bundle);
    }

    /**
     * Each text becomes a TextData of the given type, and the batch is inserted at index 0 in its
     * given order: adding ["a","b"] to [x] gives [a, b, x]. The whole adapter is refreshed because
     * every existing row shifts, and the list scrolls to the top so the new cards are visible.
     */
    private void addCards(List<String> texts, int type) {
        List<TextData> cards = new ArrayList<>();
        for (String text : texts) {
            cards.add(new TextData(text, type));
        }
        textDataList.addAll(0, cards);
        cardAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        updateEmptyState();
    }

    /**
     * The four empty-state views are shown together only while there are no cards, and hidden
     * otherwise.
     */
    private void updateEmptyState() {
        int visibility = textDataList.isEmpty() ? View.VISIBLE : View.GONE;
        for (int id : new int[]{R.id.image_empty, R.id.text_empty, R.id.empty_start_Chat_GiPiTy, R.id.empty_start_Chat_GiPiTy_txt}) {
            findViewById(id).setVisibility(visibility);
        }
    }

    /**
     * An empty list is used when nothing is stored under "cards" or when Gson yields null.
     */
    private ArrayList<TextData> loadCards() {
        ArrayList<TextData> cards = new Gson().fromJson(mPreferences.getString("cards", ""),
                new TypeToken<ArrayList<TextData>>() {
                }.getType());
        return cards != null ? cards : new ArrayList<>();
    }

    private void saveCards() {
        // The write goes to disk in the background.
        mPreferences.edit().putString("cards", new Gson().toJson(textDataList)).apply();
    }

    /**
     * Started for a result, so that ChatActivity's save-messages and credits result codes reach
     * onActivityResult. A string resource is passed under "EXTRA_K".
     */
    private void startChat() {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("EXTRA_K", getResources().getString(R.string.openai_api_key));
        startActivityForResult(intent, REQUEST_AI_ASK);
    }

    /**
     * Asks for free-form recognition in the recognition language. When no installed activity
     * handles the intent, a toast is shown instead.
     */
    private void askSpeech() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, getRecognitionLang());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getResources().getString(R.string.speak_google_dialog));
        try {
            startActivityForResult(intent, REQUEST_INSERT_SPEECH);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getResources().getString(R.string.speak_google_dialog_not_supported), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The source language is the language part of the recognition tag, so "en-US" gives "en". The
     * target is the spinner's selected item, which has to be a language code that ML Kit accepts.
     * The model is downloaded on first use, then the text is translated, and only a success
     * updates the card.
     */
    private void translate(int position, String text) {
        String language = (String) binding.appBarMain.languageSpinner.getSelectedItem();
        Translator translator = Translation.getClient(new TranslatorOptions.Builder()
                .setSourceLanguage(Locale.forLanguageTag(getRecognitionLang()).getLanguage())
                .setTargetLanguage(language)
                .build());
        translator.downloadModelIfNeeded()
                .onSuccessTask(unused -> translator.translate(text))
                .addOnSuccessListener(translated -> cardAdapter.translateItem(position, translated, language));
    }

    private void speak(String text, String languageTag) {
        // QUEUE_FLUSH cuts off whatever is being spoken, so tapping another card replaces the
        // current speech.
        TTS.setLanguage(Locale.forLanguageTag(languageTag));
        TTS.speak(text, TextToSpeech.QUEUE_FLUSH, null, "card");
    }

    /**
     * The popup_temp_brush dialog: its seek bars mix the card's colour, done keeps it as #RRGGBB.
     */
    private void showCardColor(TextData card) {
        PopupTempBrushBinding brush = PopupTempBrushBinding.inflate(getLayoutInflater());
        // An empty colour starts the bars at white. Any other value must parse with
        // Color.parseColor, which throws on text it cannot read.
        int color = card.getColorValue().isEmpty() ? Color.WHITE : Color.parseColor(card.getColorValue());
        brush.brushRedSeek.setProgress(Color.red(color));
        brush.brushGreenSeek.setProgress(Color.green(color));
        brush.brushBlueSeek.setProgress(Color.blue(color));
        SeekBar.OnSeekBarChangeListener mix = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The colour is rebuilt from all three bars whichever one moved. The mask drops
                // the alpha so "%06X" gives six digits: r 255, g 128, b 0 makes 0xFFFF8000, masked
                // to 0xFF8000, shown as "#FF8000".
                int mixed = Color.rgb(brush.brushRedSeek.getProgress(), brush.brushGreenSeek.getProgress(), brush.brushBlueSeek.getProgress());
                brush.brushColorLinear.setBackgroundColor(mixed);
                brush.brushEditColor.setText(String.format("#%06X", mixed & 0xFFFFFF));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        // Run once by hand so that the preview and the text show the starting colour before any
        // bar moves.
        mix.onProgressChanged(brush.brushRedSeek, 0, false);
        brush.brushRedSeek.setOnSeekBarChangeListener(mix);
        brush.brushGreenSeek.setOnSeekBarChangeListener(mix);
        brush.brushBlueSeek.setOnSeekBarChangeListener(mix);
        // show() returns the dialog, which the done button needs in order to dismiss it.
        AlertDialog dialog = new MaterialAlertDialogBuilder(this, R.style.CustomAlertDialog).setView(brush.getRoot()).show();
        brush.brushDone.setOnClickListener(v -> {
            // Stores the text that the bars keep in #RRGGBB form; it reaches storage on the next
            // pause or save action.
            card.setColorValue(brush.brushEditColor.getText().toString());
            cardAdapter.notifyDataSetChanged();
            dialog.dismiss();
        });
    }

    private void showBuyCredits() {
        BuyCreditsBinding buy = BuyCreditsBinding.inflate(getLayoutInflater());
        // Falls back to MAX_TOKENS_FREE when this device has no stored count.
        buy.currenttokens.setText(String.valueOf(mPreferences.getInt("tokens_cnt", MAX_TOKENS_FREE)));
        // Kept in a field so that showUnpaid can later change this dialog's title.
        alertDialogPremium = new MaterialAlertDialogBuilder(this, R.style.CustomAlertDialog).setView(buy.getRoot()).create();
        // Each button queries a single in-app product id.
        buy.button500.setOnClickListener(v -> buyCredits("5000credits"));
        buy.button1000.setOnClickListener(v -> buyCredits("10000credits"));
        buy.button5000.setOnClickListener(v -> buyCredits("50000credits"));
        buy.close.setOnClickListener(v -> alertDialogPremium.dismiss());
        alertDialogPremium.show();
    }

    private void buyCredits(String productId) {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build()))
                .build();
        // On an OK response with details, the purchase flow starts for the first product. An error
        // or an empty result posts the unpaid message instead.
        billingClient.queryProductDetailsAsync(params, (billingResult, productDetails) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetails.isEmpty()) {
                billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails.get(0)).build()))
                        .build());
            } else {
                uiHandler.post(this::showUnpaid);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Any response other than OK, including the user cancelling, shows the unpaid message.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            uiHandler.post(this::showUnpaid);
            return;
        }
        // Only purchases in the PURCHASED state are consumed, so pending ones wait for a later
        // update. Each one is consumed with its first product id through PurchaseConsumeListener.
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                        new PurchaseConsumeListener(this, purchase.getProducts().get(0), purchase));
            }
        }
    }

    private void showUnpaid() {
        // Null until the buy credits dialog has been opened once; the title view is looked up
        // inside that dialog.
        if (alertDialogPremium != null) {
            ((TextView) alertDialogPremium.findViewById(R.id.title)).setText(R.string.purchase_unpaid);
        }
    }
}
