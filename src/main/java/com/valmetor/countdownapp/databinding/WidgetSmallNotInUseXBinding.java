/*
 * Binds the widget_small_not_in_use_x layout, a LinearLayout root holding eventTitle and
 * remainingTimeInfo. inflate produces the root and passes it to bind, which requires both text
 * views and throws, naming the first one absent. The root is kept as rootView and as
 * widgetContainer.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;

public final class WidgetSmallNotInUseXBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final TextView remainingTimeInfo;

  @NonNull
  public final LinearLayout widgetContainer;

  private WidgetSmallNotInUseXBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventTitle, @NonNull TextView remainingTimeInfo,
      @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.eventTitle = eventTitle;
    this.remainingTimeInfo = remainingTimeInfo;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSmallNotInUseXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated detached so the returned view is the layout root. It is added to parent only when
   * attachToParent is true, which needs parent to be non-null.
   */
  @NonNull
  public static WidgetSmallNotInUseXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_small_not_in_use_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSmallNotInUseXBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id holding that view's ID, so, for example, a missing
    // remainingTimeInfo is reported as com.valmetor.countdownapp:id/remainingTimeInfo.
    missingId: {
      id = R.id.eventTitle;
      TextView eventTitle = rootView.findViewById(id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.remainingTimeInfo;
      TextView remainingTimeInfo = rootView.findViewById(id);
      if (remainingTimeInfo == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      LinearLayout widgetContainer = (LinearLayout) rootView;

      return new WidgetSmallNotInUseXBinding((LinearLayout) rootView, eventTitle,
          remainingTimeInfo, widgetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
