/*
 * Wraps the all-balances row layout, whose root is a LinearLayout. inflate builds it, and bind
 * finds walletAllBalancesBeatcoinsView and walletAllBalancesPromoteCreditsView by id. bind returns
 * both or throws with the first id that is missing.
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
import com.galvoto.wallet.views.WalletBalanceTypeView;

/**
 * Holds the views of R.layout.recyclerview_wallet_all_balances.
 */
public final class RecyclerviewWalletAllBalancesBinding implements ViewBinding {
  /**
   * The root type here is LinearLayout, and bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WalletBalanceTypeView walletAllBalancesBeatcoinsView;

  @NonNull
  public final WalletBalanceTypeView walletAllBalancesPromoteCreditsView;

  private RecyclerviewWalletAllBalancesBinding(@NonNull LinearLayout rootView,
      @NonNull WalletBalanceTypeView walletAllBalancesBeatcoinsView,
      @NonNull WalletBalanceTypeView walletAllBalancesPromoteCreditsView) {
    this.rootView = rootView;
    this.walletAllBalancesBeatcoinsView = walletAllBalancesBeatcoinsView;
    this.walletAllBalancesPromoteCreditsView = walletAllBalancesPromoteCreditsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewWalletAllBalancesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewWalletAllBalancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root comes back rather than the parent. addView
    // attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_wallet_all_balances, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewWalletAllBalancesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if walletAllBalancesBeatcoinsView is absent, id holds its R.id at the break and
    // walletAllBalancesPromoteCreditsView is not looked up. If only the second view is absent, id
    // names the second view.
    missingId: {
      id = R.id.walletAllBalancesBeatcoinsView;
      WalletBalanceTypeView walletAllBalancesBeatcoinsView = ViewBindings.findChildViewById(rootView, id);
      if (walletAllBalancesBeatcoinsView == null) {
        break missingId;
      }

      id = R.id.walletAllBalancesPromoteCreditsView;
      WalletBalanceTypeView walletAllBalancesPromoteCreditsView = ViewBindings.findChildViewById(rootView, id);
      if (walletAllBalancesPromoteCreditsView == null) {
        break missingId;
      }

      // Reached only when both rows were found. The cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new RecyclerviewWalletAllBalancesBinding((LinearLayout) rootView, walletAllBalancesBeatcoinsView, walletAllBalancesPromoteCreditsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException instead of a null return, so callers always get both rows.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
