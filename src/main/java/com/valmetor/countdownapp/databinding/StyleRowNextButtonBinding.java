package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the {@code style_row_next_button} layout.
 *
 * <p>Sets up direct references to the views in the layout file, allowing access to them
 * without needing to call {@code findViewById()} every time.
 *
 * @see ViewBinding
 */
public final class StyleRowNextButtonBinding implements ViewBinding {
  /**
   * rootView and container are one object, the root ConstraintLayout passed twice by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
public final ConstraintLayout container;

  @NonNull
public final MaterialButton nextButton;

  @NonNull
public final TextView title;

  private StyleRowNextButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MaterialButton nextButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.nextButton = nextButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link StyleRowNextButtonBinding} from the layout resource {@code style_row_next_button}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @return a new instance of {@link StyleRowNextButtonBinding}
   */
  @NonNull
  public static StyleRowNextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link StyleRowNextButtonBinding} from the layout resource {@code style_row_next_button}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @param parent the view to which the inflated layout will be attached if {@code attachToParent} is {@code true}.
   *                    If {@code false}, the inflated layout will not be attached to any parent. For more details, see {@link LayoutInflater#inflate(int, ViewGroup, boolean)}.
   * @param attachToParent {@code true} if the inflated layout should be immediately attached to {@code parent}
   * @return a new instance of {@link StyleRowNextButtonBinding}
   */
  @NonNull
  public static StyleRowNextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching is done below,
    // separately.
    View root = inflater.inflate(R.layout.style_row_next_button, parent, false);
    // A true flag with no parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to the layout resource {@code style_row_next_button}.
   *
   * <p>You must ensure that the view being bound is actually a {@link StyleRowNextButtonBinding} from {@code style_row_next_button}, rather than a different view that also uses {@code style_row_next_button}.
   *
   * @param rootView the root view of the {@code style_row_next_button} layout
   * @return a bound {@link StyleRowNextButtonBinding}
   * @throws NullPointerException if {@code rootView} is {@code null}
   * @throws NullPointerException if a required view is missing from {@code rootView}, with an error message in the format: {@code "Missing required view with ID: <resource_name>"}
   */
  @NonNull
  public static StyleRowNextButtonBinding bind(@NonNull View rootView) {
    // The root type is checked before any child lookup. A null root instead fails at the first
    // findViewById.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int missingId;
    missingId: {
      // The field is nextButton, but the resource ID is next_button, so a missing button is
      // reported under the next_button name.
      MaterialButton nextButton = rootView.findViewById(R.id.next_button);
      // The first missing view breaks out of the block, and title is then never looked up.
      if (nextButton == null) {
        missingId = R.id.next_button;
        break missingId;
      }

      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = R.id.title;
        break missingId;
      }

      return new StyleRowNextButtonBinding((ConstraintLayout) rootView, container, nextButton,
          title);
    }
    // Only reachable after a break, so missingId is set to the first absent view's resource ID.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
