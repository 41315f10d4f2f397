/*
 * Gives typed access to the item_message_received layout: a ConstraintLayout row holding the
 * message body and time text views, a nested items container, and five image views. inflate builds
 * the row and passes its root to bind, and bind can also be called on a row that already exists.
 * bind resolves all eight ids in order and constructs the binding only when every one is present.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.jalsabex.gipityaichatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalsabex.gipityaichatbot.R;

/**
 * The field and id names match the sent-message binding's exactly. The two classes expose the same
 * fields while inflating different layouts.
 */
public final class ItemMessageReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView copyText;

  /**
   * itemsContainer is a separate ConstraintLayout found by its own id inside the root. It is not
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout itemsContainer;

  @NonNull
  public final ImageView saveText;

  @NonNull
  public final ImageView searchText;

  @NonNull
  public final ImageView shareText;

  @NonNull
  public final ImageView speakText;

  @NonNull
  public final TextView textMessageBody;

  @NonNull
  public final TextView textMessageTime;

  private ItemMessageReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView copyText, @NonNull ConstraintLayout itemsContainer,
      @NonNull ImageView saveText, @NonNull ImageView searchText, @NonNull ImageView shareText,
      @NonNull ImageView speakText, @NonNull TextView textMessageBody,
      @NonNull TextView textMessageTime) {
    this.rootView = rootView;
    this.copyText = copyText;
    this.itemsContainer = itemsContainer;
    this.saveText = saveText;
    this.searchText = searchText;
    this.shareText = shareText;
    this.speakText = speakText;
    this.textMessageBody = textMessageBody;
    this.textMessageTime = textMessageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row's layout_ attributes unapplied. Passing a parent gives the row
    // parameters that suit it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_received, parent, false);
    // The inflater is always called with false, and attachment happens only here. true with a null
    // parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. A different type fails with ClassCastException, but only
   * after all eight lookups succeed.
   */
  @NonNull
  public static ItemMessageReceivedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The order is copyText, itemsContainer, saveText, searchText, shareText, speakText, then
      // the body and time. id keeps the one last tried.
      id = R.id.copyText;
      ImageView copyText = rootView.findViewById(id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.itemsContainer;
      ConstraintLayout itemsContainer = rootView.findViewById(id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.saveText;
      ImageView saveText = rootView.findViewById(id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.searchText;
      ImageView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.shareText;
      ImageView shareText = rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.speakText;
      ImageView speakText = rootView.findViewById(id);
      if (speakText == null) {
        break missingId;
      }

      id = R.id.text_message_body;
      TextView textMessageBody = rootView.findViewById(id);
      if (textMessageBody == null) {
        break missingId;
      }

      id = R.id.text_message_time;
      TextView textMessageTime = rootView.findViewById(id);
      if (textMessageTime == null) {
        break missingId;
      }

      // This line is reached only when all lookups are non-null, so no field of the new binding is
      // null.
      return new ItemMessageReceivedBinding((ConstraintLayout) rootView, copyText, itemsContainer,
          saveText, searchText, shareText, speakText, textMessageBody, textMessageTime);
    }
    // For example, if copyText and text_message_time are both absent, the first lookup breaks out
    // early. The message names copyText, and the time view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
