/*
 * Holds typed references to the root and eight child views of the widget_large_0001 layout, so
 * callers can reach each one without doing their own lookups. Both inflate methods end in bind,
 * which can also take a root that was inflated elsewhere. bind looks up the children in a fixed
 * order and throws on the first one that is absent. The root fills both rootView and
 * widgetContainer.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;

public final class WidgetLarge0001Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomInfo;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final TextView daysLeft;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final LinearLayout eventInfosContainer;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final ImageView separator;

  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * Private, so every instance comes from bind after each child has passed its null check.
   */
  private WidgetLarge0001Binding(@NonNull RelativeLayout rootView, @NonNull TextView bottomInfo,
      @NonNull Chronometer chronometer, @NonNull TextView daysLeft, @NonNull ImageView eventImage,
      @NonNull LinearLayout eventInfosContainer, @NonNull TextView eventTitle,
      @NonNull ImageView mask, @NonNull ImageView separator,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.bottomInfo = bottomInfo;
    this.chronometer = chronometer;
    this.daysLeft = daysLeft;
    this.eventImage = eventImage;
    this.eventInfosContainer = eventInfosContainer;
    this.eventTitle = eventTitle;
    this.mask = mask;
    this.separator = separator;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLarge0001Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes the call return the layout root instead of the parent,
   * while a non-null parent still supplies layout params; attaching then happens by hand. With
   * attachToParent true, a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static WidgetLarge0001Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_large_0001, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLarge0001Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, leaving id set to
    // the ID that failed; a full match returns from inside, so the code after the block runs only
    // on a miss.
    missingId: {
      id = R.id.bottomInfo;
      TextView bottomInfo = rootView.findViewById(id);
      if (bottomInfo == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = rootView.findViewById(id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.daysLeft;
      TextView daysLeft = rootView.findViewById(id);
      if (daysLeft == null) {
        break missingId;
      }

      id = R.id.eventImage;
      ImageView eventImage = rootView.findViewById(id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.eventInfosContainer;
      LinearLayout eventInfosContainer = rootView.findViewById(id);
      if (eventInfosContainer == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = rootView.findViewById(id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageView mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.separator;
      ImageView separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      // The root is reused as widgetContainer; this cast throws ClassCastException if the root is
      // not a RelativeLayout.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new WidgetLarge0001Binding((RelativeLayout) rootView, bottomInfo, chronometer,
          daysLeft, eventImage, eventInfosContainer, eventTitle, mask, separator, widgetContainer);
    }
    // For example, if bottomInfo is found but chronometer is not, id is R.id.chronometer and the
    // message ends with its full name, com.valmetor.countdownapp:id/chronometer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
