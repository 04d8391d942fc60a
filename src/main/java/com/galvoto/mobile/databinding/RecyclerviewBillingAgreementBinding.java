/*
 * Binds a ConstraintLayout-rooted layout to one image button and two text views found by ID, and
 * exposes them as final fields alongside getRoot. inflate builds the view hierarchy and hands it
 * to bind. bind resolves the three children in field order and throws if any of them is absent, so
 * a returned binding is always complete.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewBillingAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageButton confirmButton;

  @NonNull
  public final GalvoToTextView detailsTextView;

  @NonNull
  public final GalvoToTextView trackTitleView;

  /**
   * Only bind calls this, after confirmButton, detailsTextView and trackTitleView have all been
   * found.
   */
  private RecyclerviewBillingAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageButton confirmButton, @NonNull GalvoToTextView detailsTextView,
      @NonNull GalvoToTextView trackTitleView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.detailsTextView = detailsTextView;
    this.trackTitleView = trackTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewBillingAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewBillingAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false lets it derive the root's
    // LayoutParams from the parent's type while still returning the inflated root itself.
    View root = inflater.inflate(R.layout.recyclerview_billing_agreement, parent, false);
    // A true flag needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewBillingAgreementBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // If confirmButton is found but detailsTextView is not, id still holds R.id.detailsTextView at
    // the break, so the exception names that view and trackTitleView is never looked up.
    missingId: {
      id = R.id.confirmButton;
      GalvoToImageButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.detailsTextView;
      GalvoToTextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      id = R.id.trackTitleView;
      GalvoToTextView trackTitleView = ViewBindings.findChildViewById(rootView, id);
      if (trackTitleView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new RecyclerviewBillingAgreementBinding((ConstraintLayout) rootView, confirmButton,
          detailsTextView, trackTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
