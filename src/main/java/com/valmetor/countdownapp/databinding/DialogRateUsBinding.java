/*
 * Binds the rate-us dialog layout, whose root is a LinearLayout, to fifteen typed fields covering
 * its containers, question texts, error text, feedback input and its buttons. Control runs from
 * either inflate overload into bind, which resolves every child before calling the private
 * constructor. All fields are final and set once, so a binding always refers to the views of a
 * single inflated tree. A layout that lacks any of the fifteen IDs cannot produce a binding at
 * all: bind throws instead of returning one with nulls.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmetor.countdownapp.R;
import com.google.android.material.button.MaterialButton;

public final class DialogRateUsBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed LinearLayout because bind casts the passed root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final ConstraintLayout buttonsContainerFeedback;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton cancelButtonFeedback;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout feedbackContainer;

  @NonNull
  public final EditText feedbackEditText;

  @NonNull
  public final TextView feedbackQuestion;

  @NonNull
  public final LinearLayout feedbackTextContainer;

  @NonNull
  public final MaterialButton laterButton;

  @NonNull
  public final MaterialButton rateButton;

  @NonNull
  public final ConstraintLayout rateContainer;

  @NonNull
  public final TextView rateUsQuestion;

  @NonNull
  public final MaterialButton sendButtonFeedback;

  @NonNull
  public final LinearLayout starsContainer;

  /**
   * Private, so bind is the only way in, and bind calls it only after all fifteen lookups have
   * returned non-null views. The arguments follow the field order, which is alphabetical by ID.
   */
  private DialogRateUsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonsContainer,
      @NonNull ConstraintLayout buttonsContainerFeedback,
      @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton cancelButtonFeedback,
      @NonNull TextView errorText,
      @NonNull ConstraintLayout feedbackContainer,
      @NonNull EditText feedbackEditText,
      @NonNull TextView feedbackQuestion,
      @NonNull LinearLayout feedbackTextContainer,
      @NonNull MaterialButton laterButton,
      @NonNull MaterialButton rateButton,
      @NonNull ConstraintLayout rateContainer,
      @NonNull TextView rateUsQuestion,
      @NonNull MaterialButton sendButtonFeedback,
      @NonNull LinearLayout starsContainer) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.buttonsContainerFeedback = buttonsContainerFeedback;
    this.cancelButton = cancelButton;
    this.cancelButtonFeedback = cancelButtonFeedback;
    this.errorText = errorText;
    this.feedbackContainer = feedbackContainer;
    this.feedbackEditText = feedbackEditText;
    this.feedbackQuestion = feedbackQuestion;
    this.feedbackTextContainer = feedbackTextContainer;
    this.laterButton = laterButton;
    this.rateButton = rateButton;
    this.rateContainer = rateContainer;
    this.rateUsQuestion = rateUsQuestion;
    this.sendButtonFeedback = sendButtonFeedback;
    this.starsContainer = starsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so any layout params declared on the XML root are not applied until
   * the view is added to a container.
   */
  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for layout params, and attachment happens through addView. A null
   * parent is therefore allowed only when attachToParent is false.
   */
  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the IDs in the same alphabetical order as the fields. id always holds the ID of the
   * lookup being tried, so when, say, errorText is absent after the first four succeed, the
   * exception names errorText. The views after it are never searched.
   */
  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches rootView and all of its descendants, so a child nested inside one of
      // the containers is still found.
      id = R.id.buttonsContainer;
      ConstraintLayout buttonsContainer = rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.buttonsContainerFeedback;
      ConstraintLayout buttonsContainerFeedback = rootView.findViewById(id);
      if (buttonsContainerFeedback == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancelButtonFeedback;
      MaterialButton cancelButtonFeedback = rootView.findViewById(id);
      if (cancelButtonFeedback == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.feedbackContainer;
      ConstraintLayout feedbackContainer = rootView.findViewById(id);
      if (feedbackContainer == null) {
        break missingId;
      }

      // The result is assigned to an EditText. If the view with this ID has an unrelated type, the
      // implied cast throws ClassCastException here instead of taking the missing-ID branch.
      id = R.id.feedbackEditText;
      EditText feedbackEditText = rootView.findViewById(id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.feedbackQuestion;
      TextView feedbackQuestion = rootView.findViewById(id);
      if (feedbackQuestion == null) {
        break missingId;
      }

      id = R.id.feedbackTextContainer;
      LinearLayout feedbackTextContainer = rootView.findViewById(id);
      if (feedbackTextContainer == null) {
        break missingId;
      }

      id = R.id.laterButton;
      MaterialButton laterButton = rootView.findViewById(id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.rateButton;
      MaterialButton rateButton = rootView.findViewById(id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.rateContainer;
      ConstraintLayout rateContainer = rootView.findViewById(id);
      if (rateContainer == null) {
        break missingId;
      }

      id = R.id.rateUsQuestion;
      TextView rateUsQuestion = rootView.findViewById(id);
      if (rateUsQuestion == null) {
        break missingId;
      }

      id = R.id.sendButtonFeedback;
      MaterialButton sendButtonFeedback = rootView.findViewById(id);
      if (sendButtonFeedback == null) {
        break missingId;
      }

      id = R.id.starsContainer;
      LinearLayout starsContainer = rootView.findViewById(id);
      if (starsContainer == null) {
        break missingId;
      }

      // Runs only when all fifteen views were found; the cast requires the root to be a
      // LinearLayout.
      return new DialogRateUsBinding((LinearLayout) rootView, buttonsContainer,
          buttonsContainerFeedback, cancelButton, cancelButtonFeedback, errorText, feedbackContainer,
          feedbackEditText, feedbackQuestion, feedbackTextContainer, laterButton, rateButton,
          rateContainer, rateUsQuestion, sendButtonFeedback, starsContainer);
    }
    // Only a break reaches this line, and getResourceName converts the last tried ID into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
