/*
 * Binds dialog_font_picker, exposing its ConstraintLayout root and a single LinearLayout,
 * rowsContainer. With only one lookup, bind either returns a binding or throws an exception naming
 * rowsContainer.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;

public final class DialogFontPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rowsContainer;

  private DialogFontPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout rowsContainer) {
    this.rootView = rootView;
    this.rowsContainer = rowsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFontPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params; the root is added to the parent
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_font_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // rowsContainer is the only lookup, so R.id.rowsContainer is the only id the exception below
    // can report.
    missingId: {
      id = R.id.rowsContainer;
      LinearLayout rowsContainer = rootView.findViewById(id);
      if (rowsContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogFontPickerBinding((ConstraintLayout) rootView, rowsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
