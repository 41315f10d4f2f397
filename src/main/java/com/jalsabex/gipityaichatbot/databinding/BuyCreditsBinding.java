/*
 * Gives typed, non-null access to seven child views of the buy_credits layout under a ScrollView
 * root: four Buttons, a close ImageButton, an ImageView and a title TextView. inflate builds the
 * tree. bind finds each child by id in declaration order and builds the binding only when all are
 * present; otherwise it throws with the name of the first missing id.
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

public final class BuyCreditsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button1000;

  @NonNull
  public final Button button500;

  @NonNull
  public final Button button5000;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final Button currenttokens;

  @NonNull
  public final ImageView imageButtonLogo;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only source of instances and every stored view has already passed its
   * null check.
   */
  private BuyCreditsBinding(@NonNull ScrollView rootView, @NonNull Button button1000,
      @NonNull Button button500, @NonNull Button button5000, @NonNull ImageButton close,
      @NonNull Button currenttokens, @NonNull ImageView imageButtonLogo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button1000 = button1000;
    this.button500 = button500;
    this.button5000 = button5000;
    this.close = close;
    this.currenttokens = currenttokens;
    this.imageButtonLogo = imageButtonLogo;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams for the root, while false keeps the returned view the new root,
    // which bind requires.
    View root = inflater.inflate(R.layout.buy_credits, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyCreditsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from any lookup exits this block past the return, leaving id on the view that was
    // not found.
    missingId: {
      id = R.id.button_1000;
      Button button1000 = rootView.findViewById(id);
      if (button1000 == null) {
        break missingId;
      }

      id = R.id.button_500;
      Button button500 = rootView.findViewById(id);
      if (button500 == null) {
        break missingId;
      }

      id = R.id.button_5000;
      Button button5000 = rootView.findViewById(id);
      if (button5000 == null) {
        break missingId;
      }

      // close, imageButtonLogo and title use ids that BuyPremiumBinding also looks up; since the
      // search is scoped to rootView, each binding gets its own layout's views.
      id = R.id.close;
      ImageButton close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.currenttokens;
      Button currenttokens = rootView.findViewById(id);
      if (currenttokens == null) {
        break missingId;
      }

      id = R.id.imageButtonLogo;
      ImageView imageButtonLogo = rootView.findViewById(id);
      if (imageButtonLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // ScrollView takes one direct child, so these views are nested below it and findViewById
      // still reaches them; the cast throws ClassCastException for any other root type.
      return new BuyCreditsBinding((ScrollView) rootView, button1000, button500, button5000, close,
          currenttokens, imageButtonLogo, title);
    }
    // Gives a name such as "com.jalsabex.gipityaichatbot:id/close" instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
