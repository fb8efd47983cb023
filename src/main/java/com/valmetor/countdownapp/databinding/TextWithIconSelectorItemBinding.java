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

/**
 * A view binding class for the {@code text_with_icon_selector_item} layout.
 *
 * <p>Sets up direct references to the views in the layout file, allowing access to them
 * without needing to call {@code findViewById()} every time.
 *
 * @see ViewBinding
 */
public final class TextWithIconSelectorItemBinding implements ViewBinding {
  /**
   * rootView and container hold the same ConstraintLayout, because bind passes the cast root
   * twice.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
public final ConstraintLayout container;

  @NonNull
public final ImageView icon;

  @NonNull
public final TextView text;

  private TextWithIconSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link TextWithIconSelectorItemBinding} from the layout resource {@code text_with_icon_selector_item}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @return a new instance of {@link TextWithIconSelectorItemBinding}
   */
  @NonNull
  public static TextWithIconSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout attributes from the XML are ignored.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link TextWithIconSelectorItemBinding} from the layout resource {@code text_with_icon_selector_item}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @param parent the view to which the inflated layout will be attached if {@code attachToParent} is {@code true}.
   *                    If {@code false}, the inflated layout will not be attached to any parent. For more details, see {@link LayoutInflater#inflate(int, ViewGroup, boolean)}.
   * @param attachToParent {@code true} if the inflated layout should be immediately attached to {@code parent}
   * @return a new instance of {@link TextWithIconSelectorItemBinding}
   */
  @NonNull
  public static TextWithIconSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the inflater layout params to attach to the root. The view is added to
    // it separately below.
    View root = inflater.inflate(R.layout.text_with_icon_selector_item, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to the layout resource {@code text_with_icon_selector_item}.
   *
   * <p>You must ensure that the view being bound is actually a {@link TextWithIconSelectorItemBinding} from {@code text_with_icon_selector_item}, rather than a different view that also uses {@code text_with_icon_selector_item}.
   *
   * @param rootView the root view of the {@code text_with_icon_selector_item} layout
   * @return a bound {@link TextWithIconSelectorItemBinding}
   * @throws NullPointerException if {@code rootView} is {@code null}
   * @throws NullPointerException if a required view is missing from {@code rootView}, with an error message in the format: {@code "Missing required view with ID: <resource_name>"}
   */
  @NonNull
  public static TextWithIconSelectorItemBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup. A wrong root type throws ClassCastException, while a null
    // root throws NullPointerException at the first findViewById.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int missingId;
    // icon is looked up before text. The first missing one ends the block, and the other is not
    // checked.
    missingId: {
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        missingId = R.id.icon;
        break missingId;
      }

      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        missingId = R.id.text;
        break missingId;
      }

      return new TextWithIconSelectorItemBinding((ConstraintLayout) rootView, container, icon, text);
    }
    // Only reachable by a break, so missingId holds the resource ID of the first view not found.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
