/*
 * Binds the negotiation item row, whose root is a LinearLayout holding a single ItemHeaderView.
 * The inflate overloads inflate the row layout and call bind. Bind finds the header by ID and
 * returns the holder, or throws a NullPointerException naming the header's resource when it is
 * absent.
 */
package com.galvoto.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.cart.R;
import com.galvoto.cart.views.ItemHeaderView;

public final class RecyclerviewCartNegotiationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemHeaderView cartNegotiationItemHeaderView;

  private RecyclerviewCartNegotiationItemBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHeaderView cartNegotiationItemHeaderView) {
    this.rootView = rootView;
    this.cartNegotiationItemHeaderView = cartNegotiationItemHeaderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCartNegotiationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCartNegotiationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params; adding the row to it is the separate step
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.recyclerview_cart_negotiation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCartNegotiationItemBinding bind(@NonNull View rootView) {
    // With only one required child, the null check throws directly instead of breaking out of a
    // labeled block.
    int id = R.id.cartNegotiationItemHeaderView;
    ItemHeaderView cartNegotiationItemHeaderView = ViewBindings.findChildViewById(rootView, id);
    if (cartNegotiationItemHeaderView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The LinearLayout cast comes after the header lookup, so a root of another type passes the
    // check and then fails here with ClassCastException.
    return new RecyclerviewCartNegotiationItemBinding((LinearLayout) rootView,
        cartNegotiationItemHeaderView);
  }
}
