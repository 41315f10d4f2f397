/*
 * View binding for the activity_camera layout: it inflates the layout and looks up fourteen
 * required child views by id. It holds them as final fields next to the root ConstraintLayout.
 * Both inflate overloads end in bind, which checks the views in a fixed order. If one is absent,
 * bind throws a NullPointerException naming the first absent id, so a binding is never built with
 * a missing view.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalsabex.gipityaichatbot.R;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the view it is given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView FoundView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final ImageView cropArea;

  @NonNull
  public final ImageView ivFlashControl;

  @NonNull
  public final ImageView overlayView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextInputEditText qrCodeFoundText;

  @NonNull
  public final TextInputLayout qrCodeFoundTextLayout;

  @NonNull
  public final ConstraintLayout resultContainer;

  @NonNull
  public final TextView resultView;

  @NonNull
  public final ImageView scanSettings;

  @NonNull
  public final TextView scanSettingsTxt;

  @NonNull
  public final Switch switchImg;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView FoundView,
      @NonNull MaterialButton btnAdd, @NonNull Button btnReturn, @NonNull ImageView cropArea,
      @NonNull ImageView ivFlashControl, @NonNull ImageView overlayView,
      @NonNull PreviewView previewView, @NonNull TextInputEditText qrCodeFoundText,
      @NonNull TextInputLayout qrCodeFoundTextLayout, @NonNull ConstraintLayout resultContainer,
      @NonNull TextView resultView, @NonNull ImageView scanSettings,
      @NonNull TextView scanSettingsTxt, @NonNull Switch switchImg) {
    this.rootView = rootView;
    this.FoundView = FoundView;
    this.btnAdd = btnAdd;
    this.btnReturn = btnReturn;
    this.cropArea = cropArea;
    this.ivFlashControl = ivFlashControl;
    this.overlayView = overlayView;
    this.previewView = previewView;
    this.qrCodeFoundText = qrCodeFoundText;
    this.qrCodeFoundTextLayout = qrCodeFoundTextLayout;
    this.resultContainer = resultContainer;
    this.resultView = resultView;
    this.scanSettings = scanSettings;
    this.scanSettingsTxt = scanSettingsTxt;
    this.switchImg = switchImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not applied by a
   * parent.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached so that bind runs before any attaching; the root is
    // added to the parent afterwards only when requested. attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the whole subtree under rootView, and the first null result ends the
   * checks.
   */
  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so after a break, id holds exactly the missing
    // view's id.
    missingId: {
      id = R.id.FoundView;
      ImageView FoundView = rootView.findViewById(id);
      if (FoundView == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      MaterialButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_return;
      Button btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.crop_area;
      ImageView cropArea = rootView.findViewById(id);
      if (cropArea == null) {
        break missingId;
      }

      id = R.id.ivFlashControl;
      ImageView ivFlashControl = rootView.findViewById(id);
      if (ivFlashControl == null) {
        break missingId;
      }

      id = R.id.overlayView;
      ImageView overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.qrCodeFoundText;
      TextInputEditText qrCodeFoundText = rootView.findViewById(id);
      if (qrCodeFoundText == null) {
        break missingId;
      }

      id = R.id.qrCodeFoundTextLayout;
      TextInputLayout qrCodeFoundTextLayout = rootView.findViewById(id);
      if (qrCodeFoundTextLayout == null) {
        break missingId;
      }

      id = R.id.resultContainer;
      ConstraintLayout resultContainer = rootView.findViewById(id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.resultView;
      TextView resultView = rootView.findViewById(id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.scanSettings;
      ImageView scanSettings = rootView.findViewById(id);
      if (scanSettings == null) {
        break missingId;
      }

      id = R.id.scanSettingsTxt;
      TextView scanSettingsTxt = rootView.findViewById(id);
      if (scanSettingsTxt == null) {
        break missingId;
      }

      id = R.id.switchImg;
      Switch switchImg = rootView.findViewById(id);
      if (switchImg == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ActivityCameraBinding((ConstraintLayout) rootView, FoundView, btnAdd, btnReturn,
          cropArea, ivFlashControl, overlayView, previewView, qrCodeFoundText, qrCodeFoundTextLayout,
          resultContainer, resultView, scanSettings, scanSettingsTxt, switchImg);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry such as
    // ...:id/crop_area, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
