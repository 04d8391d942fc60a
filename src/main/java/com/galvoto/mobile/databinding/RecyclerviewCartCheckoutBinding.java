/*
 * Binds a ConstraintLayout-rooted layout holding a LoadingButtonView and a PricingSummaryView,
 * plus a container field that is the root itself. inflate produces the hierarchy, and bind
 * resolves the two children by ID, throwing for the first one absent. container is taken from the
 * root between the two lookups and cannot fail.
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
import com.galvoto.mobile.common.views.PricingSummaryView;
import com.galvoto.views.components.LoadingButtonView;

public final class RecyclerviewCartCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButtonView checkoutButtonView;

  /**
   * Same object as rootView and as getRoot's result.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final PricingSummaryView pricingSummaryView;

  private RecyclerviewCartCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButtonView checkoutButtonView, @NonNull ConstraintLayout container,
      @NonNull PricingSummaryView pricingSummaryView) {
    this.rootView = rootView;
    this.checkoutButtonView = checkoutButtonView;
    this.container = container;
    this.pricingSummaryView = pricingSummaryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCartCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container-derived LayoutParams until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCartCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attachToRoot stays false so the
    // inflated root, not the parent, is returned.
    View root = inflater.inflate(R.layout.recyclerview_cart_checkout, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCartCheckoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.checkoutButtonView;
      LoadingButtonView checkoutButtonView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButtonView == null) {
        break missingId;
      }

      // This assignment leaves id untouched, so a missing pricingSummaryView is still reported by
      // its own ID and not by the root's.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.pricingSummaryView;
      PricingSummaryView pricingSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (pricingSummaryView == null) {
        break missingId;
      }

      // All lookups have succeeded by this point; a root of any other type fails the cast with
      // ClassCastException.
      return new RecyclerviewCartCheckoutBinding((ConstraintLayout) rootView, checkoutButtonView,
          container, pricingSummaryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
