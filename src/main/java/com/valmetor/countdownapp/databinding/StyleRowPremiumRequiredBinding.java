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
 * A view binding class for the {@code style_row_premium_required} layout.
 *
 * <p>Sets up direct references to the views in the layout file, allowing access to them
 * without needing to call {@code findViewById()} every time.
 *
 * @see ViewBinding
 */
public final class StyleRowPremiumRequiredBinding implements ViewBinding {
  /**
   * container and rootView hold the same root ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
public final ConstraintLayout container;

  @NonNull
public final ImageView premiumRequiredImage;

  @NonNull
public final TextView title;

  private StyleRowPremiumRequiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView premiumRequiredImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.premiumRequiredImage = premiumRequiredImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link StyleRowPremiumRequiredBinding} from the layout resource {@code style_row_premium_required}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @return a new instance of {@link StyleRowPremiumRequiredBinding}
   */
  @NonNull
  public static StyleRowPremiumRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent drops the root's layout attributes from the XML, because the inflater has
    // nothing to generate layout params from.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link StyleRowPremiumRequiredBinding} from the layout resource {@code style_row_premium_required}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @param parent the view to which the inflated layout will be attached if {@code attachToParent} is {@code true}.
   *                    If {@code false}, the inflated layout will not be attached to any parent. For more details, see {@link LayoutInflater#inflate(int, ViewGroup, boolean)}.
   * @param attachToParent {@code true} if the inflated layout should be immediately attached to {@code parent}
   * @return a new instance of {@link StyleRowPremiumRequiredBinding}
   */
  @NonNull
  public static StyleRowPremiumRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is for layout params only. Attaching the root is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.style_row_premium_required, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to the layout resource {@code style_row_premium_required}.
   *
   * <p>You must ensure that the view being bound is actually a {@link StyleRowPremiumRequiredBinding} from {@code style_row_premium_required}, rather than a different view that also uses {@code style_row_premium_required}.
   *
   * @param rootView the root view of the {@code style_row_premium_required} layout
   * @return a bound {@link StyleRowPremiumRequiredBinding}
   * @throws NullPointerException if {@code rootView} is {@code null}
   * @throws NullPointerException if a required view is missing from {@code rootView}, with an error message in the format: {@code "Missing required view with ID: <resource_name>"}
   */
  @NonNull
  public static StyleRowPremiumRequiredBinding bind(@NonNull View rootView) {
    // The cast comes first. A root that is not a ConstraintLayout fails with ClassCastException
    // before any lookup, and a null root fails at the first findViewById.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int missingId;
    // premiumRequiredImage is looked up before title. The first missing one breaks out, so only
    // its name is reported.
    missingId: {
      // A view with this ID that is not an ImageView throws ClassCastException here, not the
      // NullPointerException below.
      ImageView premiumRequiredImage = rootView.findViewById(R.id.premiumRequiredImage);
      if (premiumRequiredImage == null) {
        missingId = R.id.premiumRequiredImage;
        break missingId;
      }

      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = R.id.title;
        break missingId;
      }

      return new StyleRowPremiumRequiredBinding((ConstraintLayout) rootView, container,
          premiumRequiredImage, title);
    }
    // Reached only through a break, so missingId is always the resource ID of the first absent
    // view.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
