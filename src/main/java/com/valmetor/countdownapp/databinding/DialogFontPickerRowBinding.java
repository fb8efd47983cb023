/*
 * Binds one dialog_font_picker_row layout: a ConstraintLayout that serves as both root and
 * container, a checkMark ImageView and two TextViews. bind finds checkMark, fontDisplayName and
 * numText by id and reuses the root for container without a lookup. It throws a
 * NullPointerException for the first missing id.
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

public final class DialogFontPickerRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkMark;

  /**
   * The same object that getRoot returns, because bind assigns the root view itself to this field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView fontDisplayName;

  @NonNull
  public final TextView numText;

  private DialogFontPickerRowBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogFontPickerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontPickerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means bind sees the row's own root, which it needs because container is
    // taken from that root.
    View root = inflater.inflate(R.layout.dialog_font_picker_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontPickerRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id holds the failing lookup; for example, a missing numText leaves id at
    // R.id.numText once checkMark and fontDisplayName have been found.
    missingId: {
      id = R.id.checkMark;
      ImageView checkMark = rootView.findViewById(id);
      if (checkMark == null) {
        break missingId;
      }

      // No id lookup is done for container: the root view itself is used, so this step never takes
      // the missing-id path and leaves id unchanged, but it throws ClassCastException if the root
      // is not a ConstraintLayout.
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

      return new DialogFontPickerRowBinding((ConstraintLayout) rootView, checkMark, container,
          fontDisplayName, numText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
