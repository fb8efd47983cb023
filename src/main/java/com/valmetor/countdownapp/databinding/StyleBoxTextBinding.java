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
 * A view binding class for the {@code style_box_text} layout.
 *
 * <p>Sets up direct references to the views in the layout file, allowing access to them
 * without needing to call {@code findViewById()} every time.
 *
 * @see ViewBinding
 */
public final class StyleBoxTextBinding implements ViewBinding {
  /**
   * rootView and boxContainer are the same ConstraintLayout. bind casts the root once and passes
   * it for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
public final ConstraintLayout boxContainer;

  @NonNull
public final ImageView icon;

  @NonNull
public final ImageView premiumWarning;

  @NonNull
public final TextView title;

  @NonNull
public final TextView value;

  private StyleBoxTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout boxContainer, @NonNull ImageView icon,
      @NonNull ImageView premiumWarning, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.boxContainer = boxContainer;
    this.icon = icon;
    this.premiumWarning = premiumWarning;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link StyleBoxTextBinding} from the layout resource {@code style_box_text}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @return a new instance of {@link StyleBoxTextBinding}
   */
  @NonNull
  public static StyleBoxTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater drops the root's layout attributes from the XML.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link StyleBoxTextBinding} from the layout resource {@code style_box_text}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @param parent the view to which the inflated layout will be attached if {@code attachToParent} is {@code true}.
   *                    If {@code false}, the inflated layout will not be attached to any parent. For more details, see {@link LayoutInflater#inflate(int, ViewGroup, boolean)}.
   * @param attachToParent {@code true} if the inflated layout should be immediately attached to {@code parent}
   * @return a new instance of {@link StyleBoxTextBinding}
   */
  @NonNull
  public static StyleBoxTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params. The root is attached separately
    // below, after inflation.
    View root = inflater.inflate(R.layout.style_box_text, parent, false);
    // A true flag requires a non-null parent, because addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to the layout resource {@code style_box_text}.
   *
   * <p>You must ensure that the view being bound is actually a {@link StyleBoxTextBinding} from {@code style_box_text}, rather than a different view that also uses {@code style_box_text}.
   *
   * @param rootView the root view of the {@code style_box_text} layout
   * @return a bound {@link StyleBoxTextBinding}
   * @throws NullPointerException if {@code rootView} is {@code null}
   * @throws NullPointerException if a required view is missing from {@code rootView}, with an error message in the format: {@code "Missing required view with ID: <resource_name>"}
   */
  @NonNull
  public static StyleBoxTextBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A wrong root type raises ClassCastException first, while a
    // null root passes the cast and fails at the first findViewById.
    ConstraintLayout boxContainer = (ConstraintLayout) rootView;

    int missingId;
    // Lookups go icon, premiumWarning, title, value. The first absent ID stops the block, and the
    // views after it are never looked up.
    missingId: {
      // A view with the right ID but a different class throws ClassCastException at this
      // assignment, not the NullPointerException below.
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        missingId = R.id.icon;
        break missingId;
      }

      ImageView premiumWarning = rootView.findViewById(R.id.premiumWarning);
      if (premiumWarning == null) {
        missingId = R.id.premiumWarning;
        break missingId;
      }

      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = R.id.title;
        break missingId;
      }

      TextView value = rootView.findViewById(R.id.value);
      if (value == null) {
        missingId = R.id.value;
        break missingId;
      }

      return new StyleBoxTextBinding((ConstraintLayout) rootView, boxContainer, icon, premiumWarning,
          title, value);
    }
    // Only reachable by a break, so missingId is set. The message names the resource, for example
    // <package>:id/premiumWarning.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
