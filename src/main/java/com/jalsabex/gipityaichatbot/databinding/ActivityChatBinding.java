/*
 * View binding for the activity_chat layout: it looks up thirteen required child views by id,
 * including a RecyclerView, a text input and a DotLoader, and keeps them as final fields beside
 * the root ConstraintLayout. inflate always hands the new view to bind. bind checks the views in
 * declaration order and throws a NullPointerException naming the first id it cannot find. A
 * returned binding therefore has every field non-null.
 */
package com.jalsabex.gipityaichatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bhargavms.dotloader.DotLoader;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalsabex.gipityaichatbot.R;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aiType;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final TextInputEditText messageEditText;

  @NonNull
  public final TextInputLayout messageEditTextLayout;

  @NonNull
  public final RecyclerView recyclerViewMessages;

  @NonNull
  public final ImageView sendImageChat;

  @NonNull
  public final ImageView sendMessageImage;

  @NonNull
  public final Switch switchSpeech;

  @NonNull
  public final DotLoader textDotLoader;

  @NonNull
  public final Button tokens;

  @NonNull
  public final ConstraintLayout tokensLayout;

  @NonNull
  public final ImageView videoCallImage;

  @NonNull
  public final ImageView voiceChat;

  /**
   * Private; only bind constructs instances, and only after all thirteen lookups succeed.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aiType,
      @NonNull ImageView imageEmpty, @NonNull TextInputEditText messageEditText,
      @NonNull TextInputLayout messageEditTextLayout, @NonNull RecyclerView recyclerViewMessages,
      @NonNull ImageView sendImageChat, @NonNull ImageView sendMessageImage,
      @NonNull Switch switchSpeech, @NonNull DotLoader textDotLoader, @NonNull Button tokens,
      @NonNull ConstraintLayout tokensLayout, @NonNull ImageView videoCallImage,
      @NonNull ImageView voiceChat) {
    this.rootView = rootView;
    this.aiType = aiType;
    this.imageEmpty = imageEmpty;
    this.messageEditText = messageEditText;
    this.messageEditTextLayout = messageEditTextLayout;
    this.recyclerViewMessages = recyclerViewMessages;
    this.sendImageChat = sendImageChat;
    this.sendMessageImage = sendMessageImage;
    this.switchSpeech = switchSpeech;
    this.textDotLoader = textDotLoader;
    this.tokens = tokens;
    this.tokensLayout = tokensLayout;
    this.videoCallImage = videoCallImage;
    this.voiceChat = voiceChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent and without attaching.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true, the root is added to parent
    // after inflation, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are found anywhere in the subtree below rootView, not only among its direct children.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so when a view is absent, the break leaves with that view's id
    // for the error message.
    missingId: {
      id = R.id.ai_type;
      TextView aiType = rootView.findViewById(id);
      if (aiType == null) {
        break missingId;
      }

      id = R.id.image_empty;
      ImageView imageEmpty = rootView.findViewById(id);
      if (imageEmpty == null) {
        break missingId;
      }

      id = R.id.message_edit_text;
      TextInputEditText messageEditText = rootView.findViewById(id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.message_edit_text_layout;
      TextInputLayout messageEditTextLayout = rootView.findViewById(id);
      if (messageEditTextLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_messages;
      RecyclerView recyclerViewMessages = rootView.findViewById(id);
      if (recyclerViewMessages == null) {
        break missingId;
      }

      id = R.id.send_image_chat;
      ImageView sendImageChat = rootView.findViewById(id);
      if (sendImageChat == null) {
        break missingId;
      }

      id = R.id.send_message_image;
      ImageView sendMessageImage = rootView.findViewById(id);
      if (sendMessageImage == null) {
        break missingId;
      }

      id = R.id.switch_speech;
      Switch switchSpeech = rootView.findViewById(id);
      if (switchSpeech == null) {
        break missingId;
      }

      id = R.id.text_dot_loader;
      DotLoader textDotLoader = rootView.findViewById(id);
      if (textDotLoader == null) {
        break missingId;
      }

      id = R.id.tokens;
      Button tokens = rootView.findViewById(id);
      if (tokens == null) {
        break missingId;
      }

      id = R.id.tokens_layout;
      ConstraintLayout tokensLayout = rootView.findViewById(id);
      if (tokensLayout == null) {
        break missingId;
      }

      id = R.id.video_call_image;
      ImageView videoCallImage = rootView.findViewById(id);
      if (videoCallImage == null) {
        break missingId;
      }

      id = R.id.voice_chat;
      ImageView voiceChat = rootView.findViewById(id);
      if (voiceChat == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityChatBinding((ConstraintLayout) rootView, aiType, imageEmpty,
          messageEditText, messageEditTextLayout, recyclerViewMessages, sendImageChat,
          sendMessageImage, switchSpeech, textDotLoader, tokens, tokensLayout, videoCallImage,
          voiceChat);
    }
    // getResourceName gives the readable package:id/entry form of the missing id, such as
    // ...:id/voice_chat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
