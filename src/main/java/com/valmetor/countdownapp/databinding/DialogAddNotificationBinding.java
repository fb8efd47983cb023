/*
 * Maps the dialog_add_notification layout to ten typed child views under a LinearLayout root.
 * inflate builds the tree and passes its root to bind. bind looks up each id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find; only when all ten are present
 * does it cast the root and build the instance. The fields are final, so the binding always points
 * at the views of one inflated tree.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class DialogAddNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every button field here is a MaterialButton, so the Material button methods are reachable on
   * each of them without a cast.
   */
  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final Spinner beforeTimeDropdown;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final LinearLayout oneTimeContainer;

  @NonNull
  public final Spinner repeatIntervalDropdown;

  @NonNull
  public final LinearLayout repeatedContainer;

  @NonNull
  public final MaterialButton selectDateButton;

  @NonNull
  public final MaterialButton selectTimeButton;

  /**
   * Typed as the Material TabLayout, so its tab methods can be called directly on this field.
   */
  @NonNull
  public final TabLayout tabLayout;

  private DialogAddNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addButton, @NonNull Spinner beforeTimeDropdown,
      @NonNull LinearLayout buttonsContainer, @NonNull MaterialButton cancelButton,
      @NonNull LinearLayout oneTimeContainer, @NonNull Spinner repeatIntervalDropdown,
      @NonNull LinearLayout repeatedContainer, @NonNull MaterialButton selectDateButton,
      @NonNull MaterialButton selectTimeButton, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.beforeTimeDropdown = beforeTimeDropdown;
    this.buttonsContainer = buttonsContainer;
    this.cancelButton = cancelButton;
    this.oneTimeContainer = oneTimeContainer;
    this.repeatIntervalDropdown = repeatIntervalDropdown;
    this.repeatedContainer = repeatedContainer;
    this.selectDateButton = selectDateButton;
    this.selectTimeButton = selectTimeButton;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout parameters built for it; attachToRoot stays
    // false so the layout's own root comes back for bind to cast.
    View root = inflater.inflate(R.layout.dialog_add_notification, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing id throws only once the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Any inflated LinearLayout whose subtree carries all ten ids can be bound, whether or not it
   * came from inflate.
   */
  @NonNull
  public static DialogAddNotificationBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id set to that view, skipping the
    // constructor; later ids are never checked.
    missingId: {
      id = R.id.addButton;
      // The assignment casts the result to MaterialButton, so a view with this id but an
      // incompatible type throws ClassCastException rather than the missing-id error.
      MaterialButton addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.beforeTimeDropdown;
      Spinner beforeTimeDropdown = rootView.findViewById(id);
      if (beforeTimeDropdown == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.oneTimeContainer;
      LinearLayout oneTimeContainer = rootView.findViewById(id);
      if (oneTimeContainer == null) {
        break missingId;
      }

      id = R.id.repeatIntervalDropdown;
      Spinner repeatIntervalDropdown = rootView.findViewById(id);
      if (repeatIntervalDropdown == null) {
        break missingId;
      }

      id = R.id.repeatedContainer;
      LinearLayout repeatedContainer = rootView.findViewById(id);
      if (repeatedContainer == null) {
        break missingId;
      }

      id = R.id.selectDateButton;
      MaterialButton selectDateButton = rootView.findViewById(id);
      if (selectDateButton == null) {
        break missingId;
      }

      id = R.id.selectTimeButton;
      MaterialButton selectTimeButton = rootView.findViewById(id);
      if (selectTimeButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast is the final step, so a root that is not a LinearLayout fails only after
      // every child was found.
      return new DialogAddNotificationBinding((LinearLayout) rootView, addButton,
          beforeTimeDropdown, buttonsContainer, cancelButton, oneTimeContainer,
          repeatIntervalDropdown, repeatedContainer, selectDateButton, selectTimeButton, tabLayout);
    }
    // id is always the failed lookup here; for example, if only tabLayout is absent, all nine
    // earlier lookups pass and getResourceName yields a name ending in id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix plus that resource name becomes the message of a NullPointerException, the
    // type callers must catch to handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
