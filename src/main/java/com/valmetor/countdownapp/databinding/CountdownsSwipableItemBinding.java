/*
 * Maps the countdowns_swipable_item layout to nine typed fields under a ConstraintLayout root.
 * inflate builds the tree and passes the root to bind. bind looks up eight child ids in order; the
 * field container is the root itself, not a child. The first missing id ends binding with a
 * NullPointerException that names it.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;

public final class CountdownsSwipableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chronometer chronometer;

  /**
   * Refers to the same object as getRoot, because bind assigns it from rootView instead of looking
   * it up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView daysLeft;

  @NonNull
  public final TextView endDateInfo;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final LinearLayout eventInfosContainer;

  @NonNull
  public final TextView eventTitle;

  /**
   * Typed as plain View, as is separator, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final View separator;

  /**
   * Private and called only from bind once every lookup succeeded, so no field is null and
   * container equals rootView.
   */
  private CountdownsSwipableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chronometer chronometer, @NonNull ConstraintLayout container,
      @NonNull TextView daysLeft, @NonNull TextView endDateInfo, @NonNull ImageView eventImage,
      @NonNull LinearLayout eventInfosContainer, @NonNull TextView eventTitle, @NonNull View mask,
      @NonNull View separator) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.container = container;
    this.daysLeft = daysLeft;
    this.endDateInfo = endDateInfo;
    this.eventImage = eventImage;
    this.eventInfosContainer = eventInfosContainer;
    this.eventTitle = eventTitle;
    this.mask = mask;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownsSwipableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownsSwipableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; it is attached in the next step when
    // requested, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.countdowns_swipable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search covers the root and all its descendants, so the required ids may be nested anywhere
   * in the subtree.
   */
  @NonNull
  public static CountdownsSwipableItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The chronometer lookup comes first, so a missing chronometer is reported even when the
      // root has the wrong type.
      id = R.id.chronometer;
      Chronometer chronometer = rootView.findViewById(id);
      if (chronometer == null) {
        break missingId;
      }

      // This cast takes place between lookups with no null check, so a root that is not a
      // ConstraintLayout throws ClassCastException here, after the chronometer lookup, rather than
      // at the end as in the other bindings.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.daysLeft;
      TextView daysLeft = rootView.findViewById(id);
      if (daysLeft == null) {
        break missingId;
      }

      id = R.id.endDateInfo;
      TextView endDateInfo = rootView.findViewById(id);
      if (endDateInfo == null) {
        break missingId;
      }

      id = R.id.eventImage;
      ImageView eventImage = rootView.findViewById(id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.eventInfosContainer;
      LinearLayout eventInfosContainer = rootView.findViewById(id);
      if (eventInfosContainer == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = rootView.findViewById(id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.mask;
      // findViewById can return the root itself when the root carries this id, since the root is
      // part of the search.
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      // The root is cast again for the root field, giving the same object already stored as
      // container.
      return new CountdownsSwipableItemBinding((ConstraintLayout) rootView, chronometer, container,
          daysLeft, endDateInfo, eventImage, eventInfosContainer, eventTitle, mask, separator);
    }
    // For example, if the mask id is absent, the six lookups before it succeed and the message
    // ends with id/mask; separator is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
