/*
 * Binds the eight views of the PayPal-connect layout, including the inner paypalHolderContainer,
 * to typed fields. Both inflate overloads inflate the layout and pass its root to bind. bind looks
 * each id up under that root in a fixed order and builds the binding only when all of them are
 * found. Otherwise it throws, naming the first id it did not find. Because the constructor is
 * private, every field of a binding that exists is a live, non-null view.
 */
package com.galvoto.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.payments.R;
import com.galvoto.views.components.basic.GalvoToEditText;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.views.components.basic.GalvoToToggleButton;
import com.galvoto.views.components.figma.InformationCarouselView;

/**
 * Holds the views of R.layout.view_paypal_connect.
 */
public final class ViewPaypalConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView paypalDescriptionTextView;

  @NonNull
  public final GalvoToEditText paypalEmailEditText;

  @NonNull
  public final GalvoToTextView paypalEmailLabelTextView;

  @NonNull
  public final GalvoToTextView paypalEmailSaveLabel;

  /**
   * A ConstraintLayout found by id inside the root, distinct from rootView, which is the layout
   * root itself.
   */
  @NonNull
  public final ConstraintLayout paypalHolderContainer;

  @NonNull
  public final GalvoToImageView paypalImageView;

  @NonNull
  public final GalvoToToggleButton paypalToggleButton;

  @NonNull
  public final InformationCarouselView paypalWarningMessageView;

  /**
   * Reached only from bind, after each of the eight lookups succeeded.
   */
  private ViewPaypalConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView paypalDescriptionTextView,
      @NonNull GalvoToEditText paypalEmailEditText,
      @NonNull GalvoToTextView paypalEmailLabelTextView,
      @NonNull GalvoToTextView paypalEmailSaveLabel,
      @NonNull ConstraintLayout paypalHolderContainer,
      @NonNull GalvoToImageView paypalImageView,
      @NonNull GalvoToToggleButton paypalToggleButton,
      @NonNull InformationCarouselView paypalWarningMessageView) {
    this.rootView = rootView;
    this.paypalDescriptionTextView = paypalDescriptionTextView;
    this.paypalEmailEditText = paypalEmailEditText;
    this.paypalEmailLabelTextView = paypalEmailLabelTextView;
    this.paypalEmailSaveLabel = paypalEmailSaveLabel;
    this.paypalHolderContainer = paypalHolderContainer;
    this.paypalImageView = paypalImageView;
    this.paypalToggleButton = paypalToggleButton;
    this.paypalWarningMessageView = paypalWarningMessageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaypalConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the view comes back detached and without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaypalConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. false makes inflate return the layout root,
    // and the attach below is done separately.
    View root = inflater.inflate(R.layout.view_paypal_connect, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaypalConnectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides the error. If paypalEmailEditText and paypalImageView
      // are both missing, the message names paypalEmailEditText, because the search stops at the
      // first gap.
      id = R.id.paypalDescriptionTextView;
      // Searches below rootView only; the root's own id never matches, and a miss gives null.
      GalvoToTextView paypalDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (paypalDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.paypalEmailEditText;
      GalvoToEditText paypalEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (paypalEmailEditText == null) {
        break missingId;
      }

      id = R.id.paypalEmailLabelTextView;
      GalvoToTextView paypalEmailLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (paypalEmailLabelTextView == null) {
        break missingId;
      }

      id = R.id.paypalEmailSaveLabel;
      GalvoToTextView paypalEmailSaveLabel = ViewBindings.findChildViewById(rootView, id);
      if (paypalEmailSaveLabel == null) {
        break missingId;
      }

      id = R.id.paypalHolderContainer;
      ConstraintLayout paypalHolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (paypalHolderContainer == null) {
        break missingId;
      }

      id = R.id.paypalImageView;
      GalvoToImageView paypalImageView = ViewBindings.findChildViewById(rootView, id);
      if (paypalImageView == null) {
        break missingId;
      }

      id = R.id.paypalToggleButton;
      GalvoToToggleButton paypalToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (paypalToggleButton == null) {
        break missingId;
      }

      id = R.id.paypalWarningMessageView;
      InformationCarouselView paypalWarningMessageView = ViewBindings.findChildViewById(rootView, id);
      if (paypalWarningMessageView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new ViewPaypalConnectBinding((ConstraintLayout) rootView, paypalDescriptionTextView, paypalEmailEditText, paypalEmailLabelTextView, paypalEmailSaveLabel, paypalHolderContainer, paypalImageView, paypalToggleButton, paypalWarningMessageView);
    }
    // Uses the id from the last lookup tried, which is the missing one, and reports it by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
