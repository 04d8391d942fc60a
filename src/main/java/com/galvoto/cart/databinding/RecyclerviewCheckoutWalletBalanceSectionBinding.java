/*
 * Binds the checkout wallet balance section layout: a ConstraintLayout with an image, a title, a
 * description, a value text and a toggle button. The inflate overloads inflate the layout and pass
 * its root to bind, and bind can also wrap a view inflated elsewhere. bind resolves the five
 * children by id in a fixed order, stops at the first one that is absent, and reports it through a
 * NullPointerException carrying that id's resource name. Only when all five are present does it
 * build the binding, with the root filling the container field as well.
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
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.views.components.basic.GalvoToToggleButton;

public final class RecyclerviewCheckoutWalletBalanceSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView checkoutWalletBalanceItemDescriptionTextview;

  @NonNull
  public final GalvoToImageView checkoutWalletBalanceItemImageView;

  @NonNull
  public final GalvoToTextView checkoutWalletBalanceItemTitleTextview;

  @NonNull
  public final GalvoToToggleButton checkoutWalletBalanceItemToggleButton;

  @NonNull
  public final GalvoToTextView checkoutWalletBalanceItemValueTextView;

  /**
   * Refers to the same object as rootView, as assigned in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  private RecyclerviewCheckoutWalletBalanceSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView checkoutWalletBalanceItemDescriptionTextview,
      @NonNull GalvoToImageView checkoutWalletBalanceItemImageView,
      @NonNull GalvoToTextView checkoutWalletBalanceItemTitleTextview,
      @NonNull GalvoToToggleButton checkoutWalletBalanceItemToggleButton,
      @NonNull GalvoToTextView checkoutWalletBalanceItemValueTextView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.checkoutWalletBalanceItemDescriptionTextview = checkoutWalletBalanceItemDescriptionTextview;
    this.checkoutWalletBalanceItemImageView = checkoutWalletBalanceItemImageView;
    this.checkoutWalletBalanceItemTitleTextview = checkoutWalletBalanceItemTitleTextview;
    this.checkoutWalletBalanceItemToggleButton = checkoutWalletBalanceItemToggleButton;
    this.checkoutWalletBalanceItemValueTextView = checkoutWalletBalanceItemValueTextView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCheckoutWalletBalanceSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCheckoutWalletBalanceSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches. attachToParent is
    // honored by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_checkout_wallet_balance_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCheckoutWalletBalanceSectionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that, after a break, it identifies the missing view. For
    // example, a layout lacking the toggle button leaves id set to
    // R.id.checkoutWalletBalanceItemToggleButton, after the description, image and title have
    // already been found.
    int id;
    missingId: {
      id = R.id.checkoutWalletBalanceItemDescriptionTextview;
      GalvoToTextView checkoutWalletBalanceItemDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWalletBalanceItemDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.checkoutWalletBalanceItemImageView;
      GalvoToImageView checkoutWalletBalanceItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWalletBalanceItemImageView == null) {
        break missingId;
      }

      id = R.id.checkoutWalletBalanceItemTitleTextview;
      GalvoToTextView checkoutWalletBalanceItemTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWalletBalanceItemTitleTextview == null) {
        break missingId;
      }

      id = R.id.checkoutWalletBalanceItemToggleButton;
      // The lookup is generic and its result type is inferred from the variable. A view that has
      // this id but belongs to another class therefore throws ClassCastException at this
      // assignment instead of yielding null.
      GalvoToToggleButton checkoutWalletBalanceItemToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWalletBalanceItemToggleButton == null) {
        break missingId;
      }

      id = R.id.checkoutWalletBalanceItemValueTextView;
      GalvoToTextView checkoutWalletBalanceItemValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWalletBalanceItemValueTextView == null) {
        break missingId;
      }

      // This cast runs only after every child has been found, so a failed lookup never reaches it.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new RecyclerviewCheckoutWalletBalanceSectionBinding((ConstraintLayout) rootView,
          checkoutWalletBalanceItemDescriptionTextview, checkoutWalletBalanceItemImageView,
          checkoutWalletBalanceItemTitleTextview, checkoutWalletBalanceItemToggleButton,
          checkoutWalletBalanceItemValueTextView, container);
    }
    // getResourceName gives the package:type/name form of the id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
