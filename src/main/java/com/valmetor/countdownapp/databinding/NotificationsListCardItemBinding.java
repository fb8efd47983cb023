package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;

/**
 * A view binding class for the {@code notifications_list_card_item} layout.
 *
 * <p>Sets up direct references to the views in the layout file, allowing access to them
 * without needing to call {@code findViewById()} every time.
 *
 * @see ViewBinding
 */
public final class NotificationsListCardItemBinding implements ViewBinding {
  /**
   * Only the root layout is held. It is cast to ConstraintLayout at construction, not at the start
   * of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
public final TextView description;

  @NonNull
public final ImageView icon;

  @NonNull
public final ImageView removeButton;

  private NotificationsListCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description, @NonNull ImageView icon, @NonNull ImageView removeButton) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link NotificationsListCardItemBinding} from the layout resource {@code notifications_list_card_item}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @return a new instance of {@link NotificationsListCardItemBinding}
   */
  @NonNull
  public static NotificationsListCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes from the XML are ignored. The caller
    // sets layout params if they matter.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link NotificationsListCardItemBinding} from the layout resource {@code notifications_list_card_item}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout
   * @param parent the view to which the inflated layout will be attached if {@code attachToParent} is {@code true}.
   *                    If {@code false}, the inflated layout will not be attached to any parent. For more details, see {@link LayoutInflater#inflate(int, ViewGroup, boolean)}.
   * @param attachToParent {@code true} if the inflated layout should be immediately attached to {@code parent}
   * @return a new instance of {@link NotificationsListCardItemBinding}
   */
  @NonNull
  public static NotificationsListCardItemBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, if any, happens in the addView call
    // below, and only after inflation has finished.
    View root = inflater.inflate(R.layout.notifications_list_card_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to the layout resource {@code notifications_list_card_item}.
   *
   * <p>You must ensure that the view being bound is actually a {@link NotificationsListCardItemBinding} from {@code notifications_list_card_item}, rather than a different view that also uses {@code notifications_list_card_item}.
   *
   * @param rootView the root view of the {@code notifications_list_card_item} layout
   * @return a bound {@link NotificationsListCardItemBinding}
   * @throws NullPointerException if {@code rootView} is {@code null}
   * @throws NullPointerException if a required view is missing from {@code rootView}, with an error message in the format: {@code "Missing required view with ID: <resource_name>"}
   */
  @NonNull
  public static NotificationsListCardItemBinding bind(@NonNull View rootView) {
    // There is no up-front cast. A null root fails at the first findViewById, and a root of the
    // wrong type is detected only after all three children are found.
    int missingId;
    // The order is description, icon, removeButton. The first missing ID ends the block, so at
    // most one missing view is reported per call.
    missingId: {
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        missingId = R.id.description;
        break missingId;
      }

      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        missingId = R.id.icon;
        break missingId;
      }

      ImageView removeButton = rootView.findViewById(R.id.removeButton);
      if (removeButton == null) {
        missingId = R.id.removeButton;
        break missingId;
      }

      // This throws ClassCastException if the root is not a ConstraintLayout. That can only happen
      // once every child lookup has succeeded.
      return new NotificationsListCardItemBinding((ConstraintLayout) rootView, description, icon,
          removeButton);
    }
    // Reached only via a break, so missingId always holds the resource ID of the first view that
    // was absent.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
