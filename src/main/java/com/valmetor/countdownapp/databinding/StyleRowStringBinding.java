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
 * A view binding class for the {@code style_row_string} layout.
 *
 * <p>Sets up direct references to the views in the layout file, allowing access to them
 * without needing to call {@code findViewById()} every time.
 *
 * @see ViewBinding
 */
public final class StyleRowStringBinding implements ViewBinding {
  /**
   * rootView and container are the same root ConstraintLayout instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
public final ConstraintLayout container;

  @NonNull
public final TextView selectedString;

  @NonNull
public final TextView title;

  private StyleRowStringBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView selectedString,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.selectedString = selectedString;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link StyleRowStringBinding} from the layout resource {@code style_row_string}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @return a new instance of {@link StyleRowStringBinding}
   */
  @NonNull
  public static StyleRowStringBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link StyleRowStringBinding} from the layout resource {@code style_row_string}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @param parent the view to which the inflated layout will be attached if {@code attachToParent} is {@code true}.
   *                    If {@code false}, the inflated layout will not be attached to any parent. For more details, see {@link LayoutInflater#inflate(int, ViewGroup, boolean)}.
   * @param attachToParent {@code true} if the inflated layout should be immediately attached to {@code parent}
   * @return a new instance of {@link StyleRowStringBinding}
   */
  @NonNull
  public static StyleRowStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params. Attachment is done below by addView, and only
    // when asked.
    View root = inflater.inflate(R.layout.style_row_string, parent, false);
    // Callers passing true must also pass a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to the layout resource {@code style_row_string}.
   *
   * <p>You must ensure that the view being bound is actually a {@link StyleRowStringBinding} from {@code style_row_string}, rather than a different view that also uses {@code style_row_string}.
   *
   * @param rootView the root view of the {@code style_row_string} layout
   * @return a bound {@link StyleRowStringBinding}
   * @throws NullPointerException if {@code rootView} is {@code null}
   * @throws NullPointerException if a required view is missing from {@code rootView}, with an error message in the format: {@code "Missing required view with ID: <resource_name>"}
   */
  @NonNull
  public static StyleRowStringBinding bind(@NonNull View rootView) {
    // The root type is checked before any child. A null root passes this cast and fails at the
    // first findViewById.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int missingId;
    // selectedString is checked first, then title. Only the first missing ID reaches the message.
    missingId: {
      TextView selectedString = rootView.findViewById(R.id.selectedString);
      if (selectedString == null) {
        missingId = R.id.selectedString;
        break missingId;
      }

      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = R.id.title;
        break missingId;
      }

      return new StyleRowStringBinding((ConstraintLayout) rootView, container, selectedString,
          title);
    }
    // Reached only via a break, so missingId is always assigned before the name lookup.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
