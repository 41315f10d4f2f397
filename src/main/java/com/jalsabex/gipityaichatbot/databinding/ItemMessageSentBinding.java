/*
 * Gives typed access to the item_message_sent layout, a ConstraintLayout row holding message body
 * and time text views, a nested items container, and copy, save, search, share and speak image
 * views. inflate creates the row and passes its root to bind, and bind can also be called on an
 * existing row. bind resolves all eight ids in a fixed order and builds the binding only when
 * every view exists. Otherwise it throws a NullPointerException that names the first missing id.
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
 * The fields and ids are the same as in the received-message binding. Only the inflated layout
 * differs, so the two layouts must keep the same ids.
 */
public final class ItemMessageSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView copyText;

  /**
   * This is a nested ConstraintLayout found by id, distinct from the root returned by getRoot().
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

  private ItemMessageSentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView copyText,
      @NonNull ConstraintLayout itemsContainer, @NonNull ImageView saveText,
      @NonNull ImageView searchText, @NonNull ImageView shareText, @NonNull ImageView speakText,
      @NonNull TextView textMessageBody, @NonNull TextView textMessageTime) {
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
  public static ItemMessageSentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the row root are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_sent, parent, false);
    // Attachment is done here rather than by the inflater. true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. Otherwise the cast at construction throws
   * ClassCastException once every lookup has passed.
   */
  @NonNull
  public static ItemMessageSentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The lookups run from copyText through speakText, then text_message_body and
      // text_message_time. id always holds the latest one, which the error message reads.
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

      // Every view was found by this point, so all fields of the returned binding are non-null.
      return new ItemMessageSentBinding((ConstraintLayout) rootView, copyText, itemsContainer,
          saveText, searchText, shareText, speakText, textMessageBody, textMessageTime);
    }
    // For example, if only shareText is absent, the message names it and the last three views are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
