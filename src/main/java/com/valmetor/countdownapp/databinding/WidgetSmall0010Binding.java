/*
 * Binds the widget_small_0010 layout, whose LinearLayout root holds three ProgressBar and four
 * TextView children. Instances come from bind, either directly with an inflated root or through
 * inflate. bind checks the seven children in the order of the fields and throws for the first one
 * not found. It then stores the root as both rootView and widgetContainer.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;

public final class WidgetSmall0010Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar dayProgressBar;

  @NonNull
  public final TextView daysLeft;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ProgressBar hourProgressBar;

  @NonNull
  public final TextView hoursLeft;

  @NonNull
  public final ProgressBar minProgressBar;

  @NonNull
  public final TextView minutesLeft;

  @NonNull
  public final LinearLayout widgetContainer;

  /**
   * Private constructor; only bind supplies its arguments, each already null-checked.
   */
  private WidgetSmall0010Binding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar dayProgressBar, @NonNull TextView daysLeft, @NonNull TextView eventTitle,
      @NonNull ProgressBar hourProgressBar, @NonNull TextView hoursLeft,
      @NonNull ProgressBar minProgressBar, @NonNull TextView minutesLeft,
      @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.dayProgressBar = dayProgressBar;
    this.daysLeft = daysLeft;
    this.eventTitle = eventTitle;
    this.hourProgressBar = hourProgressBar;
    this.hoursLeft = hoursLeft;
    this.minProgressBar = minProgressBar;
    this.minutesLeft = minutesLeft;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the attach branch in the overload below is never taken.
   */
  @NonNull
  public static WidgetSmall0010Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflater.inflate gets attachToRoot false so it returns the layout root. Attaching, when asked,
   * is a separate addView, which needs parent to be non-null.
   */
  @NonNull
  public static WidgetSmall0010Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_small_0010, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSmall0010Binding bind(@NonNull View rootView) {
    int id;
    // The seven lookups share one exit: any null breaks here to the throw, and the return inside
    // runs only when all seven succeed.
    missingId: {
      id = R.id.dayProgressBar;
      ProgressBar dayProgressBar = rootView.findViewById(id);
      if (dayProgressBar == null) {
        break missingId;
      }

      id = R.id.daysLeft;
      TextView daysLeft = rootView.findViewById(id);
      if (daysLeft == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = rootView.findViewById(id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.hourProgressBar;
      ProgressBar hourProgressBar = rootView.findViewById(id);
      if (hourProgressBar == null) {
        break missingId;
      }

      id = R.id.hoursLeft;
      TextView hoursLeft = rootView.findViewById(id);
      if (hoursLeft == null) {
        break missingId;
      }

      id = R.id.minProgressBar;
      ProgressBar minProgressBar = rootView.findViewById(id);
      if (minProgressBar == null) {
        break missingId;
      }

      id = R.id.minutesLeft;
      TextView minutesLeft = rootView.findViewById(id);
      if (minutesLeft == null) {
        break missingId;
      }

      // There is no lookup for widgetContainer because it is the root itself; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout widgetContainer = (LinearLayout) rootView;

      return new WidgetSmall0010Binding((LinearLayout) rootView, dayProgressBar, daysLeft,
          eventTitle, hourProgressBar, hoursLeft, minProgressBar, minutesLeft, widgetContainer);
    }
    // If, say, all but minutesLeft are found, id was last set to R.id.minutesLeft and the message
    // names com.valmetor.countdownapp:id/minutesLeft.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
