/*
 * Binds recyclerview_item_information, a ConstraintLayout with five SimpleInfoView rows for an
 * item's description, discount price, product type, total price and unit price. inflate turns the
 * layout resource into views and hands off to bind, which resolves every row by id before the
 * private constructor stores them in public final fields. The binding only holds references and
 * sets no content, so callers write into the rows after creating it.
 */
package com.galvoto.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.transactions.R;
import com.galvoto.transactions.views.SimpleInfoView;

public final class RecyclerviewItemInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleInfoView descriptionInfoView;

  @NonNull
  public final SimpleInfoView discountPriceInfoView;

  @NonNull
  public final SimpleInfoView productTypeInfoView;

  @NonNull
  public final SimpleInfoView totalPriceInfoView;

  @NonNull
  public final SimpleInfoView unitPriceInfoView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private RecyclerviewItemInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleInfoView descriptionInfoView, @NonNull SimpleInfoView discountPriceInfoView,
      @NonNull SimpleInfoView productTypeInfoView, @NonNull SimpleInfoView totalPriceInfoView,
      @NonNull SimpleInfoView unitPriceInfoView) {
    this.rootView = rootView;
    this.descriptionInfoView = descriptionInfoView;
    this.discountPriceInfoView = discountPriceInfoView;
    this.productTypeInfoView = productTypeInfoView;
    this.totalPriceInfoView = totalPriceInfoView;
    this.unitPriceInfoView = unitPriceInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItemInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent lends layout params without attaching. attachToParent true with a null parent
    // reaches parent.addView and throws NullPointerException.
    View root = inflater.inflate(R.layout.recyclerview_item_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in alphabetical field order, and each assigns id first so that a break
    // reports the right view. Example: with the description and discount rows present but
    // productTypeInfoView absent, the third check breaks, the last two rows are never looked up,
    // and the exception names productTypeInfoView.
    missingId: {
      id = R.id.descriptionInfoView;
      SimpleInfoView descriptionInfoView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInfoView == null) {
        break missingId;
      }

      id = R.id.discountPriceInfoView;
      SimpleInfoView discountPriceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceInfoView == null) {
        break missingId;
      }

      id = R.id.productTypeInfoView;
      SimpleInfoView productTypeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (productTypeInfoView == null) {
        break missingId;
      }

      id = R.id.totalPriceInfoView;
      SimpleInfoView totalPriceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceInfoView == null) {
        break missingId;
      }

      id = R.id.unitPriceInfoView;
      SimpleInfoView unitPriceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceInfoView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all children were found.
      return new RecyclerviewItemInformationBinding((ConstraintLayout) rootView,
          descriptionInfoView, discountPriceInfoView, productTypeInfoView, totalPriceInfoView,
          unitPriceInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
