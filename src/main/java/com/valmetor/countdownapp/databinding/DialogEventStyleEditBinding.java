/*
 * Binds dialog_event_style_edit, a CoordinatorLayout root with cancel and done MaterialButtons and
 * a LinearLayout named styleBoxesContainer. inflate builds the tree and hands it to bind. bind
 * looks the children up in the order cancel, done, container, stops at the first gap and reports
 * that view's resource name in a NullPointerException.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;
import com.google.android.material.button.MaterialButton;

public final class DialogEventStyleEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton doneButton;

  /**
   * A LinearLayout rather than a list widget, so anything shown inside it has to be added to it as
   * child views.
   */
  @NonNull
  public final LinearLayout styleBoxesContainer;

  private DialogEventStyleEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton doneButton,
      @NonNull LinearLayout styleBoxesContainer) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.styleBoxesContainer = styleBoxesContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventStyleEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventStyleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the inflater returns the
    // CoordinatorLayout itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_event_style_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventStyleEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is updated before each lookup, the exception below always names the exact view
    // that was missing, never one that was found.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      MaterialButton doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.styleBoxesContainer;
      LinearLayout styleBoxesContainer = rootView.findViewById(id);
      if (styleBoxesContainer == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; a layout with a different top element fails
      // here instead of reaching the missing-id message.
      return new DialogEventStyleEditBinding((CoordinatorLayout) rootView, cancelButton, doneButton,
          styleBoxesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
