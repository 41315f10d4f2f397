/*
 * Gives typed access to the views of the card_base layout: a card holding two text inputs, each
 * inside its input layout, an inner constraint layout, four image buttons and four image views. An
 * instance comes either from inflate, which builds the layout and then passes its root to bind, or
 * from bind called directly on a view tree that already exists. bind finds every required id
 * before it calls the constructor, so a finished instance holds no null view. An absent id ends in
 * a NullPointerException that names that resource.
 */
package com.jalsabex.gipityaichatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalsabex.gipityaichatbot.R;

/**
 * All view fields are final and are set only through the private constructor, which only bind
 * calls. A binding therefore stays tied to the single view tree it was built from.
 */
public final class CardBaseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextInputEditText FoundText;

  @NonNull
  public final TextInputLayout FoundTextLayout;

  @NonNull
  public final TextInputEditText TranslatedText;

  @NonNull
  public final TextInputLayout TranslatedTextLayout;

  /**
   * This is the root view itself, cast to CardView, so card and getRoot() return the same object.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageButton cardDelete;

  @NonNull
  public final ImageButton cardInfoText;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageButton cardOpenLink;

  @NonNull
  public final ImageButton cardSpeechTranslated;

  @NonNull
  public final ImageView saveText;

  @NonNull
  public final ImageView sendText;

  @NonNull
  public final ImageView speechText;

  @NonNull
  public final ImageView translateText;

  private CardBaseBinding(@NonNull CardView rootView, @NonNull TextInputEditText FoundText,
      @NonNull TextInputLayout FoundTextLayout, @NonNull TextInputEditText TranslatedText,
      @NonNull TextInputLayout TranslatedTextLayout, @NonNull CardView card,
      @NonNull ImageButton cardDelete, @NonNull ImageButton cardInfoText,
      @NonNull ConstraintLayout cardLayout, @NonNull ImageButton cardOpenLink,
      @NonNull ImageButton cardSpeechTranslated, @NonNull ImageView saveText,
      @NonNull ImageView sendText, @NonNull ImageView speechText,
      @NonNull ImageView translateText) {
    this.rootView = rootView;
    this.FoundText = FoundText;
    this.FoundTextLayout = FoundTextLayout;
    this.TranslatedText = TranslatedText;
    this.TranslatedTextLayout = TranslatedTextLayout;
    this.card = card;
    this.cardDelete = cardDelete;
    this.cardInfoText = cardInfoText;
    this.cardLayout = cardLayout;
    this.cardOpenLink = cardOpenLink;
    this.cardSpeechTranslated = cardSpeechTranslated;
    this.saveText = saveText;
    this.sendText = sendText;
    this.speechText = speechText;
    this.translateText = translateText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when a parent is given. The parent still shapes the root's
    // layout parameters, and the add below is the only place the view gets attached, so it is
    // added once.
    View root = inflater.inflate(R.layout.card_base, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException. A null
    // parent is only workable when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks a required id fails the same way whether
    // it was just inflated or handed in by the caller.
    return bind(root);
  }

  @NonNull
  public static CardBaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The lookups run in a fixed order and id keeps the last one tried. When several views are
      // absent, only the first in this order is reported.
      id = R.id.FoundText;
      TextInputEditText FoundText = rootView.findViewById(id);
      if (FoundText == null) {
        break missingId;
      }

      id = R.id.FoundTextLayout;
      TextInputLayout FoundTextLayout = rootView.findViewById(id);
      if (FoundTextLayout == null) {
        break missingId;
      }

      id = R.id.TranslatedText;
      TextInputEditText TranslatedText = rootView.findViewById(id);
      if (TranslatedText == null) {
        break missingId;
      }

      id = R.id.TranslatedTextLayout;
      TextInputLayout TranslatedTextLayout = rootView.findViewById(id);
      if (TranslatedTextLayout == null) {
        break missingId;
      }

      // This cast runs after the four text-field lookups and before the rest. A root that is not a
      // CardView but has all four text views throws ClassCastException here, before any later
      // missing id can be reported.
      CardView card = (CardView) rootView;

      id = R.id.card_delete;
      ImageButton cardDelete = rootView.findViewById(id);
      if (cardDelete == null) {
        break missingId;
      }

      id = R.id.card_info_text;
      ImageButton cardInfoText = rootView.findViewById(id);
      if (cardInfoText == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.card_open_link;
      ImageButton cardOpenLink = rootView.findViewById(id);
      if (cardOpenLink == null) {
        break missingId;
      }

      id = R.id.card_speech_translated;
      ImageButton cardSpeechTranslated = rootView.findViewById(id);
      if (cardSpeechTranslated == null) {
        break missingId;
      }

      id = R.id.saveText;
      ImageView saveText = rootView.findViewById(id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.sendText;
      ImageView sendText = rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.speechText;
      ImageView speechText = rootView.findViewById(id);
      if (speechText == null) {
        break missingId;
      }

      id = R.id.translateText;
      ImageView translateText = rootView.findViewById(id);
      if (translateText == null) {
        break missingId;
      }

      // This line is reached only after every lookup has succeeded. The root is passed twice, once
      // as the root and once as card.
      return new CardBaseBinding((CardView) rootView, FoundText, FoundTextLayout, TranslatedText,
          TranslatedTextLayout, card, cardDelete, cardInfoText, cardLayout, cardOpenLink,
          cardSpeechTranslated, saveText, sendText, speechText, translateText);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/card_delete,
    // so the message shows the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
