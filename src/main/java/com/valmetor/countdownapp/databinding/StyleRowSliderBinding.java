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
import com.google.android.material.slider.Slider;

/**
 * A view binding class for the {@code style_row_slider} layout.
 *
 * <p>Sets up direct references to the views in the layout file, allowing access to them
 * without needing to call {@code findViewById()} every time.
 *
 * @see ViewBinding
 */
public final class StyleRowSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * center is typed as plain View, so any view class with that ID is accepted.
   */
  @NonNull
public final View center;

  @NonNull
public final ConstraintLayout container;

  @NonNull
public final Slider slider;

  @NonNull
public final TextView title;

  private StyleRowSliderBinding(@NonNull ConstraintLayout rootView, @NonNull View center,
      @NonNull ConstraintLayout container, @NonNull Slider slider, @NonNull TextView title) {
    this.rootView = rootView;
    this.center = center;
    this.container = container;
    this.slider = slider;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link StyleRowSliderBinding} from the layout resource {@code style_row_slider}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @return a new instance of {@link StyleRowSliderBinding}
   */
  @NonNull
  public static StyleRowSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater skips the root's layout attributes from the XML.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link StyleRowSliderBinding} from the layout resource {@code style_row_slider}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @param parent the view to which the inflated layout will be attached if {@code attachToParent} is {@code true}.
   *                    If {@code false}, the inflated layout will not be attached to any parent. For more details, see {@link LayoutInflater#inflate(int, ViewGroup, boolean)}.
   * @param attachToParent {@code true} if the inflated layout should be immediately attached to {@code parent}
   * @return a new instance of {@link StyleRowSliderBinding}
   */
  @NonNull
  public static StyleRowSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached by the addView call below, if
    // requested.
    View root = inflater.inflate(R.layout.style_row_slider, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to the layout resource {@code style_row_slider}.
   *
   * <p>You must ensure that the view being bound is actually a {@link StyleRowSliderBinding} from {@code style_row_slider}, rather than a different view that also uses {@code style_row_slider}.
   *
   * @param rootView the root view of the {@code style_row_slider} layout
   * @return a bound {@link StyleRowSliderBinding}
   * @throws NullPointerException if {@code rootView} is {@code null}
   * @throws NullPointerException if a required view is missing from {@code rootView}, with an error message in the format: {@code "Missing required view with ID: <resource_name>"}
   */
  @NonNull
  public static StyleRowSliderBinding bind(@NonNull View rootView) {
    // Unlike the root cast, the first lookup runs before any type check. A null root fails on
    // findViewById(R.id.center).
    int missingId;
    missingId: {
      View center = rootView.findViewById(R.id.center);
      if (center == null) {
        missingId = R.id.center;
        break missingId;
      }

      // The cast runs only after center is found. A root that is both the wrong type and missing
      // center reports the missing view, not a ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The first missing ID among center, slider and title breaks out of the block. Later lookups
      // are skipped.
      Slider slider = rootView.findViewById(R.id.slider);
      if (slider == null) {
        missingId = R.id.slider;
        break missingId;
      }

      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = R.id.title;
        break missingId;
      }

      return new StyleRowSliderBinding((ConstraintLayout) rootView, center, container, slider,
          title);
    }
    // Only a break reaches here, so missingId holds the first absent view's ID.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
