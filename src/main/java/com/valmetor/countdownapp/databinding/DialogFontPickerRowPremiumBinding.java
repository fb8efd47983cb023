/*
 * Binds one dialog_font_picker_row_premium layout, with the same view set as the plain row
 * binding: a ConstraintLayout root that also serves as container, a checkMark ImageView and two
 * TextViews. inflate creates the tree and calls bind. bind resolves three ids and throws a
 * NullPointerException naming the first one that is absent.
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

public final class DialogFontPickerRowPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkMark;

  /**
   * Holds the root view itself, not a separate child, so it and getRoot refer to one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView fontDisplayName;

  @NonNull
  public final TextView numText;

  private DialogFontPickerRowPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkMark, @NonNull ConstraintLayout container,
      @NonNull TextView fontDisplayName, @NonNull TextView numText) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.container = container;
    this.fontDisplayName = fontDisplayName;
    this.numText = numText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFontPickerRowPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontPickerRowPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the row's own root; attaching to
    // parent, if requested, is done afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_font_picker_row_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontPickerRowPremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is checkMark, then fontDisplayName, then numText; id keeps the last one
    // tried, which is the missing view when the block is left by a break.
    missingId: {
      id = R.id.checkMark;
      ImageView checkMark = rootView.findViewById(id);
      if (checkMark == null) {
        break missingId;
      }

      // Taken directly from the root with no lookup, so this step cannot fail on a missing id; a
      // root of another type throws ClassCastException here instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fontDisplayName;
      TextView fontDisplayName = rootView.findViewById(id);
      if (fontDisplayName == null) {
        break missingId;
      }

      id = R.id.numText;
      TextView numText = rootView.findViewById(id);
      if (numText == null) {
        break missingId;
      }

      return new DialogFontPickerRowPremiumBinding((ConstraintLayout) rootView, checkMark, container,
          fontDisplayName, numText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
