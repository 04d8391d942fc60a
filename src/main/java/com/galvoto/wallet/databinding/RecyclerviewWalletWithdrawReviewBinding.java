/*
 * Wraps a LinearLayout holding five review element views, for account, amount, fee, tax and net,
 * as public typed fields. Callers inflate through either overload or pass an existing view to
 * bind, and both reach the same lookup code. That code checks the five ids in that order and
 * constructs the binding only if every one is found. A missing id stops the lookups there and ends
 * in a NullPointerException naming it.
 */
package com.galvoto.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.wallet.R;
import com.galvoto.wallet.views.WithdrawReviewElement;

/**
 * Holds the views of R.layout.recyclerview_wallet_withdraw_review.
 */
public final class RecyclerviewWalletWithdrawReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five element fields share one view type and are told apart only by the id each was found
   * under.
   */
  @NonNull
  public final WithdrawReviewElement withdrawReviewAccountElement;

  @NonNull
  public final WithdrawReviewElement withdrawReviewAmountElement;

  @NonNull
  public final WithdrawReviewElement withdrawReviewFeeElement;

  @NonNull
  public final WithdrawReviewElement withdrawReviewTaxElement;

  @NonNull
  public final WithdrawReviewElement withdrawReviewNetElement;

  /**
   * Private; bind passes the five elements in the same order as the fields.
   */
  private RecyclerviewWalletWithdrawReviewBinding(@NonNull LinearLayout rootView,
      @NonNull WithdrawReviewElement withdrawReviewAccountElement,
      @NonNull WithdrawReviewElement withdrawReviewAmountElement,
      @NonNull WithdrawReviewElement withdrawReviewFeeElement,
      @NonNull WithdrawReviewElement withdrawReviewTaxElement,
      @NonNull WithdrawReviewElement withdrawReviewNetElement) {
    this.rootView = rootView;
    this.withdrawReviewAccountElement = withdrawReviewAccountElement;
    this.withdrawReviewAmountElement = withdrawReviewAmountElement;
    this.withdrawReviewFeeElement = withdrawReviewFeeElement;
    this.withdrawReviewTaxElement = withdrawReviewTaxElement;
    this.withdrawReviewNetElement = withdrawReviewNetElement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewWalletWithdrawReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewWalletWithdrawReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_wallet_withdraw_review, parent, false);
    // addView is called only on request, and in that case needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewWalletWithdrawReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow account, amount, fee, tax, net. For a layout lacking both the fee and net
    // elements, the block exits at the fee check and the message names only the fee id.
    missingId: {
      id = R.id.withdrawReviewAccountElement;
      WithdrawReviewElement withdrawReviewAccountElement = ViewBindings.findChildViewById(rootView, id);
      if (withdrawReviewAccountElement == null) {
        break missingId;
      }

      id = R.id.withdrawReviewAmountElement;
      WithdrawReviewElement withdrawReviewAmountElement = ViewBindings.findChildViewById(rootView, id);
      if (withdrawReviewAmountElement == null) {
        break missingId;
      }

      id = R.id.withdrawReviewFeeElement;
      WithdrawReviewElement withdrawReviewFeeElement = ViewBindings.findChildViewById(rootView, id);
      if (withdrawReviewFeeElement == null) {
        break missingId;
      }

      id = R.id.withdrawReviewTaxElement;
      WithdrawReviewElement withdrawReviewTaxElement = ViewBindings.findChildViewById(rootView, id);
      if (withdrawReviewTaxElement == null) {
        break missingId;
      }

      id = R.id.withdrawReviewNetElement;
      WithdrawReviewElement withdrawReviewNetElement = ViewBindings.findChildViewById(rootView, id);
      if (withdrawReviewNetElement == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RecyclerviewWalletWithdrawReviewBinding((LinearLayout) rootView, withdrawReviewAccountElement, withdrawReviewAmountElement, withdrawReviewFeeElement, withdrawReviewTaxElement, withdrawReviewNetElement);
    }
    // Reached only by break; converts the failing id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
