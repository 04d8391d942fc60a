/*
 * Inflates the contract preview row and resolves its two text views by ID beneath the root. Either
 * inflate overload hands the inflated root to bind, which returns the holder or throws a
 * NullPointerException with the missing view's resource name.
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

/**
 * Binds the contract preview row: a title and a details text, both GalvoToTextView under a
 * ConstraintLayout root.
 */
public final class RecyclerviewCartItemContractPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Details and title share one type, so only their IDs in bind keep each field on the right view.
   */
  @NonNull
  public final GalvoToTextView cartItemContractPreviewDetailsTextView;

  @NonNull
  public final GalvoToTextView cartItemContractPreviewTitleTextView;

  private RecyclerviewCartItemContractPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView cartItemContractPreviewDetailsTextView,
      @NonNull GalvoToTextView cartItemContractPreviewTitleTextView) {
    this.rootView = rootView;
    this.cartItemContractPreviewDetailsTextView = cartItemContractPreviewDetailsTextView;
    this.cartItemContractPreviewTitleTextView = cartItemContractPreviewTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCartItemContractPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater gives the root no layout params, so adding it to a parent later
    // falls back to that parent's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCartItemContractPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_cart_item_contract_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCartItemContractPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Details is checked before title, so when both are missing the message names the details
      // view.
      id = R.id.cartItemContractPreviewDetailsTextView;
      GalvoToTextView cartItemContractPreviewDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemContractPreviewDetailsTextView == null) {
        break missingId;
      }

      id = R.id.cartItemContractPreviewTitleTextView;
      GalvoToTextView cartItemContractPreviewTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemContractPreviewTitleTextView == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, details then title; swapping them still
      // compiles because both are GalvoToTextView.
      return new RecyclerviewCartItemContractPreviewBinding((ConstraintLayout) rootView,
          cartItemContractPreviewDetailsTextView, cartItemContractPreviewTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
