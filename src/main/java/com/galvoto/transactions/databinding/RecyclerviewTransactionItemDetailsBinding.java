/*
 * Binds the six SimpleInfoView rows of one item's detail layout (collab, discount, fee, name,
 * subtotal and price) under a ConstraintLayout root. bind resolves them below the root in that
 * field order, and builds the binding only when all six exist. The first missing id is turned into
 * its resource name for a NullPointerException. inflate only prepares the tree, optionally
 * attaching it to a parent, and then delegates to bind.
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

/**
 * Holds the views of R.layout.recyclerview_transaction_item_details.
 */
public final class RecyclerviewTransactionItemDetailsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleInfoView itemDetailsCollabView;

  @NonNull
  public final SimpleInfoView itemDetailsDiscountView;

  @NonNull
  public final SimpleInfoView itemDetailsFeeView;

  @NonNull
  public final SimpleInfoView itemDetailsNameView;

  @NonNull
  public final SimpleInfoView itemDetailsSubtotalView;

  /**
   * The field, the id and the parameter all use the itemDetailsPriceVew spelling. Renaming the
   * field alone leaves bind reading R.id.itemDetailsPriceVew, so the layout id must be renamed
   * too.
   */
  @NonNull
  public final SimpleInfoView itemDetailsPriceVew;

  /**
   * The parameter order matches the lookup order in bind, and all six are stored without further
   * checks.
   */
  private RecyclerviewTransactionItemDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleInfoView itemDetailsCollabView,
      @NonNull SimpleInfoView itemDetailsDiscountView,
      @NonNull SimpleInfoView itemDetailsFeeView,
      @NonNull SimpleInfoView itemDetailsNameView,
      @NonNull SimpleInfoView itemDetailsSubtotalView,
      @NonNull SimpleInfoView itemDetailsPriceVew) {
    this.rootView = rootView;
    this.itemDetailsCollabView = itemDetailsCollabView;
    this.itemDetailsDiscountView = itemDetailsDiscountView;
    this.itemDetailsFeeView = itemDetailsFeeView;
    this.itemDetailsNameView = itemDetailsNameView;
    this.itemDetailsSubtotalView = itemDetailsSubtotalView;
    this.itemDetailsPriceVew = itemDetailsPriceVew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewTransactionItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise parent.addView runs on null
   * and throws a NullPointerException.
   */
  @NonNull
  public static RecyclerviewTransactionItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_transaction_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewTransactionItemDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: a tree with every row except itemDetailsNameView passes the collab, discount and
    // fee lookups, then breaks out with id set to R.id.itemDetailsNameView. Subtotal and price are
    // never searched.
    missingId: {
      id = R.id.itemDetailsCollabView;
      SimpleInfoView itemDetailsCollabView = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailsCollabView == null) {
        break missingId;
      }

      id = R.id.itemDetailsDiscountView;
      SimpleInfoView itemDetailsDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailsDiscountView == null) {
        break missingId;
      }

      id = R.id.itemDetailsFeeView;
      SimpleInfoView itemDetailsFeeView = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailsFeeView == null) {
        break missingId;
      }

      id = R.id.itemDetailsNameView;
      SimpleInfoView itemDetailsNameView = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailsNameView == null) {
        break missingId;
      }

      id = R.id.itemDetailsSubtotalView;
      SimpleInfoView itemDetailsSubtotalView = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailsSubtotalView == null) {
        break missingId;
      }

      id = R.id.itemDetailsPriceVew;
      SimpleInfoView itemDetailsPriceVew = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailsPriceVew == null) {
        break missingId;
      }

      // Throws a ClassCastException if the inflated layout's root is not a ConstraintLayout, even
      // when all six children exist.
      return new RecyclerviewTransactionItemDetailsBinding((ConstraintLayout) rootView, itemDetailsCollabView, itemDetailsDiscountView, itemDetailsFeeView, itemDetailsNameView, itemDetailsSubtotalView, itemDetailsPriceVew);
    }
    // The resource name, of the form package:id/entry, lets the failure identify the missing view
    // by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
