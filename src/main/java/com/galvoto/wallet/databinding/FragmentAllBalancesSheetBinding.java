/*
 * Wraps one inflated all-balances sheet. inflate creates the layout and hands its root to bind,
 * which finds the four WalletBalanceTypeView rows and the value text by id. bind returns them
 * together or throws with the name of the first id it could not find. The fields are final and set
 * once in the private constructor, so every binding that exists has all five views.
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

import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.wallet.R;
import com.galvoto.wallet.views.WalletBalanceTypeView;

/**
 * Holds the views of R.layout.fragment_all_balances_sheet.
 */
public final class FragmentAllBalancesSheetBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout; bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WalletBalanceTypeView balancesSheetBeatCoinsView;

  @NonNull
  public final WalletBalanceTypeView balancesSheetOnHoldView;

  @NonNull
  public final WalletBalanceTypeView balancesSheetPromoteCreditsView;

  @NonNull
  public final WalletBalanceTypeView balancesSheetRevenueView;

  @NonNull
  public final GalvoToTextView balancesSheetValueTextView;

  private FragmentAllBalancesSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull WalletBalanceTypeView balancesSheetBeatCoinsView,
      @NonNull WalletBalanceTypeView balancesSheetOnHoldView,
      @NonNull WalletBalanceTypeView balancesSheetPromoteCreditsView,
      @NonNull WalletBalanceTypeView balancesSheetRevenueView,
      @NonNull GalvoToTextView balancesSheetValueTextView) {
    this.rootView = rootView;
    this.balancesSheetBeatCoinsView = balancesSheetBeatCoinsView;
    this.balancesSheetOnHoldView = balancesSheetOnHoldView;
    this.balancesSheetPromoteCreditsView = balancesSheetPromoteCreditsView;
    this.balancesSheetRevenueView = balancesSheetRevenueView;
    this.balancesSheetValueTextView = balancesSheetValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllBalancesSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllBalancesSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not the parent, comes back. The parent
    // only supplies layout params, and addView attaches the root afterwards when asked.
    View root = inflater.inflate(R.layout.fragment_all_balances_sheet, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllBalancesSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if balancesSheetBeatCoinsView and balancesSheetOnHoldView are present but
    // balancesSheetPromoteCreditsView is absent, id is R.id.balancesSheetPromoteCreditsView at the
    // break. The two later views are then never looked up.
    missingId: {
      id = R.id.balancesSheetBeatCoinsView;
      // The generic lookup casts at this assignment, so a view of another class under this id
      // throws ClassCastException rather than breaking out.
      WalletBalanceTypeView balancesSheetBeatCoinsView = ViewBindings.findChildViewById(rootView, id);
      if (balancesSheetBeatCoinsView == null) {
        break missingId;
      }

      id = R.id.balancesSheetOnHoldView;
      WalletBalanceTypeView balancesSheetOnHoldView = ViewBindings.findChildViewById(rootView, id);
      if (balancesSheetOnHoldView == null) {
        break missingId;
      }

      id = R.id.balancesSheetPromoteCreditsView;
      WalletBalanceTypeView balancesSheetPromoteCreditsView = ViewBindings.findChildViewById(rootView, id);
      if (balancesSheetPromoteCreditsView == null) {
        break missingId;
      }

      id = R.id.balancesSheetRevenueView;
      WalletBalanceTypeView balancesSheetRevenueView = ViewBindings.findChildViewById(rootView, id);
      if (balancesSheetRevenueView == null) {
        break missingId;
      }

      id = R.id.balancesSheetValueTextView;
      GalvoToTextView balancesSheetValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (balancesSheetValueTextView == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root cast fails with ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentAllBalancesSheetBinding((ConstraintLayout) rootView, balancesSheetBeatCoinsView, balancesSheetOnHoldView, balancesSheetPromoteCreditsView, balancesSheetRevenueView, balancesSheetValueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so every caller gets all five views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
