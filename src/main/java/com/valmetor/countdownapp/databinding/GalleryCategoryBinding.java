/*
 * Binds the gallery category layout, a ConstraintLayout root holding one RecyclerView. Both
 * inflate overloads lead to bind, which finds the RecyclerView by ID and fails if it is absent.
 * The binding holds that RecyclerView as its only child field.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;

public final class GalleryCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID in bind and never null in a constructed binding.
   */
  @NonNull
  public final RecyclerView categoryRecycler;

  private GalleryCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoryRecycler) {
    this.rootView = rootView;
    this.categoryRecycler = categoryRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent provides layout params only, and attaching happens through addView when attachToParent
   * is true. In that case parent must be non-null.
   */
  @NonNull
  public static GalleryCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the exception can only ever name categoryRecycler.
   */
  @NonNull
  public static GalleryCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoryRecycler;
      RecyclerView categoryRecycler = rootView.findViewById(id);
      if (categoryRecycler == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new GalleryCategoryBinding((ConstraintLayout) rootView, categoryRecycler);
    }
    // Reached only when categoryRecycler was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
