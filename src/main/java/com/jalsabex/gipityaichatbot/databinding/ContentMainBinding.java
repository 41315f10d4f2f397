/*
 * Gives typed access to the content_main layout, a ConstraintLayout holding an AdView banner, a
 * RecyclerView list, a progress bar, an empty-state image and text, a start image with a button,
 * and an ad-loading text. inflate builds the layout and passes its root to bind, or bind can be
 * called on a tree that already exists. bind checks all eight ids in a fixed order and constructs
 * the binding only when each is present. The first absent one is named in a NullPointerException.
 */
package com.jalsabex.gipityaichatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.jalsabex.gipityaichatbot.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AdView comes from the Google Mobile Ads library. The binding only holds the reference and
   * leaves loading ads to its callers.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView emptyStartChatGiPiTy;

  @NonNull
  public final MaterialButton emptyStartChatGiPiTyTxt;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The field keeps the spelling of its layout id, recylcerViewParent. Renaming one without the
   * other breaks the lookup in bind.
   */
  @NonNull
  public final RecyclerView recylcerViewParent;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView txtAdsLoading;

  private ContentMainBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull ImageView emptyStartChatGiPiTy, @NonNull MaterialButton emptyStartChatGiPiTyTxt,
      @NonNull ImageView imageEmpty, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recylcerViewParent, @NonNull TextView textEmpty,
      @NonNull TextView txtAdsLoading) {
    this.rootView = rootView;
    this.adView = adView;
    this.emptyStartChatGiPiTy = emptyStartChatGiPiTy;
    this.emptyStartChatGiPiTyTxt = emptyStartChatGiPiTyTxt;
    this.imageEmpty = imageEmpty;
    this.progressBar = progressBar;
    this.recylcerViewParent = recylcerViewParent;
    this.textEmpty = textEmpty;
    this.txtAdsLoading = txtAdsLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    // Attaching happens only here, after inflation with false, so the view is added once. true
    // with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or construction throws ClassCastException after all
   * lookups pass.
   */
  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The lookups go in this order: adView, the empty-start image, its button, the empty image,
      // progressBar, the list, the empty text, then the ads-loading text. id keeps the last one
      // tried.
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.empty_start_Chat_GiPiTy;
      ImageView emptyStartChatGiPiTy = rootView.findViewById(id);
      if (emptyStartChatGiPiTy == null) {
        break missingId;
      }

      id = R.id.empty_start_Chat_GiPiTy_txt;
      // This id is bound as a MaterialButton, even though its name ends in txt. The view in the
      // layout must be that type, or the assignment fails with ClassCastException.
      MaterialButton emptyStartChatGiPiTyTxt = rootView.findViewById(id);
      if (emptyStartChatGiPiTyTxt == null) {
        break missingId;
      }

      id = R.id.image_empty;
      ImageView imageEmpty = rootView.findViewById(id);
      if (imageEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recylcerViewParent;
      RecyclerView recylcerViewParent = rootView.findViewById(id);
      if (recylcerViewParent == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = rootView.findViewById(id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.txt_ads_loading;
      TextView txtAdsLoading = rootView.findViewById(id);
      if (txtAdsLoading == null) {
        break missingId;
      }

      return new ContentMainBinding((ConstraintLayout) rootView, adView, emptyStartChatGiPiTy,
          emptyStartChatGiPiTyTxt, imageEmpty, progressBar, recylcerViewParent, textEmpty,
          txtAdsLoading);
    }
    // For example, if only progressBar is absent, id still equals R.id.progressBar here. The
    // message gives its full resource name, and the later three views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
