/*
 * Binds the view_wallet_withdraw layout: three HorizontalValueWithLabelView rows for beatcoins,
 * promo credits and revenue, a GalvoToButton, and the ConstraintLayout root, which also serves as
 * walletWithdrawViewContainer. inflate creates the tree from the layout and passes its root to
 * bind; bind resolves the four child ids in a fixed order and builds the binding only when all are
 * found. A missing child ends bind with a NullPointerException naming that id.
 */
package com.galvoto.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.components.HorizontalValueWithLabelView;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.wallet.R;

public final class ViewWalletWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalValueWithLabelView beatcoinsHorizontalView;

  @NonNull
  public final HorizontalValueWithLabelView promoCreditsHorizontalView;

  @NonNull
  public final HorizontalValueWithLabelView revenueHorizontalView;

  @NonNull
  public final GalvoToButton walletWithdrawButton;

  /**
   * Refers to the same object as rootView; bind assigns it by casting the root, not by finding a
   * child.
   */
  @NonNull
  public final ConstraintLayout walletWithdrawViewContainer;

  private ViewWalletWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalValueWithLabelView beatcoinsHorizontalView,
      @NonNull HorizontalValueWithLabelView promoCreditsHorizontalView,
      @NonNull HorizontalValueWithLabelView revenueHorizontalView,
      @NonNull GalvoToButton walletWithdrawButton,
      @NonNull ConstraintLayout walletWithdrawViewContainer) {
    this.rootView = rootView;
    this.beatcoinsHorizontalView = beatcoinsHorizontalView;
    this.promoCreditsHorizontalView = promoCreditsHorizontalView;
    this.revenueHorizontalView = revenueHorizontalView;
    this.walletWithdrawButton = walletWithdrawButton;
    this.walletWithdrawViewContainer = walletWithdrawViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWalletWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWalletWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params for the root; the root is
    // attached separately below when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_wallet_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWalletWithdrawBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run beatcoins, promo credits, revenue, button; the first null breaks out with id
      // naming it, so later views are not searched. Example: if revenueHorizontalView is absent,
      // the two earlier rows are found and the exception names revenueHorizontalView's id,
      // whatever the button's state.
      id = R.id.beatcoinsHorizontalView;
      HorizontalValueWithLabelView beatcoinsHorizontalView = ViewBindings.findChildViewById(rootView, id);
      if (beatcoinsHorizontalView == null) {
        break missingId;
      }

      id = R.id.promoCreditsHorizontalView;
      HorizontalValueWithLabelView promoCreditsHorizontalView = ViewBindings.findChildViewById(rootView, id);
      if (promoCreditsHorizontalView == null) {
        break missingId;
      }

      id = R.id.revenueHorizontalView;
      HorizontalValueWithLabelView revenueHorizontalView = ViewBindings.findChildViewById(rootView, id);
      if (revenueHorizontalView == null) {
        break missingId;
      }

      id = R.id.walletWithdrawButton;
      GalvoToButton walletWithdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (walletWithdrawButton == null) {
        break missingId;
      }

      // Taken after all four lookups succeed, so the container needs no null check; this cast and
      // the one in the constructor call throw ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout walletWithdrawViewContainer = (ConstraintLayout) rootView;

      return new ViewWalletWithdrawBinding((ConstraintLayout) rootView, beatcoinsHorizontalView,
          promoCreditsHorizontalView, revenueHorizontalView, walletWithdrawButton,
          walletWithdrawViewContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message shows
    // which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
