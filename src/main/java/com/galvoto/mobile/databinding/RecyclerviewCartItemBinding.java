/*
 * Binds a ConstraintLayout-rooted layout to a CartItemPriceView and an ItemHeaderView located by
 * ID. inflate creates the views and forwards the root to bind. bind returns a binding only when
 * both children exist and otherwise throws with the missing view's resource name.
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
import com.galvoto.mobile.cart.views.CartItemPriceView;
import com.galvoto.mobile.cart.views.ItemHeaderView;

public final class RecyclerviewCartItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CartItemPriceView cartDiscountTextView;

  @NonNull
  public final ItemHeaderView cartHeaderView;

  private RecyclerviewCartItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CartItemPriceView cartDiscountTextView, @NonNull ItemHeaderView cartHeaderView) {
    this.rootView = rootView;
    this.cartDiscountTextView = cartDiscountTextView;
    this.cartHeaderView = cartHeaderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no container LayoutParams are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root is returned, while the parent still
    // determines the root's LayoutParams type.
    View root = inflater.inflate(R.layout.recyclerview_cart_item, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCartItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // cartDiscountTextView is checked first; if it is absent, the exception names it and
    // cartHeaderView is not searched, even if that view is also missing.
    missingId: {
      id = R.id.cartDiscountTextView;
      CartItemPriceView cartDiscountTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartDiscountTextView == null) {
        break missingId;
      }

      id = R.id.cartHeaderView;
      ItemHeaderView cartHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (cartHeaderView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new RecyclerviewCartItemBinding((ConstraintLayout) rootView, cartDiscountTextView,
          cartHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
