/*
 * Wraps the sheet header row, whose layout root is itself an ItemHeaderSheetView, so rootView and
 * cartSheetHeaderView are the same object. Both inflate overloads hand the inflated root to bind,
 * which does no child lookups and only checks for null and casts.
 */
package com.galvoto.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvoto.cart.R;
import com.galvoto.cart.views.ItemHeaderSheetView;

public final class RecyclerviewCartSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final ItemHeaderSheetView rootView;

  @NonNull
  public final ItemHeaderSheetView cartSheetHeaderView;

  private RecyclerviewCartSheetHeaderBinding(@NonNull ItemHeaderSheetView rootView,
                                             @NonNull ItemHeaderSheetView cartSheetHeaderView) {
    this.rootView = rootView;
    this.cartSheetHeaderView = cartSheetHeaderView;
  }

  @Override
  @NonNull
  public ItemHeaderSheetView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCartSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCartSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_cart_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCartSheetHeaderBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null can still arrive from Java callers; it is rejected
    // here with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException; no resource-name message
    // is built, since there is no ID lookup.
    ItemHeaderSheetView cartSheetHeaderView = (ItemHeaderSheetView) rootView;

    return new RecyclerviewCartSheetHeaderBinding((ItemHeaderSheetView) rootView, cartSheetHeaderView);
  }
}
