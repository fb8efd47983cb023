/*
 * Binds one dialog_color_picker_item layout: a CardView root holding a ConstraintLayout container
 * and two plain Views, fill and selectionIndicator. Each inflate call builds a separate tree and a
 * separate binding object. bind fails with a NullPointerException that names the first of the
 * three ids it cannot find.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;

public final class DialogColorPickerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as plain View, like selectionIndicator, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View fill;

  @NonNull
  public final View selectionIndicator;

  private DialogColorPickerItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout container, @NonNull View fill, @NonNull View selectionIndicator) {
    this.rootView = rootView;
    this.container = container;
    this.fill = fill;
    this.selectionIndicator = selectionIndicator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so bind receives the CardView root; when attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_color_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order container, fill, selectionIndicator; after a break, id names the
    // first one that returned null.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fill;
      View fill = rootView.findViewById(id);
      if (fill == null) {
        break missingId;
      }

      id = R.id.selectionIndicator;
      View selectionIndicator = rootView.findViewById(id);
      if (selectionIndicator == null) {
        break missingId;
      }

      // Casts the root to CardView, so the layout's top element must be a CardView, or a
      // ClassCastException is thrown here.
      return new DialogColorPickerItemBinding((CardView) rootView, container, fill,
          selectionIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
