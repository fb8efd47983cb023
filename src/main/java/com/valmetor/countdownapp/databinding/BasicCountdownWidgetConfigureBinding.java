/*
 * Binds the views of the basic_countdown_widget_configure layout to typed public fields, so
 * callers reach each child without looking it up themselves. Both inflate methods build the view
 * tree from that layout and pass its root to bind. bind looks up twenty-three child ids in a fixed
 * order and hands the found views to the private constructor. It stops at the first id it cannot
 * find and throws a NullPointerException naming that id, so an instance exists only when the whole
 * set was found. The root must be a CoordinatorLayout, because bind casts it to one and getRoot
 * returns it.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;
import com.google.android.material.button.MaterialButton;

/**
 * Every field is final and set once in the constructor, so the references never change after bind
 * returns; the class itself reads and writes nothing in the views.
 */
public final class BasicCountdownWidgetConfigureBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which meets the ViewBinding contract with the
   * narrower CoordinatorLayout return type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button addOrUpdateWidgetButton;

  @NonNull
  public final TextView addUpdateWidgetStyleTitle;

  @NonNull
  public final TextView addUpdateWidgetTitle;

  @NonNull
  public final LinearLayout bottomAddUpdateButtonContainer;

  @NonNull
  public final LinearLayout bottomUpgradeButtonContainer;

  /**
   * Typed as MaterialButton while addOrUpdateWidgetButton and upgradeButton are plain Button, so
   * only this field offers the Material button methods without a cast.
   */
  @NonNull
  public final MaterialButton createCountdownButton;

  @NonNull
  public final ImageView leftWidgetButton;

  @NonNull
  public final ImageView requirePremiumWarning;

  @NonNull
  public final ImageView rightWidgetButton;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final CardView styleRowsCard;

  @NonNull
  public final LinearLayout styleRowsContainer;

  @NonNull
  public final ConstraintLayout styleRowsWrapper;

  @NonNull
  public final LinearLayout stylesClickMask;

  @NonNull
  public final Spinner titleDropdown;

  @NonNull
  public final CardView titleDropdownContainer;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final Button upgradeButton;

  @NonNull
  public final LinearLayout widgetConfigureActivityBackground;

  @NonNull
  public final CardView widgetPreviewCard;

  @NonNull
  public final LinearLayout widgetPreviewContainer;

  @NonNull
  public final LinearLayout widgetPreviewWrapper;

  @NonNull
  public final TextView widgetSelectionIndicator;

  private BasicCountdownWidgetConfigureBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button addOrUpdateWidgetButton, @NonNull TextView addUpdateWidgetStyleTitle,
      @NonNull TextView addUpdateWidgetTitle,
      @NonNull LinearLayout bottomAddUpdateButtonContainer,
      @NonNull LinearLayout bottomUpgradeButtonContainer,
      @NonNull MaterialButton createCountdownButton, @NonNull ImageView leftWidgetButton,
      @NonNull ImageView requirePremiumWarning, @NonNull ImageView rightWidgetButton,
      @NonNull ScrollView scrollContainer, @NonNull CardView styleRowsCard,
      @NonNull LinearLayout styleRowsContainer, @NonNull ConstraintLayout styleRowsWrapper,
      @NonNull LinearLayout stylesClickMask, @NonNull Spinner titleDropdown,
      @NonNull CardView titleDropdownContainer, @NonNull LinearLayout topContainer,
      @NonNull Button upgradeButton, @NonNull LinearLayout widgetConfigureActivityBackground,
      @NonNull CardView widgetPreviewCard, @NonNull LinearLayout widgetPreviewContainer,
      @NonNull LinearLayout widgetPreviewWrapper, @NonNull TextView widgetSelectionIndicator) {
    this.rootView = rootView;
    this.addOrUpdateWidgetButton = addOrUpdateWidgetButton;
    this.addUpdateWidgetStyleTitle = addUpdateWidgetStyleTitle;
    this.addUpdateWidgetTitle = addUpdateWidgetTitle;
    this.bottomAddUpdateButtonContainer = bottomAddUpdateButtonContainer;
    this.bottomUpgradeButtonContainer = bottomUpgradeButtonContainer;
    this.createCountdownButton = createCountdownButton;
    this.leftWidgetButton = leftWidgetButton;
    this.requirePremiumWarning = requirePremiumWarning;
    this.rightWidgetButton = rightWidgetButton;
    this.scrollContainer = scrollContainer;
    this.styleRowsCard = styleRowsCard;
    this.styleRowsContainer = styleRowsContainer;
    this.styleRowsWrapper = styleRowsWrapper;
    this.stylesClickMask = stylesClickMask;
    this.titleDropdown = titleDropdown;
    this.titleDropdownContainer = titleDropdownContainer;
    this.topContainer = topContainer;
    this.upgradeButton = upgradeButton;
    this.widgetConfigureActivityBackground = widgetConfigureActivityBackground;
    this.widgetPreviewCard = widgetPreviewCard;
    this.widgetPreviewContainer = widgetPreviewContainer;
    this.widgetPreviewWrapper = widgetPreviewWrapper;
    this.widgetSelectionIndicator = widgetSelectionIndicator;
  }

  /**
   * Returns the same root object that bind received, so attaching it elsewhere moves this exact
   * view tree.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent from which to build layout parameters for the root,
   * and the caller must add the root to a view hierarchy itself.
   */
  @NonNull
  public static BasicCountdownWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null because addView is called on it; a null
   * parent with false behaves like the one-argument overload.
   */
  @NonNull
  public static BasicCountdownWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters for
    // that parent while still returning the layout's own root, which bind then casts; attaching
    // here would return the parent instead.
    View root = inflater.inflate(R.layout.basic_countdown_widget_configure, parent, false);
    if (attachToParent) {
      // Adding the view after inflation keeps those layout parameters, so it is laid out as if the
      // inflater had attached it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated CoordinatorLayout whose subtree holds every required id;
   * findViewById searches the root and all its descendants, so the children may sit at any depth.
   */
  @NonNull
  public static BasicCountdownWidgetConfigureBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the missing view,
    // which skips the constructor and reaches the throw below; the return at the block's end is
    // the only normal exit.
    missingId: {
      // The lookups run in field order, so only the first missing id is reported: if
      // addOrUpdateWidgetButton and upgradeButton were both absent, the message names
      // addOrUpdateWidgetButton and upgradeButton is never looked up.
      id = R.id.addOrUpdateWidgetButton;
      // findViewById is generic, so the assignment casts the result to Button; a view with this id
      // but an incompatible type throws ClassCastException instead of taking the missing-id path.
      Button addOrUpdateWidgetButton = rootView.findViewById(id);
      if (addOrUpdateWidgetButton == null) {
        break missingId;
      }

      id = R.id.addUpdateWidgetStyleTitle;
      TextView addUpdateWidgetStyleTitle = rootView.findViewById(id);
      if (addUpdateWidgetStyleTitle == null) {
        break missingId;
      }

      id = R.id.addUpdateWidgetTitle;
      TextView addUpdateWidgetTitle = rootView.findViewById(id);
      if (addUpdateWidgetTitle == null) {
        break missingId;
      }

      id = R.id.bottomAddUpdateButtonContainer;
      LinearLayout bottomAddUpdateButtonContainer = rootView.findViewById(id);
      if (bottomAddUpdateButtonContainer == null) {
        break missingId;
      }

      id = R.id.bottomUpgradeButtonContainer;
      LinearLayout bottomUpgradeButtonContainer = rootView.findViewById(id);
      if (bottomUpgradeButtonContainer == null) {
        break missingId;
      }

      id = R.id.createCountdownButton;
      MaterialButton createCountdownButton = rootView.findViewById(id);
      if (createCountdownButton == null) {
        break missingId;
      }

      id = R.id.leftWidgetButton;
      ImageView leftWidgetButton = rootView.findViewById(id);
      if (leftWidgetButton == null) {
        break missingId;
      }

      id = R.id.requirePremiumWarning;
      ImageView requirePremiumWarning = rootView.findViewById(id);
      if (requirePremiumWarning == null) {
        break missingId;
      }

      id = R.id.rightWidgetButton;
      ImageView rightWidgetButton = rootView.findViewById(id);
      if (rightWidgetButton == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ScrollView scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.styleRowsCard;
      CardView styleRowsCard = rootView.findViewById(id);
      if (styleRowsCard == null) {
        break missingId;
      }

      id = R.id.styleRowsContainer;
      LinearLayout styleRowsContainer = rootView.findViewById(id);
      if (styleRowsContainer == null) {
        break missingId;
      }

      id = R.id.styleRowsWrapper;
      ConstraintLayout styleRowsWrapper = rootView.findViewById(id);
      if (styleRowsWrapper == null) {
        break missingId;
      }

      id = R.id.stylesClickMask;
      LinearLayout stylesClickMask = rootView.findViewById(id);
      if (stylesClickMask == null) {
        break missingId;
      }

      id = R.id.titleDropdown;
      Spinner titleDropdown = rootView.findViewById(id);
      if (titleDropdown == null) {
        break missingId;
      }

      id = R.id.titleDropdownContainer;
      CardView titleDropdownContainer = rootView.findViewById(id);
      if (titleDropdownContainer == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.upgradeButton;
      Button upgradeButton = rootView.findViewById(id);
      if (upgradeButton == null) {
        break missingId;
      }

      id = R.id.widgetConfigureActivityBackground;
      LinearLayout widgetConfigureActivityBackground = rootView.findViewById(id);
      if (widgetConfigureActivityBackground == null) {
        break missingId;
      }

      id = R.id.widgetPreviewCard;
      CardView widgetPreviewCard = rootView.findViewById(id);
      if (widgetPreviewCard == null) {
        break missingId;
      }

      id = R.id.widgetPreviewContainer;
      LinearLayout widgetPreviewContainer = rootView.findViewById(id);
      if (widgetPreviewContainer == null) {
        break missingId;
      }

      id = R.id.widgetPreviewWrapper;
      LinearLayout widgetPreviewWrapper = rootView.findViewById(id);
      if (widgetPreviewWrapper == null) {
        break missingId;
      }

      id = R.id.widgetSelectionIndicator;
      TextView widgetSelectionIndicator = rootView.findViewById(id);
      if (widgetSelectionIndicator == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a CoordinatorLayout fails with
      // ClassCastException only after all twenty-three lookups have succeeded.
      return new BasicCountdownWidgetConfigureBinding((CoordinatorLayout) rootView,
          addOrUpdateWidgetButton, addUpdateWidgetStyleTitle, addUpdateWidgetTitle,
          bottomAddUpdateButtonContainer, bottomUpgradeButtonContainer, createCountdownButton,
          leftWidgetButton, requirePremiumWarning, rightWidgetButton, scrollContainer,
          styleRowsCard, styleRowsContainer, styleRowsWrapper, stylesClickMask, titleDropdown,
          titleDropdownContainer, topContainer, upgradeButton, widgetConfigureActivityBackground,
          widgetPreviewCard, widgetPreviewContainer, widgetPreviewWrapper, widgetSelectionIndicator);
    }
    // This line is reached only through a break, so id always holds a failed lookup;
    // getResourceName gives its package:type/entry name, e.g. one ending in id/scrollContainer
    // when the scroll container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException, not a resource exception, so code that handles a
    // missing view must catch this type; the message is the fixed prefix followed by that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
