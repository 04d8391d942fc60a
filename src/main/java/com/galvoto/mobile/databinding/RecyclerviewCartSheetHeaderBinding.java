/*
 * Binds the cart sheet header row layout, whose only required child is a header view. inflate
 * builds the layout and passes its root to bind, which finds that child by id. bind throws if the
 * child is missing and otherwise wraps it together with the root.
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
import com.galvoto.mobile.cart.views.ItemHeaderSheetView;

public final class RecyclerviewCartSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemHeaderSheetView itemHeaderView;

  private RecyclerviewCartSheetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHeaderSheetView itemHeaderView) {
    this.rootView = rootView;
    this.itemHeaderView = itemHeaderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCartSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCartSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the parent only supplies layout
    // parameters. addView below attaches when asked, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_cart_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCartSheetHeaderBinding bind(@NonNull View rootView) {
    ItemHeaderSheetView itemHeaderView = ViewBindings.findChildViewById(rootView, R.id.itemHeaderView);
    if (itemHeaderView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.itemHeaderView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new RecyclerviewCartSheetHeaderBinding((ConstraintLayout) rootView, itemHeaderView);
  }
}
