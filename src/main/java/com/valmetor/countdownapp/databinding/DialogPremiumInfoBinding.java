/*
 * Wraps the premium-info dialog layout and gives typed access to its header, its feature icons,
 * the container holding them and the upgrade button. Both inflate overloads end in bind, and
 * callers that already hold an inflated root can call bind directly. bind looks up every child by
 * ID and stops at the first absent one. The finished object keeps fixed references, so later code
 * reads fields instead of repeating findViewById.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;
import com.google.android.material.button.MaterialButton;

public final class DialogPremiumInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed ConstraintLayout because bind casts
   * the passed root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView customizableEvents;

  @NonNull
  public final ImageView customizableWidgets;

  @NonNull
  public final LinearLayout featuresContainer;

  @NonNull
  public final ImageView noAdsImage;

  @NonNull
  public final TextView premiumInfoHeader;

  @NonNull
  public final ImageView unlimitedCountdowns;

  @NonNull
  public final ImageView unlockAllWidgets;

  @NonNull
  public final MaterialButton upgradeButton;

  /**
   * Private, so instances come only from bind, which has already checked that every child argument
   * is non-null.
   */
  private DialogPremiumInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView customizableEvents, @NonNull ImageView customizableWidgets,
      @NonNull LinearLayout featuresContainer, @NonNull ImageView noAdsImage,
      @NonNull TextView premiumInfoHeader, @NonNull ImageView unlimitedCountdowns,
      @NonNull ImageView unlockAllWidgets, @NonNull MaterialButton upgradeButton) {
    this.rootView = rootView;
    this.customizableEvents = customizableEvents;
    this.customizableWidgets = customizableWidgets;
    this.featuresContainer = featuresContainer;
    this.noAdsImage = noAdsImage;
    this.premiumInfoHeader = premiumInfoHeader;
    this.unlimitedCountdowns = unlimitedCountdowns;
    this.unlockAllWidgets = unlockAllWidgets;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attach set to false, so the root takes layout params suited to
   * parent but is added only when attachToParent asks for it; attachToParent may be true only with
   * a non-null parent, since addView is called on it.
   */
  @NonNull
  public static DialogPremiumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_premium_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so a null result breaks out of the labeled block with id still
   * naming that view. For example, if customizableEvents and customizableWidgets are found but
   * featuresContainer is not, the message names featuresContainer and the later views are never
   * searched.
   */
  @NonNull
  public static DialogPremiumInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customizableEvents;
      ImageView customizableEvents = rootView.findViewById(id);
      if (customizableEvents == null) {
        break missingId;
      }

      id = R.id.customizableWidgets;
      ImageView customizableWidgets = rootView.findViewById(id);
      if (customizableWidgets == null) {
        break missingId;
      }

      id = R.id.featuresContainer;
      LinearLayout featuresContainer = rootView.findViewById(id);
      if (featuresContainer == null) {
        break missingId;
      }

      id = R.id.noAdsImage;
      ImageView noAdsImage = rootView.findViewById(id);
      if (noAdsImage == null) {
        break missingId;
      }

      id = R.id.premiumInfoHeader;
      TextView premiumInfoHeader = rootView.findViewById(id);
      if (premiumInfoHeader == null) {
        break missingId;
      }

      id = R.id.unlimitedCountdowns;
      ImageView unlimitedCountdowns = rootView.findViewById(id);
      if (unlimitedCountdowns == null) {
        break missingId;
      }

      id = R.id.unlockAllWidgets;
      ImageView unlockAllWidgets = rootView.findViewById(id);
      if (unlockAllWidgets == null) {
        break missingId;
      }

      id = R.id.upgradeButton;
      MaterialButton upgradeButton = rootView.findViewById(id);
      if (upgradeButton == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires the root passed to bind to
      // be a ConstraintLayout.
      return new DialogPremiumInfoBinding((ConstraintLayout) rootView, customizableEvents,
          customizableWidgets, featuresContainer, noAdsImage, premiumInfoHeader,
          unlimitedCountdowns, unlockAllWidgets, upgradeButton);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
