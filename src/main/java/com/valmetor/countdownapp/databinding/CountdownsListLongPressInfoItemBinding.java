/*
 * Wraps the countdowns_list_long_press_info_item layout, whose root is a LinearLayout and which
 * exposes no child views, so binding does no lookups and only checks and casts the root.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;

public final class CountdownsListLongPressInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CountdownsListLongPressInfoItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownsListLongPressInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownsListLongPressInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.countdowns_list_long_press_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownsListLongPressInfoItemBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here would dereference rootView, so without this check a
    // null argument would silently produce a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new CountdownsListLongPressInfoItemBinding((LinearLayout) rootView);
  }
}
