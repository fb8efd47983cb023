/*
 * Gives typed access to the root and five children of the widget_small_0003 layout. inflate
 * creates the view tree and hands it to bind, and bind also accepts a root inflated elsewhere.
 * Four children are looked up, then the root is cast for widgetContainer, and widgetIcon is looked
 * up last, so any failure names the first missing view in that order.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;

public final class WidgetSmall0003Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final TextView remainingTimeInfo;

  @NonNull
  public final TextView remainingTimeLabels;

  @NonNull
  public final ImageView widgetBackground;

  @NonNull
  public final RelativeLayout widgetContainer;

  @NonNull
  public final ImageView widgetIcon;

  /**
   * Reached only from bind, so no field is ever null.
   */
  private WidgetSmall0003Binding(@NonNull RelativeLayout rootView, @NonNull TextView eventTitle,
      @NonNull TextView remainingTimeInfo, @NonNull TextView remainingTimeLabels,
      @NonNull ImageView widgetBackground, @NonNull RelativeLayout widgetContainer,
      @NonNull ImageView widgetIcon) {
    this.rootView = rootView;
    this.eventTitle = eventTitle;
    this.remainingTimeInfo = remainingTimeInfo;
    this.remainingTimeLabels = remainingTimeLabels;
    this.widgetBackground = widgetBackground;
    this.widgetContainer = widgetContainer;
    this.widgetIcon = widgetIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params on the root are not resolved against any container.
   */
  @NonNull
  public static WidgetSmall0003Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lends its layout params during inflation, even though the view is added only
   * when attachToParent is true; in that case a null parent throws NullPointerException.
   */
  @NonNull
  public static WidgetSmall0003Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_small_0003, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSmall0003Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it identifies which view was not
    // found.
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

      id = R.id.remainingTimeLabels;
      TextView remainingTimeLabels = rootView.findViewById(id);
      if (remainingTimeLabels == null) {
        break missingId;
      }

      id = R.id.widgetBackground;
      ImageView widgetBackground = rootView.findViewById(id);
      if (widgetBackground == null) {
        break missingId;
      }

      // Done before the widgetIcon lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before widgetIcon is checked.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      id = R.id.widgetIcon;
      ImageView widgetIcon = rootView.findViewById(id);
      if (widgetIcon == null) {
        break missingId;
      }

      return new WidgetSmall0003Binding((RelativeLayout) rootView, eventTitle, remainingTimeInfo,
          remainingTimeLabels, widgetBackground, widgetContainer, widgetIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
