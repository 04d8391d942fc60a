/*
 * Binds the recyclerview_sheet_payment_confirm layout to a description text view and a loading
 * confirm button under a ConstraintLayout root. Both factory paths funnel into bind, which looks
 * up the two children in a fixed order. bind builds an instance only when both children exist.
 * After construction the binding is a fixed pair of final references plus the root.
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
import com.galvoto.views.components.LoadingButtonView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewSheetPaymentConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView cartDescriptionTextView;

  @NonNull
  public final LoadingButtonView cartPaymentConfirmButton;

  private RecyclerviewSheetPaymentConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView cartDescriptionTextView,
      @NonNull LoadingButtonView cartPaymentConfirmButton) {
    this.rootView = rootView;
    this.cartDescriptionTextView = cartDescriptionTextView;
    this.cartPaymentConfirmButton = cartPaymentConfirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSheetPaymentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSheetPaymentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation rather than by the inflater, so parent
    // must be non-null when it is true.
    View root = inflater.inflate(R.layout.recyclerview_sheet_payment_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSheetPaymentConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The description is checked before the button, so a layout lacking both reports
    // cartDescriptionTextView.
    missingId: {
      id = R.id.cartDescriptionTextView;
      GalvoToTextView cartDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.cartPaymentConfirmButton;
      LoadingButtonView cartPaymentConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (cartPaymentConfirmButton == null) {
        break missingId;
      }

      return new RecyclerviewSheetPaymentConfirmBinding((ConstraintLayout) rootView,
          cartDescriptionTextView, cartPaymentConfirmButton);
    }
    // Only a break reaches this line, so id still holds the value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
