/*
 * Binds one text selector row: a ConstraintLayout root exposed both through getRoot and as
 * container, plus an icon and a text view found by ID. Inflation leads to bind, which takes the
 * root as container and then requires both children to exist.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;

public final class DialogTextSelectorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind passes the root in both positions.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView text;

  private DialogTextSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView selectIcon, @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.selectIcon = selectIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent being true requires a non-null parent, since the root is added with
   * parent.addView.
   */
  @NonNull
  public static DialogTextSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_text_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only selectIcon and text are looked up; container needs no lookup because it is the root.
   */
  @NonNull
  public static DialogTextSelectorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any ID is checked, so a root of the wrong type fails with
      // ClassCastException before the missing-view checks run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.selectIcon;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // rootView and container receive the same view.
      return new DialogTextSelectorItemBinding((ConstraintLayout) rootView, container, selectIcon,
          text);
    }
    // id holds selectIcon or text, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
