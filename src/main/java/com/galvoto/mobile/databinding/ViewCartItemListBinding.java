/*
 * Binds the view_cart_item_list layout, a ConstraintLayout whose only looked-up child is the cart
 * item RecyclerView. inflate creates the layout, and bind finds the RecyclerView by id, returning
 * the binding or throwing with the id's name if it is absent.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;

public final class ViewCartItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cartItemRecyclerView;

  private ViewCartItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cartItemRecyclerView) {
    this.rootView = rootView;
    this.cartItemRecyclerView = cartItemRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attaching is asked for, it is done with addView and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_cart_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartItemListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always means cartItemRecyclerView was not found, and id holds
    // its value.
    missingId: {
      id = R.id.cartItemRecyclerView;
      RecyclerView cartItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemRecyclerView == null) {
        break missingId;
      }

      return new ViewCartItemListBinding((ConstraintLayout) rootView, cartItemRecyclerView);
    }
    // Names the absent view in the message instead of returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
