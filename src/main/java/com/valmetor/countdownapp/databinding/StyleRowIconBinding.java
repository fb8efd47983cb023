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
 * A view binding class for the {@code style_row_icon} layout.
 *
 * <p>Sets up direct references to the views in the layout file, allowing access to them
 * without needing to call {@code findViewById()} every time.
 *
 * @see ViewBinding
 */
public final class StyleRowIconBinding implements ViewBinding {
  /**
   * rootView and container are the same object, the root ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
public final ConstraintLayout container;

  @NonNull
public final ImageView iconPreview;

  @NonNull
public final TextView title;

  private StyleRowIconBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ImageView iconPreview, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.iconPreview = iconPreview;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link StyleRowIconBinding} from the layout resource {@code style_row_icon}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @return a new instance of {@link StyleRowIconBinding}
   */
  @NonNull
  public static StyleRowIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no layout params to create, so the XML layout
    // attributes on the root are lost.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link StyleRowIconBinding} from the layout resource {@code style_row_icon}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @param parent the view to which the inflated layout will be attached if {@code attachToParent} is {@code true}.
   *                    If {@code false}, the inflated layout will not be attached to any parent. For more details, see {@link LayoutInflater#inflate(int, ViewGroup, boolean)}.
   * @param attachToParent {@code true} if the inflated layout should be immediately attached to {@code parent}
   * @return a new instance of {@link StyleRowIconBinding}
   */
  @NonNull
  public static StyleRowIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is for layout params only. The root is attached separately below.
    View root = inflater.inflate(R.layout.style_row_icon, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to the layout resource {@code style_row_icon}.
   *
   * <p>You must ensure that the view being bound is actually a {@link StyleRowIconBinding} from {@code style_row_icon}, rather than a different view that also uses {@code style_row_icon}.
   *
   * @param rootView the root view of the {@code style_row_icon} layout
   * @return a bound {@link StyleRowIconBinding}
   * @throws NullPointerException if {@code rootView} is {@code null}
   * @throws NullPointerException if a required view is missing from {@code rootView}, with an error message in the format: {@code "Missing required view with ID: <resource_name>"}
   */
  @NonNull
  public static StyleRowIconBinding bind(@NonNull View rootView) {
    // The root type is checked first. A non-ConstraintLayout root throws ClassCastException before
    // any child lookup, and a null root throws at the first findViewById.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int missingId;
    // iconPreview is looked up before title. The first missing one ends the block, leaving the
    // later lookup undone.
    missingId: {
      ImageView iconPreview = rootView.findViewById(R.id.iconPreview);
      if (iconPreview == null) {
        missingId = R.id.iconPreview;
        break missingId;
      }

      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = R.id.title;
        break missingId;
      }

      return new StyleRowIconBinding((ConstraintLayout) rootView, container, iconPreview, title);
    }
    // Only a break reaches this line, so missingId is always assigned.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
