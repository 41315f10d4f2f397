/*
 * Gives typed, non-null access to the views of the ai_grid layout under a CoordinatorLayout root:
 * eight aiChatSel CardViews, a ninth CardView, a GridLayout, a LinearLayout, three TextViews, a
 * text input with its layout, and a Button. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds all seventeen children by id and calls the private
 * constructor only after every lookup succeeds, so a binding object never exists with a view
 * missing. After that, callers only read the public final fields and getRoot, and nothing changes
 * once the object is built.
 */
package com.jalsabex.gipityaichatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalsabex.gipityaichatbot.R;

public final class AiGridBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which ViewBinding requires; its type is the one bind
   * casts the root to, so the two must agree.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public field here, set once from bind's lookup and never null, since bind throws
   * before construction if any lookup fails.
   */
  @NonNull
  public final CardView aiChatSelBrainstormideas;

  @NonNull
  public final CardView aiChatSelFriend;

  @NonNull
  public final CardView aiChatSelGrammar;

  @NonNull
  public final CardView aiChatSelListof;

  @NonNull
  public final CardView aiChatSelPostguru;

  @NonNull
  public final CardView aiChatSelRestaurant;

  @NonNull
  public final CardView aiChatSelSarcastic;

  @NonNull
  public final CardView aiChatSelStory;

  @NonNull
  public final LinearLayout customPromptCardview;

  @NonNull
  public final TextView custompromptTitle;

  @NonNull
  public final GridLayout mainGrid;

  @NonNull
  public final TextInputEditText promptCustomText;

  @NonNull
  public final TextInputLayout promptEditTextLayout;

  @NonNull
  public final Button savePrompt;

  @NonNull
  public final TextView subtitleGrid;

  @NonNull
  public final CardView timeCardview2;

  @NonNull
  public final TextView titleGrid;

  /**
   * Private, so bind is the only way to build an instance; arguments are stored in field order
   * without checks, relying on bind having tested each for null.
   */
  private AiGridBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView aiChatSelBrainstormideas, @NonNull CardView aiChatSelFriend,
      @NonNull CardView aiChatSelGrammar, @NonNull CardView aiChatSelListof,
      @NonNull CardView aiChatSelPostguru, @NonNull CardView aiChatSelRestaurant,
      @NonNull CardView aiChatSelSarcastic, @NonNull CardView aiChatSelStory,
      @NonNull LinearLayout customPromptCardview, @NonNull TextView custompromptTitle,
      @NonNull GridLayout mainGrid, @NonNull TextInputEditText promptCustomText,
      @NonNull TextInputLayout promptEditTextLayout, @NonNull Button savePrompt,
      @NonNull TextView subtitleGrid, @NonNull CardView timeCardview2,
      @NonNull TextView titleGrid) {
    this.rootView = rootView;
    this.aiChatSelBrainstormideas = aiChatSelBrainstormideas;
    this.aiChatSelFriend = aiChatSelFriend;
    this.aiChatSelGrammar = aiChatSelGrammar;
    this.aiChatSelListof = aiChatSelListof;
    this.aiChatSelPostguru = aiChatSelPostguru;
    this.aiChatSelRestaurant = aiChatSelRestaurant;
    this.aiChatSelSarcastic = aiChatSelSarcastic;
    this.aiChatSelStory = aiChatSelStory;
    this.customPromptCardview = customPromptCardview;
    this.custompromptTitle = custompromptTitle;
    this.mainGrid = mainGrid;
    this.promptCustomText = promptCustomText;
    this.promptEditTextLayout = promptEditTextLayout;
    this.savePrompt = savePrompt;
    this.subtitleGrid = subtitleGrid;
    this.timeCardview2 = timeCardview2;
    this.titleGrid = titleGrid;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a container and the
    // view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the root's layout_ attributes become LayoutParams for that parent, while
    // false makes inflate return the new root instead of parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.ai_grid, parent, false);
    // When attachToParent is true parent must be non-null, else addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labelled block is a shared failure exit: any break skips the return below and falls to
    // the throw, with id still holding the id whose lookup failed.
    missingId: {
      // Lookups run in field order and stop at the first failure, so if both
      // ai_chat_sel_brainstormideas and save_prompt are missing, only ai_chat_sel_brainstormideas
      // is reported.
      id = R.id.ai_chat_sel_brainstormideas;
      // findViewById searches rootView and all its descendants, so a view may sit at any depth; it
      // returns null when nothing has the id.
      CardView aiChatSelBrainstormideas = rootView.findViewById(id);
      if (aiChatSelBrainstormideas == null) {
        break missingId;
      }

      id = R.id.ai_chat_sel_friend;
      CardView aiChatSelFriend = rootView.findViewById(id);
      if (aiChatSelFriend == null) {
        break missingId;
      }

      id = R.id.ai_chat_sel_grammar;
      CardView aiChatSelGrammar = rootView.findViewById(id);
      if (aiChatSelGrammar == null) {
        break missingId;
      }

      id = R.id.ai_chat_sel_listof;
      CardView aiChatSelListof = rootView.findViewById(id);
      if (aiChatSelListof == null) {
        break missingId;
      }

      id = R.id.ai_chat_sel_postguru;
      CardView aiChatSelPostguru = rootView.findViewById(id);
      if (aiChatSelPostguru == null) {
        break missingId;
      }

      id = R.id.ai_chat_sel_restaurant;
      CardView aiChatSelRestaurant = rootView.findViewById(id);
      if (aiChatSelRestaurant == null) {
        break missingId;
      }

      id = R.id.ai_chat_sel_sarcastic;
      CardView aiChatSelSarcastic = rootView.findViewById(id);
      if (aiChatSelSarcastic == null) {
        break missingId;
      }

      id = R.id.ai_chat_sel_story;
      CardView aiChatSelStory = rootView.findViewById(id);
      if (aiChatSelStory == null) {
        break missingId;
      }

      id = R.id.customPromptCardview;
      LinearLayout customPromptCardview = rootView.findViewById(id);
      if (customPromptCardview == null) {
        break missingId;
      }

      id = R.id.customprompt_title;
      TextView custompromptTitle = rootView.findViewById(id);
      if (custompromptTitle == null) {
        break missingId;
      }

      id = R.id.mainGrid;
      GridLayout mainGrid = rootView.findViewById(id);
      if (mainGrid == null) {
        break missingId;
      }

      id = R.id.prompt_custom_text;
      TextInputEditText promptCustomText = rootView.findViewById(id);
      if (promptCustomText == null) {
        break missingId;
      }

      id = R.id.prompt_edit_text_layout;
      TextInputLayout promptEditTextLayout = rootView.findViewById(id);
      if (promptEditTextLayout == null) {
        break missingId;
      }

      id = R.id.save_prompt;
      Button savePrompt = rootView.findViewById(id);
      if (savePrompt == null) {
        break missingId;
      }

      id = R.id.subtitleGrid;
      TextView subtitleGrid = rootView.findViewById(id);
      if (subtitleGrid == null) {
        break missingId;
      }

      id = R.id.timeCardview2;
      CardView timeCardview2 = rootView.findViewById(id);
      if (timeCardview2 == null) {
        break missingId;
      }

      id = R.id.titleGrid;
      TextView titleGrid = rootView.findViewById(id);
      if (titleGrid == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new AiGridBinding((CoordinatorLayout) rootView, aiChatSelBrainstormideas,
          aiChatSelFriend, aiChatSelGrammar, aiChatSelListof, aiChatSelPostguru,
          aiChatSelRestaurant, aiChatSelSarcastic, aiChatSelStory, customPromptCardview,
          custompromptTitle, mainGrid, promptCustomText, promptEditTextLayout, savePrompt,
          subtitleGrid, timeCardview2, titleGrid);
    }
    // getResourceName gives "package:type/entry", e.g.
    // "com.jalsabex.gipityaichatbot:id/save_prompt", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so a successful bind never gets here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
