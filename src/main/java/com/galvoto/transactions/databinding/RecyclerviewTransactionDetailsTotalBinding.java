/*
 * Holds the six SimpleInfoView rows of a totals layout: subtotal, discount, shipping, fee, tax and
 * total. bind checks for each one in that order below the LinearLayout root. It then either builds
 * the binding with all six or throws for the first one missing. inflate only builds the tree and
 * optionally adds it to a parent before passing the root to bind, so a caller that already has an
 * inflated tree can call bind directly.
 */
package com.galvoto.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.transactions.R;
import com.galvoto.transactions.views.SimpleInfoView;

/**
 * Holds the views of R.layout.recyclerview_transaction_details_total.
 */
public final class RecyclerviewTransactionDetailsTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six fields are final and set once in the constructor, so a binding keeps pointing at the
   * same views for its whole life. Showing new values means updating these views, not replacing
   * the binding.
   */
  @NonNull
  public final SimpleInfoView detailsTotalSubtotalView;

  @NonNull
  public final SimpleInfoView detailsTotalDiscountView;

  @NonNull
  public final SimpleInfoView detailsTotalShippingView;

  @NonNull
  public final SimpleInfoView detailsTotalFeeView;

  @NonNull
  public final SimpleInfoView detailsTotalTaxView;

  @NonNull
  public final SimpleInfoView detailsTotalTotalView;

  private RecyclerviewTransactionDetailsTotalBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleInfoView detailsTotalSubtotalView,
      @NonNull SimpleInfoView detailsTotalDiscountView,
      @NonNull SimpleInfoView detailsTotalShippingView,
      @NonNull SimpleInfoView detailsTotalFeeView,
      @NonNull SimpleInfoView detailsTotalTaxView,
      @NonNull SimpleInfoView detailsTotalTotalView) {
    this.rootView = rootView;
    this.detailsTotalSubtotalView = detailsTotalSubtotalView;
    this.detailsTotalDiscountView = detailsTotalDiscountView;
    this.detailsTotalShippingView = detailsTotalShippingView;
    this.detailsTotalFeeView = detailsTotalFeeView;
    this.detailsTotalTaxView = detailsTotalTaxView;
    this.detailsTotalTotalView = detailsTotalTotalView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): there is no parent and nothing is attached.
   */
  @NonNull
  public static RecyclerviewTransactionDetailsTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewTransactionDetailsTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below; the inflater itself receives false here.
    View root = inflater.inflate(R.layout.recyclerview_transaction_details_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewTransactionDetailsTotalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if the tree has subtotal, discount and shipping but lacks the fee view, the fourth
    // lookup breaks out with id equal to R.id.detailsTotalFeeView. The tax and total lookups never
    // run.
    missingId: {
      id = R.id.detailsTotalSubtotalView;
      SimpleInfoView detailsTotalSubtotalView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTotalSubtotalView == null) {
        break missingId;
      }

      id = R.id.detailsTotalDiscountView;
      SimpleInfoView detailsTotalDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTotalDiscountView == null) {
        break missingId;
      }

      id = R.id.detailsTotalShippingView;
      SimpleInfoView detailsTotalShippingView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTotalShippingView == null) {
        break missingId;
      }

      id = R.id.detailsTotalFeeView;
      SimpleInfoView detailsTotalFeeView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTotalFeeView == null) {
        break missingId;
      }

      id = R.id.detailsTotalTaxView;
      SimpleInfoView detailsTotalTaxView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTotalTaxView == null) {
        break missingId;
      }

      id = R.id.detailsTotalTotalView;
      SimpleInfoView detailsTotalTotalView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTotalTotalView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast to LinearLayout throws a
      // ClassCastException if the layout root has another type.
      return new RecyclerviewTransactionDetailsTotalBinding((LinearLayout) rootView, detailsTotalSubtotalView, detailsTotalDiscountView, detailsTotalShippingView, detailsTotalFeeView, detailsTotalTaxView, detailsTotalTotalView);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id is not in this view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
