/*
 * Binds the item price layout to public final fields: a ConstraintLayout holding discount, license
 * and price text views, plus an image button held in the viewItemPriceExcludedBulkTextView field.
 * bind is the one route to an instance. It looks up the four ids in order and stops at the first
 * one missing, throwing a NullPointerException with that id's resource name. Both inflate
 * overloads produce the root and then defer to bind.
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
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewItemPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView viewItemPriceDiscountTextView;

  /**
   * The declared type is GalvoToImageButton. bind needs the view with this id to be one, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final GalvoToImageButton viewItemPriceExcludedBulkTextView;

  @NonNull
  public final GalvoToTextView viewItemPriceLicenseTextView;

  @NonNull
  public final GalvoToTextView viewItemPriceTextView;

  /**
   * The discount, license and price views share one type, so swapping two of those arguments in
   * bind would still compile but bind the wrong views.
   */
  private ViewItemPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView viewItemPriceDiscountTextView,
      @NonNull GalvoToImageButton viewItemPriceExcludedBulkTextView,
      @NonNull GalvoToTextView viewItemPriceLicenseTextView,
      @NonNull GalvoToTextView viewItemPriceTextView) {
    this.rootView = rootView;
    this.viewItemPriceDiscountTextView = viewItemPriceDiscountTextView;
    this.viewItemPriceExcludedBulkTextView = viewItemPriceExcludedBulkTextView;
    this.viewItemPriceLicenseTextView = viewItemPriceLicenseTextView;
    this.viewItemPriceTextView = viewItemPriceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_price, parent, false);
    // addView puts the root after the parent's existing children. A null parent fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPriceBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. If the license view is missing, the block breaks with id equal
    // to R.id.viewItemPriceLicenseTextView, and the price view is never searched.
    int id;
    missingId: {
      id = R.id.viewItemPriceDiscountTextView;
      GalvoToTextView viewItemPriceDiscountTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewItemPriceDiscountTextView == null) {
        break missingId;
      }

      id = R.id.viewItemPriceExcludedBulkTextView;
      GalvoToImageButton viewItemPriceExcludedBulkTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewItemPriceExcludedBulkTextView == null) {
        break missingId;
      }

      id = R.id.viewItemPriceLicenseTextView;
      GalvoToTextView viewItemPriceLicenseTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewItemPriceLicenseTextView == null) {
        break missingId;
      }

      id = R.id.viewItemPriceTextView;
      GalvoToTextView viewItemPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewItemPriceTextView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Otherwise ClassCastException is thrown after all
      // four lookups succeeded.
      return new ViewItemPriceBinding((ConstraintLayout) rootView, viewItemPriceDiscountTextView,
          viewItemPriceExcludedBulkTextView, viewItemPriceLicenseTextView, viewItemPriceTextView);
    }
    // Reached only by a break, so this names the first of the four ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
