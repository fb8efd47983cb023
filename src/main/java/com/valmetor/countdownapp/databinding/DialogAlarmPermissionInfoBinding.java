/*
 * Binds the dialog_alarm_permission_info layout, giving typed access to its ConstraintLayout root,
 * two TextViews and one MaterialButton. The inflate overloads create the tree and pass it to bind.
 * bind resolves the three children by id in declaration order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;
import com.google.android.material.button.MaterialButton;

public final class DialogAlarmPermissionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alarmPermissionInfoHeader;

  @NonNull
  public final TextView alarmPermissionInfoText;

  @NonNull
  public final MaterialButton grantPermissionButton;

  private DialogAlarmPermissionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alarmPermissionInfoHeader, @NonNull TextView alarmPermissionInfoText,
      @NonNull MaterialButton grantPermissionButton) {
    this.rootView = rootView;
    this.alarmPermissionInfoHeader = alarmPermissionInfoHeader;
    this.alarmPermissionInfoText = alarmPermissionInfoText;
    this.grantPermissionButton = grantPermissionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlarmPermissionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlarmPermissionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's own ConstraintLayout. A
    // parent, if given, only shapes the root's layout params; the attach on the next line requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_alarm_permission_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlarmPermissionInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the lookup that returned null. For example, if only
    // grantPermissionButton is absent, both TextView lookups pass and the exception names
    // grantPermissionButton.
    missingId: {
      id = R.id.alarmPermissionInfoHeader;
      TextView alarmPermissionInfoHeader = rootView.findViewById(id);
      if (alarmPermissionInfoHeader == null) {
        break missingId;
      }

      id = R.id.alarmPermissionInfoText;
      TextView alarmPermissionInfoText = rootView.findViewById(id);
      if (alarmPermissionInfoText == null) {
        break missingId;
      }

      id = R.id.grantPermissionButton;
      MaterialButton grantPermissionButton = rootView.findViewById(id);
      if (grantPermissionButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; the three children
      // were already checked for null above.
      return new DialogAlarmPermissionInfoBinding((ConstraintLayout) rootView,
          alarmPermissionInfoHeader, alarmPermissionInfoText, grantPermissionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
