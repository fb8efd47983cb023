/*
 * Binds the icon picker dialog layout, a LinearLayout root holding a title text and a
 * FlexboxLayout. Either inflate overload leads to bind, which resolves both children by ID before
 * building the instance. Callers get the flexbox as a typed field.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;
import com.google.android.flexbox.FlexboxLayout;

public final class DialogResourceIconPickerBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the given root to it before constructing the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pickColorTitle;

  @NonNull
  public final FlexboxLayout pickIconFlexbox;

  private DialogResourceIconPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pickColorTitle, @NonNull FlexboxLayout pickIconFlexbox) {
    this.rootView = rootView;
    this.pickColorTitle = pickColorTitle;
    this.pickIconFlexbox = pickIconFlexbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResourceIconPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only. The root is attached through addView when attachToParent
   * is true, which needs a non-null parent.
   */
  @NonNull
  public static DialogResourceIconPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_resource_icon_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries pickColorTitle first, then pickIconFlexbox. The first null result leaves id on that
   * view's ID and jumps to the exception, so only one missing view is reported.
   */
  @NonNull
  public static DialogResourceIconPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pickColorTitle;
      TextView pickColorTitle = rootView.findViewById(id);
      if (pickColorTitle == null) {
        break missingId;
      }

      id = R.id.pickIconFlexbox;
      FlexboxLayout pickIconFlexbox = rootView.findViewById(id);
      if (pickIconFlexbox == null) {
        break missingId;
      }

      // Both lookups succeeded at this point; the cast needs the root to be a LinearLayout.
      return new DialogResourceIconPickerBinding((LinearLayout) rootView, pickColorTitle,
          pickIconFlexbox);
    }
    // getResourceName maps the failed numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
