/*
 * Binds the dialog_color_picker layout, whose LinearLayout root holds a FlexboxLayout and a title
 * TextView. A binding is created either through inflate, which always ends in bind, or through
 * bind on an existing tree. Either way, both children must be present or no binding is made.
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

public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from the flexbox library; the view found under this id must be a FlexboxLayout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlexboxLayout pickColorFlexbox;

  @NonNull
  public final TextView pickColorTitle;

  private DialogColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout pickColorFlexbox, @NonNull TextView pickColorTitle) {
    this.rootView = rootView;
    this.pickColorFlexbox = pickColorFlexbox;
    this.pickColorTitle = pickColorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if requested, happens afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // pickColorFlexbox is checked before pickColorTitle, so if both are missing, only
    // pickColorFlexbox is named in the exception.
    missingId: {
      id = R.id.pickColorFlexbox;
      FlexboxLayout pickColorFlexbox = rootView.findViewById(id);
      if (pickColorFlexbox == null) {
        break missingId;
      }

      id = R.id.pickColorTitle;
      TextView pickColorTitle = rootView.findViewById(id);
      if (pickColorTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the layout's top element must be of that type.
      return new DialogColorPickerBinding((LinearLayout) rootView, pickColorFlexbox, pickColorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
