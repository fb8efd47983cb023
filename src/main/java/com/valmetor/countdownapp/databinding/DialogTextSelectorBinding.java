/*
 * Binds the text selector dialog layout: a LinearLayout root with a title, a separator view, a
 * ScrollView and a LinearLayout inside it for the text entries. Inflation leads to bind, which
 * checks all four IDs in field order before building the binding. Callers reach textsContainer
 * through this binding.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;

public final class DialogTextSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView scroll;

  /**
   * Typed as plain View, so any widget carrying this ID passes the lookup; only a missing ID
   * fails.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout textsContainer;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only caller, and it passes views that have already been found.
   */
  private DialogTextSelectorBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scroll,
      @NonNull View separator, @NonNull LinearLayout textsContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.scroll = scroll;
    this.separator = separator;
    this.textsContainer = textsContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params. It must be non-null if attachToParent is true, because the root
   * is then added with addView.
   */
  @NonNull
  public static DialogTextSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_text_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order scroll, separator, textsContainer, title. The first one that returns
   * null stops the search, and id then names that view in the exception.
   */
  @NonNull
  public static DialogTextSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textsContainer;
      LinearLayout textsContainer = rootView.findViewById(id);
      if (textsContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All four were found at this point; the cast needs the root to be a LinearLayout.
      return new DialogTextSelectorBinding((LinearLayout) rootView, scroll, separator,
          textsContainer, title);
    }
    // getResourceName turns the failing ID into its readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
