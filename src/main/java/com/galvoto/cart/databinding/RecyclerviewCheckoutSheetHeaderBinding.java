/*
 * Binds the checkout sheet header layout, a ConstraintLayout that holds text views for the total
 * item count and the total price. Both inflate overloads end in bind. bind requires both text
 * views and fails with a NullPointerException naming the first missing id, checking the items view
 * before the price view.
 */
package com.galvoto.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.cart.R;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewCheckoutSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView checkoutSheetHeaderTotalItemsTextView;

  @NonNull
  public final GalvoToTextView checkoutSheetHeaderTotalPriceTextView;

  /**
   * Private, so instances come only from bind, which passes views it has already checked to be
   * non-null.
   */
  private RecyclerviewCheckoutSheetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView checkoutSheetHeaderTotalItemsTextView,
      @NonNull GalvoToTextView checkoutSheetHeaderTotalPriceTextView) {
    this.rootView = rootView;
    this.checkoutSheetHeaderTotalItemsTextView = checkoutSheetHeaderTotalItemsTextView;
    this.checkoutSheetHeaderTotalPriceTextView = checkoutSheetHeaderTotalPriceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCheckoutSheetHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCheckoutSheetHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used here only for layout parameters. Attachment is done
    // separately so that bind always receives the layout root, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.recyclerview_checkout_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCheckoutSheetHeaderBinding bind(@NonNull View rootView) {
    // If both views are missing, only the items view id is reported, since the lookup stops at the
    // first failure.
    int id;
    missingId: {
      id = R.id.checkoutSheetHeaderTotalItemsTextView;
      GalvoToTextView checkoutSheetHeaderTotalItemsTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSheetHeaderTotalItemsTextView == null) {
        break missingId;
      }

      id = R.id.checkoutSheetHeaderTotalPriceTextView;
      GalvoToTextView checkoutSheetHeaderTotalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSheetHeaderTotalPriceTextView == null) {
        break missingId;
      }

      // The root's type is first checked here, so a root of another class throws
      // ClassCastException only after both lookups have succeeded.
      return new RecyclerviewCheckoutSheetHeaderBinding((ConstraintLayout) rootView,
          checkoutSheetHeaderTotalItemsTextView, checkoutSheetHeaderTotalPriceTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
