/*
 * Binds the slider picker dialog layout, a ConstraintLayout root holding a Slider and an image
 * used as the OK control. Both inflate overloads lead to bind, which resolves the two children
 * before building the instance.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;
import com.google.android.material.slider.Slider;

public final class DialogSliderPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name differs in style from its resource ID: bind looks it up as R.id.ok_button.
   */
  @NonNull
  public final ImageView okButton;

  @NonNull
  public final Slider slider;

  private DialogSliderPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView okButton, @NonNull Slider slider) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.slider = slider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSliderPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, since the root is then passed to
   * parent.addView.
   */
  @NonNull
  public static DialogSliderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_slider_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ok_button and then slider. If ok_button is missing, slider is never searched and the
   * message names ok_button.
   */
  @NonNull
  public static DialogSliderPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ok_button;
      ImageView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogSliderPickerBinding((ConstraintLayout) rootView, okButton, slider);
    }
    // Reached only on a failed lookup; the resource name of the last tried ID goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
