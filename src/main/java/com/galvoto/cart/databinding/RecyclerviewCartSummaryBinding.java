/*
 * Wraps an inflated layout whose root is a SummaryItemView, and exposes that same root both
 * through getRoot and as cartSummaryItemView. Both inflate overloads end in bind, which makes no
 * child lookups because the only bound view is the root itself.
 */
package com.galvoto.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvoto.cart.R;
import com.galvoto.cart.views.SummaryItemView;

public final class RecyclerviewCartSummaryBinding implements ViewBinding {
  @NonNull
  private final SummaryItemView rootView;

  @NonNull
  public final SummaryItemView cartSummaryItemView;

  /**
   * When built by bind, both arguments are the same object.
   */
  private RecyclerviewCartSummaryBinding(@NonNull SummaryItemView rootView,
      @NonNull SummaryItemView cartSummaryItemView) {
    this.rootView = rootView;
    this.cartSummaryItemView = cartSummaryItemView;
  }

  @Override
  @NonNull
  public SummaryItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCartSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCartSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout parameters. Attachment is
    // done below, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_cart_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCartSummaryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails here with ClassCastException.
    SummaryItemView cartSummaryItemView = (SummaryItemView) rootView;

    return new RecyclerviewCartSummaryBinding((SummaryItemView) rootView, cartSummaryItemView);
  }
}
