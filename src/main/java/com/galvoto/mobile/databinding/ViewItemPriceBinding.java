/*
 * Wraps the view_item_price layout, resolving four GalvoToTextView children and the root
 * ConstraintLayout into final fields. inflate hands the new root to bind, which checks each child
 * in field order and calls the private constructor only when all four exist. Because the four
 * arguments share one type, their order is what ties each field to its view.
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
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewItemPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView discountTextView;

  @NonNull
  public final GalvoToTextView excludedBulkTextView;

  @NonNull
  public final GalvoToTextView licenseTextView;

  @NonNull
  public final GalvoToTextView priceTextView;

  /**
   * Every parameter after the root is a GalvoToTextView, so swapping two of them still compiles
   * but binds a field to the wrong view. Keep this order matched with the call in bind.
   */
  private ViewItemPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView discountTextView,
      @NonNull GalvoToTextView excludedBulkTextView, @NonNull GalvoToTextView licenseTextView,
      @NonNull GalvoToTextView priceTextView) {
    this.rootView = rootView;
    this.discountTextView = discountTextView;
    this.excludedBulkTextView = excludedBulkTextView;
    this.licenseTextView = licenseTextView;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build the root's layout params; attaching is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.view_item_price, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPriceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Example: with discountTextView and excludedBulkTextView present but licenseTextView absent,
    // the break leaves id as R.id.licenseTextView, and priceTextView is never looked up.
    missingId: {
      id = R.id.discountTextView;
      GalvoToTextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.excludedBulkTextView;
      GalvoToTextView excludedBulkTextView = ViewBindings.findChildViewById(rootView, id);
      if (excludedBulkTextView == null) {
        break missingId;
      }

      id = R.id.licenseTextView;
      GalvoToTextView licenseTextView = ViewBindings.findChildViewById(rootView, id);
      if (licenseTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      GalvoToTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      return new ViewItemPriceBinding((ConstraintLayout) rootView, discountTextView,
          excludedBulkTextView, licenseTextView, priceTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
