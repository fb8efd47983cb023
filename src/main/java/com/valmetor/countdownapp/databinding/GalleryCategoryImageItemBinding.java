package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;
import com.valmetor.countdownapp.webgallery.SquareRelativeLayout;

/**
 * A view binding class for the {@code gallery_category_image_item} layout.
 *
 * <p>Sets up direct references to the views in the layout file, allowing access to them
 * without needing to call {@code findViewById()} every time.
 *
 * @see ViewBinding
 */
public final class GalleryCategoryImageItemBinding implements ViewBinding {
  /**
   * The root and container fields hold the same SquareRelativeLayout instance, because bind passes
   * one cast object for both.
   */
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
public final SquareRelativeLayout container;

  @NonNull
public final ImageView imageThumbnail;

  @NonNull
public final ProgressBar progressBar;

  private GalleryCategoryImageItemBinding(@NonNull SquareRelativeLayout rootView, @NonNull SquareRelativeLayout container, @NonNull ImageView imageThumbnail, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.imageThumbnail = imageThumbnail;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link GalleryCategoryImageItemBinding} from the layout resource {@code gallery_category_image_item}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @return a new instance of {@link GalleryCategoryImageItemBinding}
   */
  @NonNull
  public static GalleryCategoryImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link GalleryCategoryImageItemBinding} from the layout resource {@code gallery_category_image_item}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @param parent the view to which the inflated layout will be attached if {@code attachToParent} is {@code true}.
   *                    If {@code false}, the inflated layout will not be attached to any parent. For more details, see {@link LayoutInflater#inflate(int, ViewGroup, boolean)}.
   * @param attachToParent {@code true} if the inflated layout should be immediately attached to {@code parent}
   * @return a new instance of {@link GalleryCategoryImageItemBinding}
   */
  @NonNull
  public static GalleryCategoryImageItemBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is always left
    // to the explicit addView below, never done by the inflater.
    View root = inflater.inflate(R.layout.gallery_category_image_item, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to the layout resource {@code gallery_category_image_item}.
   *
   * <p>You must ensure that the view being bound is actually a {@link GalleryCategoryImageItemBinding} from {@code gallery_category_image_item}, rather than a different view that also uses {@code gallery_category_image_item}.
   *
   * @param rootView the root view of the {@code gallery_category_image_item} layout
   * @return a bound {@link GalleryCategoryImageItemBinding}
   * @throws NullPointerException if {@code rootView} is {@code null}
   * @throws NullPointerException if a required view is missing from {@code rootView}, with an error message in the format: {@code "Missing required view with ID: <resource_name>"}
   */
  @NonNull
  public static GalleryCategoryImageItemBinding bind(@NonNull View rootView) {
    // A root that is not a SquareRelativeLayout fails here with ClassCastException before any
    // child lookup. A null root passes the cast and fails at the first findViewById.
    SquareRelativeLayout container = (SquareRelativeLayout) rootView;

    int missingId;
    // The lookups run in order, and the first missing ID breaks out of the block. Later views are
    // not checked, so only that one resource name appears in the message.
    missingId: {
      ImageView imageThumbnail = rootView.findViewById(R.id.imageThumbnail);
      if (imageThumbnail == null) {
        missingId = R.id.imageThumbnail;
        break missingId;
      }

      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        missingId = R.id.progressBar;
        break missingId;
      }

      return new GalleryCategoryImageItemBinding(container, container, imageThumbnail, progressBar);
    }
    // This is reached only through a break, so missingId is always assigned. The name has the form
    // package:id/entry, for example <package>:id/progressBar.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
