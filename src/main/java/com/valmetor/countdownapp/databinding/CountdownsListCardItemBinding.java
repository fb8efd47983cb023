/*
 * Maps the countdowns_list_card_item layout to ten typed child views under a ConstraintLayout
 * root. inflate builds the tree and passes its root to bind. bind looks up each id in turn and
 * throws a NullPointerException naming the first one it cannot find; once all ten are found, it
 * casts the root and builds the instance.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * All references are final and set only by bind, so a holder that keeps this object sees the same
 * views for as long as it holds it.
 */
public final class CountdownsListCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDown;

  @NonNull
  public final ImageView buttonUp;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final Chronometer chronometer;

  /**
   * Typed as ShapeableImageView rather than ImageView, so the Material shape methods are reachable
   * without a cast.
   */
  @NonNull
  public final ShapeableImageView countdownThumbnail;

  @NonNull
  public final TextView countdownTitle;

  @NonNull
  public final TextView daysLeft;

  @NonNull
  public final LinearLayout leftDaysChronometerContainer;

  @NonNull
  public final LinearLayout reorderButtonsContainer;

  @NonNull
  public final ConstraintLayout rightInfosContainer;

  /**
   * Only bind calls this private constructor, after all ten lookups succeeded, so none of the
   * fields is null.
   */
  private CountdownsListCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDown, @NonNull ImageView buttonUp, @NonNull MaterialCardView card,
      @NonNull Chronometer chronometer, @NonNull ShapeableImageView countdownThumbnail,
      @NonNull TextView countdownTitle, @NonNull TextView daysLeft,
      @NonNull LinearLayout leftDaysChronometerContainer,
      @NonNull LinearLayout reorderButtonsContainer, @NonNull ConstraintLayout rightInfosContainer) {
    this.rootView = rootView;
    this.buttonDown = buttonDown;
    this.buttonUp = buttonUp;
    this.card = card;
    this.chronometer = chronometer;
    this.countdownThumbnail = countdownThumbnail;
    this.countdownTitle = countdownTitle;
    this.daysLeft = daysLeft;
    this.leftDaysChronometerContainer = leftDaysChronometerContainer;
    this.reorderButtonsContainer = reorderButtonsContainer;
    this.rightInfosContainer = rightInfosContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownsListCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownsListCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attachment
    // is left to the step below so that the layout's own root is returned.
    View root = inflater.inflate(R.layout.countdowns_list_card_item, parent, false);
    // A true flag with a null parent fails here on addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById also checks the root itself, so each id is searched in the root and its whole
   * subtree, at any depth.
   */
  @NonNull
  public static CountdownsListCardItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // The first failed lookup leaves this block with id naming that view; ids after it are not
    // checked.
    missingId: {
      id = R.id.buttonDown;
      // The assignment casts the found view to ImageView, so a view with this id but an
      // incompatible type raises ClassCastException rather than the missing-id error.
      ImageView buttonDown = rootView.findViewById(id);
      if (buttonDown == null) {
        break missingId;
      }

      id = R.id.buttonUp;
      ImageView buttonUp = rootView.findViewById(id);
      if (buttonUp == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = rootView.findViewById(id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.countdownThumbnail;
      ShapeableImageView countdownThumbnail = rootView.findViewById(id);
      if (countdownThumbnail == null) {
        break missingId;
      }

      id = R.id.countdownTitle;
      TextView countdownTitle = rootView.findViewById(id);
      if (countdownTitle == null) {
        break missingId;
      }

      id = R.id.daysLeft;
      TextView daysLeft = rootView.findViewById(id);
      if (daysLeft == null) {
        break missingId;
      }

      id = R.id.leftDaysChronometerContainer;
      LinearLayout leftDaysChronometerContainer = rootView.findViewById(id);
      if (leftDaysChronometerContainer == null) {
        break missingId;
      }

      id = R.id.reorderButtonsContainer;
      LinearLayout reorderButtonsContainer = rootView.findViewById(id);
      if (reorderButtonsContainer == null) {
        break missingId;
      }

      id = R.id.rightInfosContainer;
      ConstraintLayout rightInfosContainer = rootView.findViewById(id);
      if (rightInfosContainer == null) {
        break missingId;
      }

      // The root is cast last, so a non-ConstraintLayout root fails only after every child was
      // found.
      return new CountdownsListCardItemBinding((ConstraintLayout) rootView, buttonDown, buttonUp,
          card, chronometer, countdownThumbnail, countdownTitle, daysLeft,
          leftDaysChronometerContainer, reorderButtonsContainer, rightInfosContainer);
    }
    // For example, if the chronometer id is absent, buttonDown, buttonUp and card are found first,
    // and the message then ends with id/chronometer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
