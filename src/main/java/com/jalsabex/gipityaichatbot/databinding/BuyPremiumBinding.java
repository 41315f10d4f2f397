/*
 * Gives typed, non-null access to seven child views of the buy_premium layout under a ScrollView
 * root: four TextViews, a Button, a close ImageButton and an ImageView. inflate builds the tree
 * and bind looks up each child by id. The binding is built only if all are found; otherwise bind
 * throws with the name of the first missing id.
 */
package com.jalsabex.gipityaichatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalsabex.gipityaichatbot.R;

public final class BuyPremiumBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView bonusPrice;

  @NonNull
  public final Button buttonBonus;

  @NonNull
  public final TextView cancelSubTitle;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageView imageButtonLogo;

  @NonNull
  public final TextView introBonusPrice;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind creates instances, after checking every argument for null.
   */
  private BuyPremiumBinding(@NonNull ScrollView rootView, @NonNull TextView bonusPrice,
      @NonNull Button buttonBonus, @NonNull TextView cancelSubTitle, @NonNull ImageButton close,
      @NonNull ImageView imageButtonLogo, @NonNull TextView introBonusPrice,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bonusPrice = bonusPrice;
    this.buttonBonus = buttonBonus;
    this.cancelSubTitle = cancelSubTitle;
    this.close = close;
    this.imageButtonLogo = imageButtonLogo;
    this.introBonusPrice = introBonusPrice;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the new root rather than parent, so bind receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.buy_premium, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyPremiumBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Breaking out jumps past the return to the throw below, with id naming the lookup that
    // returned null.
    missingId: {
      // Checks run in field order, so with bonus_price and title both missing, only bonus_price is
      // reported.
      id = R.id.bonus_price;
      TextView bonusPrice = rootView.findViewById(id);
      if (bonusPrice == null) {
        break missingId;
      }

      id = R.id.button_bonus;
      Button buttonBonus = rootView.findViewById(id);
      if (buttonBonus == null) {
        break missingId;
      }

      id = R.id.cancel_sub_title;
      TextView cancelSubTitle = rootView.findViewById(id);
      if (cancelSubTitle == null) {
        break missingId;
      }

      // close, imageButtonLogo and title are ids also looked up by BuyCreditsBinding; because
      // findViewById searches only rootView's tree, each binding takes the view from its own
      // layout.
      id = R.id.close;
      ImageButton close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.imageButtonLogo;
      ImageView imageButtonLogo = rootView.findViewById(id);
      if (imageButtonLogo == null) {
        break missingId;
      }

      id = R.id.intro_bonus_price;
      TextView introBonusPrice = rootView.findViewById(id);
      if (introBonusPrice == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ScrollView; another root type makes this cast throw ClassCastException.
      return new BuyPremiumBinding((ScrollView) rootView, bonusPrice, buttonBonus, cancelSubTitle,
          close, imageButtonLogo, introBonusPrice, title);
    }
    // Turns the id into "package:id/name", e.g. "com.jalsabex.gipityaichatbot:id/bonus_price", for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
