/*
 * Wraps the brush popup layout, whose root is a CardView, in a typed holder with three seek bars,
 * an edit text, a button and a relative layout. inflate loads the layout and hands the root to
 * bind, which looks up each view by ID in a fixed order. bind stops at the first absent view with
 * an exception naming its resource, so every binding it returns holds all six views. Callers get
 * the views through these public final fields.
 */
package com.jalsabex.gipityaichatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalsabex.gipityaichatbot.R;

public final class PopupTempBrushBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SeekBar brushBlueSeek;

  @NonNull
  public final RelativeLayout brushColorLinear;

  @NonNull
  public final Button brushDone;

  @NonNull
  public final EditText brushEditColor;

  @NonNull
  public final SeekBar brushGreenSeek;

  @NonNull
  public final SeekBar brushRedSeek;

  private PopupTempBrushBinding(@NonNull CardView rootView, @NonNull SeekBar brushBlueSeek,
      @NonNull RelativeLayout brushColorLinear, @NonNull Button brushDone,
      @NonNull EditText brushEditColor, @NonNull SeekBar brushGreenSeek,
      @NonNull SeekBar brushRedSeek) {
    this.rootView = rootView;
    this.brushBlueSeek = brushBlueSeek;
    this.brushColorLinear = brushColorLinear;
    this.brushDone = brushDone;
    this.brushEditColor = brushEditColor;
    this.brushGreenSeek = brushGreenSeek;
    this.brushRedSeek = brushRedSeek;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters stay unset until the caller adds it
   * to a container.
   */
  @NonNull
  public static PopupTempBrushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTempBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters for the root; attaching is left
    // to the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_temp_brush, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTempBrushBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order written and each one updates id first. For example, if both
    // brush_blue_seek and brush_red_seek are absent, the break happens at the blue seek bar and
    // only that ID is reported.
    missingId: {
      id = R.id.brush_blue_seek;
      SeekBar brushBlueSeek = rootView.findViewById(id);
      if (brushBlueSeek == null) {
        break missingId;
      }

      id = R.id.brush_color_linear;
      RelativeLayout brushColorLinear = rootView.findViewById(id);
      if (brushColorLinear == null) {
        break missingId;
      }

      id = R.id.brush_done;
      Button brushDone = rootView.findViewById(id);
      if (brushDone == null) {
        break missingId;
      }

      id = R.id.brush_edit_color;
      EditText brushEditColor = rootView.findViewById(id);
      if (brushEditColor == null) {
        break missingId;
      }

      id = R.id.brush_green_seek;
      SeekBar brushGreenSeek = rootView.findViewById(id);
      if (brushGreenSeek == null) {
        break missingId;
      }

      id = R.id.brush_red_seek;
      SeekBar brushRedSeek = rootView.findViewById(id);
      if (brushRedSeek == null) {
        break missingId;
      }

      // The root passed to bind must be a CardView, or this cast throws ClassCastException.
      return new PopupTempBrushBinding((CardView) rootView, brushBlueSeek, brushColorLinear,
          brushDone, brushEditColor, brushGreenSeek, brushRedSeek);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
