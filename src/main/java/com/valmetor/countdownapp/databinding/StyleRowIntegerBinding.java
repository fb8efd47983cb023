package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;

/**
 * A view binding class for the {@code style_row_integer} layout.
 *
 * <p>Sets up direct references to the views in the layout file, allowing access to them
 * without needing to call {@code findViewById()} every time.
 *
 * @see ViewBinding
 */
public final class StyleRowIntegerBinding implements ViewBinding {
  /**
   * container is the root ConstraintLayout itself, so it is the same instance as rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
public final ConstraintLayout container;

  /**
   * Typed as EditText, so a view with this ID of another class throws ClassCastException during
   * bind.
   */
  @NonNull
public final EditText numEditText;

  @NonNull
public final TextView title;

  private StyleRowIntegerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText numEditText, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.numEditText = numEditText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link StyleRowIntegerBinding} from the layout resource {@code style_row_integer}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @return a new instance of {@link StyleRowIntegerBinding}
   */
  @NonNull
  public static StyleRowIntegerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater ignores the root's layout attributes from the XML.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link StyleRowIntegerBinding} from the layout resource {@code style_row_integer}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @param parent the view to which the inflated layout will be attached if {@code attachToParent} is {@code true}.
   *                    If {@code false}, the inflated layout will not be attached to any parent. For more details, see {@link LayoutInflater#inflate(int, ViewGroup, boolean)}.
   * @param attachToParent {@code true} if the inflated layout should be immediately attached to {@code parent}
   * @return a new instance of {@link StyleRowIntegerBinding}
   */
  @NonNull
  public static StyleRowIntegerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The root is attached by addView below, and only
    // when requested.
    View root = inflater.inflate(R.layout.style_row_integer, parent, false);
    // Callers passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to the layout resource {@code style_row_integer}.
   *
   * <p>You must ensure that the view being bound is actually a {@link StyleRowIntegerBinding} from {@code style_row_integer}, rather than a different view that also uses {@code style_row_integer}.
   *
   * @param rootView the root view of the {@code style_row_integer} layout
   * @return a bound {@link StyleRowIntegerBinding}
   * @throws NullPointerException if {@code rootView} is {@code null}
   * @throws NullPointerException if a required view is missing from {@code rootView}, with an error message in the format: {@code "Missing required view with ID: <resource_name>"}
   */
  @NonNull
  public static StyleRowIntegerBinding bind(@NonNull View rootView) {
    // The cast precedes the lookups. A wrong root type surfaces as ClassCastException, and a null
    // root as NullPointerException from findViewById.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int missingId;
    // numEditText is checked first, then title. Only the first missing ID is reported.
    missingId: {
      EditText numEditText = rootView.findViewById(R.id.numEditText);
      if (numEditText == null) {
        missingId = R.id.numEditText;
        break missingId;
      }

      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = R.id.title;
        break missingId;
      }

      return new StyleRowIntegerBinding((ConstraintLayout) rootView, container, numEditText, title);
    }
    // Reached only via a break, so missingId names the view that was absent.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
