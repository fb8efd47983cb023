/*
 * Collects typed references to the widget_small_0020 layout: its RelativeLayout root plus
 * endDateInfo, eventTitle, remainingTimeInfo, the LinearLayout textsContainer and
 * widgetBackground. Callers obtain it via inflate or by passing an inflated root to bind. bind
 * resolves the five children in that order and throws on the first absent one. The root is stored
 * both privately and as widgetContainer.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;

public final class WidgetSmall0020Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView endDateInfo;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final TextView remainingTimeInfo;

  @NonNull
  public final LinearLayout textsContainer;

  @NonNull
  public final ImageView widgetBackground;

  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * Private; every argument arrives from bind already checked against null.
   */
  private WidgetSmall0020Binding(@NonNull RelativeLayout rootView, @NonNull TextView endDateInfo,
      @NonNull TextView eventTitle, @NonNull TextView remainingTimeInfo,
      @NonNull LinearLayout textsContainer, @NonNull ImageView widgetBackground,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.endDateInfo = endDateInfo;
    this.eventTitle = eventTitle;
    this.remainingTimeInfo = remainingTimeInfo;
    this.textsContainer = textsContainer;
    this.widgetBackground = widgetBackground;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSmall0020Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so inflate returns the layout root, while parent, when given, still
   * shapes its layout params. A true attachToParent with a null parent fails with
   * NullPointerException at addView.
   */
  @NonNull
  public static WidgetSmall0020Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_small_0020, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSmall0020Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block carries the failing ID to the throw.
    missingId: {
      id = R.id.endDateInfo;
      TextView endDateInfo = rootView.findViewById(id);
      if (endDateInfo == null) {
        break missingId;
      }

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

      id = R.id.textsContainer;
      LinearLayout textsContainer = rootView.findViewById(id);
      if (textsContainer == null) {
        break missingId;
      }

      id = R.id.widgetBackground;
      ImageView widgetBackground = rootView.findViewById(id);
      if (widgetBackground == null) {
        break missingId;
      }

      // widgetContainer needs no lookup since it is the root; a root of another type throws
      // ClassCastException here.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new WidgetSmall0020Binding((RelativeLayout) rootView, endDateInfo, eventTitle,
          remainingTimeInfo, textsContainer, widgetBackground, widgetContainer);
    }
    // If textsContainer is the first view not found, the exception message ends with
    // com.valmetor.countdownapp:id/textsContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
