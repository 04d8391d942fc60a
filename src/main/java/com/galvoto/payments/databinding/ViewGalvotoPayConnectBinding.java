/*
 * Binds the seven views of the pay-connect layout to typed fields, so callers reach them without
 * looking them up. Both inflate overloads end in bind, which searches under the given root for
 * each id in a fixed order and either builds the binding or throws, naming the first id it did not
 * find. The constructor is private, so a binding only exists once every field has been found.
 * getRoot returns the root that was inflated or passed to bind.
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
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.views.components.basic.GalvoToToggleButton;
import com.galvoto.views.components.figma.InformationCarouselView;

/**
 * Holds the views of R.layout.view_galvoto_pay_connect.
 */
public final class ViewGalvotoPayConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView galvoToPayDescriptionTextView;

  @NonNull
  public final GalvoToTextView galvoToPayInfoDescriptionTextView;

  @NonNull
  public final GalvoToTextView galvoToPayInfoTitleTextView;

  @NonNull
  public final GalvoToTextView galvoToPayMoneyAccessDescriptionTextView;

  @NonNull
  public final GalvoToTextView galvoToPayMoneyAccessTitleTextView;

  @NonNull
  public final GalvoToToggleButton galvoToPayToggleButton;

  @NonNull
  public final InformationCarouselView galvoToPayWarningMessageView;

  private ViewGalvotoPayConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView galvoToPayDescriptionTextView,
      @NonNull GalvoToTextView galvoToPayInfoDescriptionTextView,
      @NonNull GalvoToTextView galvoToPayInfoTitleTextView,
      @NonNull GalvoToTextView galvoToPayMoneyAccessDescriptionTextView,
      @NonNull GalvoToTextView galvoToPayMoneyAccessTitleTextView,
      @NonNull GalvoToToggleButton galvoToPayToggleButton,
      @NonNull InformationCarouselView galvoToPayWarningMessageView) {
    this.rootView = rootView;
    this.galvoToPayDescriptionTextView = galvoToPayDescriptionTextView;
    this.galvoToPayInfoDescriptionTextView = galvoToPayInfoDescriptionTextView;
    this.galvoToPayInfoTitleTextView = galvoToPayInfoTitleTextView;
    this.galvoToPayMoneyAccessDescriptionTextView = galvoToPayMoneyAccessDescriptionTextView;
    this.galvoToPayMoneyAccessTitleTextView = galvoToPayMoneyAccessTitleTextView;
    this.galvoToPayToggleButton = galvoToPayToggleButton;
    this.galvoToPayWarningMessageView = galvoToPayWarningMessageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGalvotoPayConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against a parent
    // and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGalvotoPayConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done by
    // hand below, and false here makes inflate return the layout root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.view_galvoto_pay_connect, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGalvotoPayConnectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the error names the
      // earliest. For example, with both galvoToPayInfoTitleTextView and galvoToPayToggleButton
      // absent, id stops at the info title.
      id = R.id.galvoToPayDescriptionTextView;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id.
      GalvoToTextView galvoToPayDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (galvoToPayDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.galvoToPayInfoDescriptionTextView;
      GalvoToTextView galvoToPayInfoDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (galvoToPayInfoDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.galvoToPayInfoTitleTextView;
      GalvoToTextView galvoToPayInfoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (galvoToPayInfoTitleTextView == null) {
        break missingId;
      }

      id = R.id.galvoToPayMoneyAccessDescriptionTextView;
      GalvoToTextView galvoToPayMoneyAccessDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (galvoToPayMoneyAccessDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.galvoToPayMoneyAccessTitleTextView;
      GalvoToTextView galvoToPayMoneyAccessTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (galvoToPayMoneyAccessTitleTextView == null) {
        break missingId;
      }

      id = R.id.galvoToPayToggleButton;
      GalvoToToggleButton galvoToPayToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (galvoToPayToggleButton == null) {
        break missingId;
      }

      id = R.id.galvoToPayWarningMessageView;
      InformationCarouselView galvoToPayWarningMessageView = ViewBindings.findChildViewById(rootView, id);
      if (galvoToPayWarningMessageView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even though every child was found.
      return new ViewGalvotoPayConnectBinding((ConstraintLayout) rootView, galvoToPayDescriptionTextView, galvoToPayInfoDescriptionTextView, galvoToPayInfoTitleTextView, galvoToPayMoneyAccessDescriptionTextView, galvoToPayMoneyAccessTitleTextView, galvoToPayToggleButton, galvoToPayWarningMessageView);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
