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

/**
 * A view binding class for the {@code style_row_defined_color_selection} layout.
 *
 * <p>Sets up direct references to the views in the layout file, allowing access to them
 * without needing to call {@code findViewById()} every time.
 *
 * @see ViewBinding
 */
public final class StyleRowDefinedColorSelectionBinding implements ViewBinding {
  /**
   * rootView and container refer to one ConstraintLayout, the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
public final ConstraintLayout container;

  /**
   * fill is typed as plain View, so a view of any class carrying that ID is accepted without a
   * cast failure.
   */
  @NonNull
public final View fill;

  @NonNull
public final TextView title;

  private StyleRowDefinedColorSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View fill, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.fill = fill;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link StyleRowDefinedColorSelectionBinding} from the layout resource {@code style_row_defined_color_selection}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @return a new instance of {@link StyleRowDefinedColorSelectionBinding}
   */
  @NonNull
  public static StyleRowDefinedColorSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout attributes from the XML are ignored by the
    // inflater.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link StyleRowDefinedColorSelectionBinding} from the layout resource {@code style_row_defined_color_selection}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @param parent the view to which the inflated layout will be attached if {@code attachToParent} is {@code true}.
   *                    If {@code false}, the inflated layout will not be attached to any parent. For more details, see {@link LayoutInflater#inflate(int, ViewGroup, boolean)}.
   * @param attachToParent {@code true} if the inflated layout should be immediately attached to {@code parent}
   * @return a new instance of {@link StyleRowDefinedColorSelectionBinding}
   */
  @NonNull
  public static StyleRowDefinedColorSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params. Attaching happens in the addView call
    // below.
    View root = inflater.inflate(R.layout.style_row_defined_color_selection, parent, false);
    // When the flag is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to the layout resource {@code style_row_defined_color_selection}.
   *
   * <p>You must ensure that the view being bound is actually a {@link StyleRowDefinedColorSelectionBinding} from {@code style_row_defined_color_selection}, rather than a different view that also uses {@code style_row_defined_color_selection}.
   *
   * @param rootView the root view of the {@code style_row_defined_color_selection} layout
   * @return a bound {@link StyleRowDefinedColorSelectionBinding}
   * @throws NullPointerException if {@code rootView} is {@code null}
   * @throws NullPointerException if a required view is missing from {@code rootView}, with an error message in the format: {@code "Missing required view with ID: <resource_name>"}
   */
  @NonNull
  public static StyleRowDefinedColorSelectionBinding bind(@NonNull View rootView) {
    // A root of the wrong type fails here with ClassCastException before either child is looked
    // up. A null root fails at the first findViewById.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int missingId;
    // fill is checked before title. The first one missing breaks out, and only that ID is
    // reported.
    missingId: {
      View fill = rootView.findViewById(R.id.fill);
      if (fill == null) {
        missingId = R.id.fill;
        break missingId;
      }

      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = R.id.title;
        break missingId;
      }

      return new StyleRowDefinedColorSelectionBinding((ConstraintLayout) rootView, container, fill,
          title);
    }
    // Reached only after a break, so missingId holds the first absent view's resource ID.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
