/*
 * Gives typed access to a container layout whose only bound child is a RecyclerView, under a
 * LinearLayout root. inflate creates the tree and hands it to bind. bind returns a binding when
 * the RecyclerView is found under the root; otherwise it throws a NullPointerException carrying
 * the id's resource name.
 */
package com.galvoto.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.transactions.R;

/**
 * Holds the views of R.layout.recyclerview_seller_info_container.
 */
public final class RecyclerviewSellerInfoContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView itself is bound here. Its adapter and layout manager are left for the
   * caller to set.
   */
  @NonNull
  public final RecyclerView sellerInfoContainerRecyclerView;

  private RecyclerviewSellerInfoContainerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView sellerInfoContainerRecyclerView) {
    this.rootView = rootView;
    this.sellerInfoContainerRecyclerView = sellerInfoContainerRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSellerInfoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSellerInfoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is attached at most once, by the addView below, because inflation itself
    // is told not to attach.
    View root = inflater.inflate(R.layout.recyclerview_seller_info_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSellerInfoContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sellerInfoContainerRecyclerView;
      RecyclerView sellerInfoContainerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sellerInfoContainerRecyclerView == null) {
        break missingId;
      }

      // Throws a ClassCastException here if the layout's root is not a LinearLayout.
      return new RecyclerviewSellerInfoContainerBinding((LinearLayout) rootView, sellerInfoContainerRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
