/*
 * Wraps the root of the widget_no_countdown layout, which has no required children, so binding
 * never looks anything up and can fail only on a null or wrongly typed root. The root is stored
 * twice, as rootView and as widgetContainer.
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

public final class WidgetNoCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout widgetContainer;

  private WidgetNoCountdownBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNoCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached, added to parent only when attachToParent is true, then
   * bound.
   */
  @NonNull
  public static WidgetNoCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_no_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNoCountdownBinding bind(@NonNull View rootView) {
    // Checked by hand since there is no child lookup to fail first; the cast below throws
    // ClassCastException unless the root is a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout widgetContainer = (LinearLayout) rootView;

    return new WidgetNoCountdownBinding((LinearLayout) rootView, widgetContainer);
  }
}
