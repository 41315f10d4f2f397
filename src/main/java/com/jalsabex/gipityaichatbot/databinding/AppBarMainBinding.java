/*
 * Gives typed, non-null access to the eleven child views of the app_bar_main layout under a
 * CoordinatorLayout root: five FloatingActionButtons, two Buttons, a BottomAppBar, a Toolbar, a
 * Spinner and a Guideline. inflate builds the tree and hands its root to bind. bind looks each
 * child up by id in a fixed order and calls the private constructor only once all are found;
 * otherwise it throws, naming the first id that failed.
 */
package com.jalsabex.gipityaichatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalsabex.gipityaichatbot.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionsAdswatch;

  @NonNull
  public final BottomAppBar bottomBar;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionButton fabAichat;

  @NonNull
  public final FloatingActionButton fabLoadCamera;

  @NonNull
  public final FloatingActionButton fabNew;

  @NonNull
  public final FloatingActionButton fabSpeak;

  /**
   * A Guideline is a ConstraintLayout helper view; bind requires it like any other child, so the
   * layout must give it the guideline id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Spinner languageSpinner;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button translateLangItem;

  /**
   * Private, so instances come only from bind; each argument is stored as given and is non-null
   * because bind checked it.
   */
  private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull Button actionsAdswatch,
      @NonNull BottomAppBar bottomBar, @NonNull FloatingActionButton fab,
      @NonNull FloatingActionButton fabAichat, @NonNull FloatingActionButton fabLoadCamera,
      @NonNull FloatingActionButton fabNew, @NonNull FloatingActionButton fabSpeak,
      @NonNull Guideline guideline, @NonNull Spinner languageSpinner, @NonNull Toolbar toolbar,
      @NonNull Button translateLangItem) {
    this.rootView = rootView;
    this.actionsAdswatch = actionsAdswatch;
    this.bottomBar = bottomBar;
    this.fab = fab;
    this.fabAichat = fabAichat;
    this.fabLoadCamera = fabLoadCamera;
    this.fabNew = fabNew;
    this.fabSpeak = fabSpeak;
    this.guideline = guideline;
    this.languageSpinner = languageSpinner;
    this.toolbar = toolbar;
    this.translateLangItem = translateLangItem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into LayoutParams and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the new root rather than parent, and bind needs the root.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any break leaves this block, skips the return and reaches the throw with id set to the
    // failed lookup.
    missingId: {
      // Lookups stop at the first null, so when several views are missing only the earliest in
      // this order is named, e.g. actions_adswatch before toolbar.
      id = R.id.actions_adswatch;
      Button actionsAdswatch = rootView.findViewById(id);
      if (actionsAdswatch == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      BottomAppBar bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab_aichat;
      FloatingActionButton fabAichat = rootView.findViewById(id);
      if (fabAichat == null) {
        break missingId;
      }

      id = R.id.fab_load_camera;
      FloatingActionButton fabLoadCamera = rootView.findViewById(id);
      if (fabLoadCamera == null) {
        break missingId;
      }

      id = R.id.fab_new;
      FloatingActionButton fabNew = rootView.findViewById(id);
      if (fabNew == null) {
        break missingId;
      }

      id = R.id.fab_speak;
      FloatingActionButton fabSpeak = rootView.findViewById(id);
      if (fabSpeak == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.language_spinner;
      Spinner languageSpinner = rootView.findViewById(id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.translate_lang_item;
      Button translateLangItem = rootView.findViewById(id);
      if (translateLangItem == null) {
        break missingId;
      }

      // Assumes the layout root is a CoordinatorLayout; a different root type throws
      // ClassCastException here.
      return new AppBarMainBinding((CoordinatorLayout) rootView, actionsAdswatch, bottomBar, fab,
          fabAichat, fabLoadCamera, fabNew, fabSpeak, guideline, languageSpinner, toolbar,
          translateLangItem);
    }
    // Resolves the failed integer id to a "package:id/name" string, e.g.
    // "com.jalsabex.gipityaichatbot:id/fab_new", so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
