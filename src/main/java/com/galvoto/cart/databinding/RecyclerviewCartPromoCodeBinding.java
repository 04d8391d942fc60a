/*
 * Binds the promo code row: a ConstraintLayout root, also exposed as container, with a label text
 * and a plain View. Either inflate overload inflates the row layout and passes it to bind. Bind
 * requires both children by ID, checking the label first, and throws a NullPointerException naming
 * the first one that is missing.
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

public final class RecyclerviewCartPromoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView cartPromoCodeLabelTextView;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup, and no cast can
   * fail for it.
   */
  @NonNull
  public final View cartPromoSpaceView;

  /**
   * Same object as rootView; bind sets it by casting the root after both lookups, since
   * findChildViewById never returns the root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  private RecyclerviewCartPromoCodeBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull GalvoToTextView cartPromoCodeLabelTextView,
                                           @NonNull View cartPromoSpaceView,
                                           @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.cartPromoCodeLabelTextView = cartPromoCodeLabelTextView;
    this.cartPromoSpaceView = cartPromoSpaceView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCartPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCartPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.recyclerview_cart_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCartPromoCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cartPromoCodeLabelTextView;
      GalvoToTextView cartPromoCodeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartPromoCodeLabelTextView == null) {
        break missingId;
      }

      id = R.id.cartPromoSpaceView;
      View cartPromoSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (cartPromoSpaceView == null) {
        break missingId;
      }

      // Reached only when both children exist; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new RecyclerviewCartPromoCodeBinding((ConstraintLayout) rootView,
          cartPromoCodeLabelTextView, cartPromoSpaceView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
