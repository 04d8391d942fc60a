/*
 * Holds the cart item row's ConstraintLayout root together with its header view and price view,
 * both found by ID beneath that root. inflate builds the row from its layout and delegates to
 * bind. Bind can also wrap a view that is already inflated, and it throws a NullPointerException
 * naming the first of the two views it cannot find.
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
import com.galvoto.cart.views.CartItemPriceView;
import com.galvoto.cart.views.ItemHeaderView;

public final class RecyclerviewCartItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.carItemHeaderView, so the layout's ID must keep that exact spelling for the
   * lookup to succeed.
   */
  @NonNull
  public final ItemHeaderView carItemHeaderView;

  @NonNull
  public final CartItemPriceView cartItemPriceView;

  private RecyclerviewCartItemBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ItemHeaderView carItemHeaderView,
                                      @NonNull CartItemPriceView cartItemPriceView) {
    this.rootView = rootView;
    this.carItemHeaderView = carItemHeaderView;
    this.cartItemPriceView = cartItemPriceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCartItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
    // parent.addView is called only when attachToParent is true, so that case needs a non-null
    // parent; otherwise parent serves only to shape the root's layout params.
    View root = inflater.inflate(R.layout.recyclerview_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCartItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Header is checked before price, so when both are absent only the header's ID appears in
      // the message.
      id = R.id.carItemHeaderView;
      ItemHeaderView carItemHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (carItemHeaderView == null) {
        break missingId;
      }

      id = R.id.cartItemPriceView;
      CartItemPriceView cartItemPriceView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemPriceView == null) {
        break missingId;
      }

      return new RecyclerviewCartItemBinding((ConstraintLayout) rootView, carItemHeaderView,
          cartItemPriceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
