/*
 * Wraps the view tree of the dialog_add_update_event layout and exposes its ConstraintLayout root
 * plus 19 child views as typed, non-null fields. A caller either inflates the layout through one
 * of the two inflate overloads, both of which end in bind, or calls bind directly on a tree that
 * is already inflated. bind looks up each child by resource id in a fixed order and stops at the
 * first one it cannot find, so a binding object only exists once every field has been found. The
 * fields hold the view objects found at bind time, so views added or replaced in the tree
 * afterwards are not picked up.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAddUpdateEventBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind casts the incoming view to
   * ConstraintLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addNotificationButton;

  @NonNull
  public final TextView addUpdateWidgetStyleTitle;

  @NonNull
  public final LinearLayout eventInfosContainer;

  @NonNull
  public final ConstraintLayout eventInfosWrapper;

  @NonNull
  public final LinearLayout imageLoadingIndicator;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ConstraintLayout imagePreviewContainer;

  @NonNull
  public final LinearLayout notificationButtonContainer;

  @NonNull
  public final LinearLayout notificationsContainer;

  @NonNull
  public final Chronometer remainingTimeChronometer;

  @NonNull
  public final TextView remainingTimeErrorText;

  @NonNull
  public final MaterialButton selectDateButton;

  @NonNull
  public final MaterialButton selectImageButton;

  @NonNull
  public final MaterialButton selectTimeButton;

  /**
   * Declared as a LinearLayout, not a button class, so any click handling has to be set on the
   * layout itself.
   */
  @NonNull
  public final LinearLayout startCountdownButton;

  @NonNull
  public final LinearLayout startCountdownButtonContainer;

  @NonNull
  public final TextView startCountdownText;

  @NonNull
  public final TextInputEditText titleEdit;

  @NonNull
  public final TextInputLayout titleEditLayout;

  /**
   * Private, so instances come only from bind, which passes every argument after checking it is
   * non-null. The parameter order matches both the field list and the call in bind, so adding a
   * view means changing all three places.
   */
  private DialogAddUpdateEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addNotificationButton,
      @NonNull TextView addUpdateWidgetStyleTitle, @NonNull LinearLayout eventInfosContainer,
      @NonNull ConstraintLayout eventInfosWrapper, @NonNull LinearLayout imageLoadingIndicator,
      @NonNull ImageView imagePreview, @NonNull ConstraintLayout imagePreviewContainer,
      @NonNull LinearLayout notificationButtonContainer,
      @NonNull LinearLayout notificationsContainer,
      @NonNull Chronometer remainingTimeChronometer, @NonNull TextView remainingTimeErrorText,
      @NonNull MaterialButton selectDateButton, @NonNull MaterialButton selectImageButton,
      @NonNull MaterialButton selectTimeButton, @NonNull LinearLayout startCountdownButton,
      @NonNull LinearLayout startCountdownButtonContainer, @NonNull TextView startCountdownText,
      @NonNull TextInputEditText titleEdit, @NonNull TextInputLayout titleEditLayout) {
    this.rootView = rootView;
    this.addNotificationButton = addNotificationButton;
    this.addUpdateWidgetStyleTitle = addUpdateWidgetStyleTitle;
    this.eventInfosContainer = eventInfosContainer;
    this.eventInfosWrapper = eventInfosWrapper;
    this.imageLoadingIndicator = imageLoadingIndicator;
    this.imagePreview = imagePreview;
    this.imagePreviewContainer = imagePreviewContainer;
    this.notificationButtonContainer = notificationButtonContainer;
    this.notificationsContainer = notificationsContainer;
    this.remainingTimeChronometer = remainingTimeChronometer;
    this.remainingTimeErrorText = remainingTimeErrorText;
    this.selectDateButton = selectDateButton;
    this.selectImageButton = selectImageButton;
    this.selectTimeButton = selectTimeButton;
    this.startCountdownButton = startCountdownButton;
    this.startCountdownButtonContainer = startCountdownButtonContainer;
    this.startCountdownText = startCountdownText;
    this.titleEdit = titleEdit;
    this.titleEditLayout = titleEditLayout;
  }

  /**
   * Returns the same ConstraintLayout that was given to bind, with a narrower type than the View
   * that the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form without a parent: the tree comes back detached, and because no parent is given, the
   * inflater has no parent to build layout params for the root from.
   */
  @NonNull
  public static DialogAddUpdateEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddUpdateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, so the inflater returns the layout's own root
    // rather than the parent, which is what bind needs. A non-null parent still lets the inflater
    // create layout params that match the parent's type.
    View root = inflater.inflate(R.layout.dialog_add_update_event, parent, false);
    // Attaching is done by hand, so parent must be non-null whenever attachToParent is true;
    // addView places the root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddUpdateEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set just before each lookup, so after a break out of this labeled block it still holds
    // the id of the view that was missing. Reaching the return inside the block means all 19
    // lookups succeeded. Example: if the layout lacks eventInfosWrapper, the first three lookups
    // pass, id is left at R.id.eventInfosWrapper, and the break jumps straight to the exception
    // below.
    missingId: {
      id = R.id.addNotificationButton;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type on assignment, so a view of the wrong class under this id throws ClassCastException
      // instead of taking the missing-id path.
      MaterialButton addNotificationButton = rootView.findViewById(id);
      if (addNotificationButton == null) {
        break missingId;
      }

      id = R.id.addUpdateWidgetStyleTitle;
      TextView addUpdateWidgetStyleTitle = rootView.findViewById(id);
      if (addUpdateWidgetStyleTitle == null) {
        break missingId;
      }

      id = R.id.eventInfosContainer;
      LinearLayout eventInfosContainer = rootView.findViewById(id);
      if (eventInfosContainer == null) {
        break missingId;
      }

      id = R.id.eventInfosWrapper;
      ConstraintLayout eventInfosWrapper = rootView.findViewById(id);
      if (eventInfosWrapper == null) {
        break missingId;
      }

      id = R.id.imageLoadingIndicator;
      LinearLayout imageLoadingIndicator = rootView.findViewById(id);
      if (imageLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = rootView.findViewById(id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.imagePreviewContainer;
      ConstraintLayout imagePreviewContainer = rootView.findViewById(id);
      if (imagePreviewContainer == null) {
        break missingId;
      }

      id = R.id.notificationButtonContainer;
      LinearLayout notificationButtonContainer = rootView.findViewById(id);
      if (notificationButtonContainer == null) {
        break missingId;
      }

      id = R.id.notificationsContainer;
      LinearLayout notificationsContainer = rootView.findViewById(id);
      if (notificationsContainer == null) {
        break missingId;
      }

      id = R.id.remainingTimeChronometer;
      Chronometer remainingTimeChronometer = rootView.findViewById(id);
      if (remainingTimeChronometer == null) {
        break missingId;
      }

      id = R.id.remainingTimeErrorText;
      TextView remainingTimeErrorText = rootView.findViewById(id);
      if (remainingTimeErrorText == null) {
        break missingId;
      }

      id = R.id.selectDateButton;
      MaterialButton selectDateButton = rootView.findViewById(id);
      if (selectDateButton == null) {
        break missingId;
      }

      id = R.id.selectImageButton;
      MaterialButton selectImageButton = rootView.findViewById(id);
      if (selectImageButton == null) {
        break missingId;
      }

      id = R.id.selectTimeButton;
      MaterialButton selectTimeButton = rootView.findViewById(id);
      if (selectTimeButton == null) {
        break missingId;
      }

      id = R.id.startCountdownButton;
      LinearLayout startCountdownButton = rootView.findViewById(id);
      if (startCountdownButton == null) {
        break missingId;
      }

      id = R.id.startCountdownButtonContainer;
      LinearLayout startCountdownButtonContainer = rootView.findViewById(id);
      if (startCountdownButtonContainer == null) {
        break missingId;
      }

      id = R.id.startCountdownText;
      TextView startCountdownText = rootView.findViewById(id);
      if (startCountdownText == null) {
        break missingId;
      }

      id = R.id.titleEdit;
      TextInputEditText titleEdit = rootView.findViewById(id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.titleEditLayout;
      TextInputLayout titleEditLayout = rootView.findViewById(id);
      if (titleEditLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException rather than with the missing-id error.
      return new DialogAddUpdateEventBinding((ConstraintLayout) rootView, addNotificationButton,
          addUpdateWidgetStyleTitle, eventInfosContainer, eventInfosWrapper,
          imageLoadingIndicator, imagePreview, imagePreviewContainer, notificationButtonContainer,
          notificationsContainer, remainingTimeChronometer, remainingTimeErrorText, selectDateButton,
          selectImageButton, selectTimeButton, startCountdownButton,
          startCountdownButtonContainer, startCountdownText, titleEdit, titleEditLayout);
    }
    // Turns the numeric id left by the failed lookup into its resource name, in package:type/entry
    // form, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code that wants to catch a layout
    // mismatch has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
