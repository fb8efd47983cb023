/*
 * Binds one icon picker item layout, exposing its ConstraintLayout root together with a preview
 * image and a selection indicator image. Inflation leads to bind, which requires both images to be
 * present by ID. The container field is the root itself and not a separate child, so container and
 * getRoot return the same object.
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

public final class DialogResourceIconPickerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconPreview;

  @NonNull
  public final ImageView selectionIndicator;

  /**
   * container and rootView are the same view when called from bind, so changes made through either
   * field affect the same layout.
   */
  private DialogResourceIconPickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView iconPreview,
      @NonNull ImageView selectionIndicator) {
    this.rootView = rootView;
    this.container = container;
    this.iconPreview = iconPreview;
    this.selectionIndicator = selectionIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResourceIconPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. When attachToParent is true the root
   * is added afterwards, so parent must then be non-null.
   */
  @NonNull
  public static DialogResourceIconPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_resource_icon_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is no lookup for container; the root is taken as the container. Only the two image IDs
   * can trigger the missing-view exception.
   */
  @NonNull
  public static DialogResourceIconPickerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any ID is checked. A root that is not a ConstraintLayout therefore
      // throws ClassCastException ahead of the missing-view checks.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iconPreview;
      ImageView iconPreview = rootView.findViewById(id);
      if (iconPreview == null) {
        break missingId;
      }

      id = R.id.selectionIndicator;
      ImageView selectionIndicator = rootView.findViewById(id);
      if (selectionIndicator == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as container.
      return new DialogResourceIconPickerItemBinding((ConstraintLayout) rootView, container,
          iconPreview, selectionIndicator);
    }
    // Only a break reaches this line, with id naming the first image that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
