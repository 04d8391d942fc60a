/*
 * Binds the payment-option item layout to typed references for an icon image, a check box and
 * title and subtitle texts. The root is exposed as cardPaymentContainer. Both inflate overloads
 * end in bind, which casts the root first and then looks up four children in a fixed order. It
 * throws, naming the first absent one, so a built instance has only non-null fields.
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
import com.galvoto.views.components.basic.GalvoToCheckBox;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewPaymentOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than by id.
   */
  @NonNull
  public final ConstraintLayout cardPaymentContainer;

  @NonNull
  public final GalvoToImageView cardPaymentIconImageView;

  @NonNull
  public final GalvoToCheckBox cartPaymentCheckBox;

  @NonNull
  public final GalvoToTextView cartPaymentSubtitleTextView;

  @NonNull
  public final GalvoToTextView cartPaymentTitleTextView;

  private RecyclerviewPaymentOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardPaymentContainer,
      @NonNull GalvoToImageView cardPaymentIconImageView,
      @NonNull GalvoToCheckBox cartPaymentCheckBox,
      @NonNull GalvoToTextView cartPaymentSubtitleTextView,
      @NonNull GalvoToTextView cartPaymentTitleTextView) {
    this.rootView = rootView;
    this.cardPaymentContainer = cardPaymentContainer;
    this.cardPaymentIconImageView = cardPaymentIconImageView;
    this.cartPaymentCheckBox = cartPaymentCheckBox;
    this.cartPaymentSubtitleTextView = cartPaymentSubtitleTextView;
    this.cartPaymentTitleTextView = cartPaymentTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added by hand; a true attachToParent needs a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.recyclerview_payment_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPaymentOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each absent child breaks to the throw below, with id holding that child's identifier.
    missingId: {
      // This runs before id is first assigned. Java accepts it because no break can happen before
      // the first lookup sets id. A root of another type throws ClassCastException here, before
      // any lookup.
      ConstraintLayout cardPaymentContainer = (ConstraintLayout) rootView;

      id = R.id.cardPaymentIconImageView;
      GalvoToImageView cardPaymentIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardPaymentIconImageView == null) {
        break missingId;
      }

      id = R.id.cartPaymentCheckBox;
      // A child with this id that is not a check box fails the implicit cast with
      // ClassCastException.
      GalvoToCheckBox cartPaymentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (cartPaymentCheckBox == null) {
        break missingId;
      }

      id = R.id.cartPaymentSubtitleTextView;
      GalvoToTextView cartPaymentSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartPaymentSubtitleTextView == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all four children are present.
      id = R.id.cartPaymentTitleTextView;
      GalvoToTextView cartPaymentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartPaymentTitleTextView == null) {
        break missingId;
      }

      // The root is passed as both rootView and cardPaymentContainer.
      return new RecyclerviewPaymentOptionBinding((ConstraintLayout) rootView,
          cardPaymentContainer, cardPaymentIconImageView, cartPaymentCheckBox,
          cartPaymentSubtitleTextView, cartPaymentTitleTextView);
    }
    // If the check box and subtitle are both absent, the check box is named, because it is looked
    // up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
