package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;

/**
 * A view binding class for the {@code style_box_separator} layout.
 *
 * <p>Sets up direct references to the views in the layout file, allowing access to them
 * without needing to call {@code findViewById()} every time.
 *
 * @see ViewBinding
 */
public final class StyleBoxSeparatorBinding implements ViewBinding {
  /**
   * Only the root is bound. bind looks up no children, so a missing child can never fail it.
   */
  @NonNull
  private final LinearLayout rootView;

  private StyleBoxSeparatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link StyleBoxSeparatorBinding} from the layout resource {@code style_box_separator}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @return a new instance of {@link StyleBoxSeparatorBinding}
   */
  @NonNull
  public static StyleBoxSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link StyleBoxSeparatorBinding} from the layout resource {@code style_box_separator}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @param parent the view to which the inflated layout will be attached if {@code attachToParent} is {@code true}.
   *                    If {@code false}, the inflated layout will not be attached to any parent. For more details, see {@link LayoutInflater#inflate(int, ViewGroup, boolean)}.
   * @param attachToParent {@code true} if the inflated layout should be immediately attached to {@code parent}
   * @return a new instance of {@link StyleBoxSeparatorBinding}
   */
  @NonNull
  public static StyleBoxSeparatorBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.style_box_separator, parent, false);
    // A true flag with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to the layout resource {@code style_box_separator}.
   *
   * <p>You must ensure that the view being bound is actually a {@link StyleBoxSeparatorBinding} from {@code style_box_separator}, rather than a different view that also uses {@code style_box_separator}.
   *
   * @param rootView the root view of the {@code style_box_separator} layout
   * @return a bound {@link StyleBoxSeparatorBinding}
   * @throws NullPointerException if {@code rootView} is {@code null}
   */
  @NonNull
  public static StyleBoxSeparatorBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference a null root before the cast. This
    // explicit check makes a null root throw NullPointerException instead of being wrapped in a
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new StyleBoxSeparatorBinding((LinearLayout) rootView);
  }
}
