/*
 * Binds the recyclerview_withdraw_header layout, whose ConstraintLayout root holds a single
 * WalletWithdrawView. inflate builds the tree and calls bind, which looks that view up by id and
 * either wraps it with the root or throws NullPointerException naming the id.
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

import com.galvoto.wallet.R;
import com.galvoto.wallet.views.WalletWithdrawView;

public final class RecyclerviewWithdrawHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WalletWithdrawView walletWithdrawView;

  private RecyclerviewWithdrawHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull WalletWithdrawView walletWithdrawView) {
    this.rootView = rootView;
    this.walletWithdrawView = walletWithdrawView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewWithdrawHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewWithdrawHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_withdraw_header, parent, false);
    // Only here is the root added to parent; with the one-argument inflate this branch never runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewWithdrawHeaderBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.walletWithdrawView;
      // With just one required view, any missing-view failure of bind reports
      // R.id.walletWithdrawView.
      WalletWithdrawView walletWithdrawView = ViewBindings.findChildViewById(rootView, id);
      if (walletWithdrawView == null) {
        break missingId;
      }

      // getRoot returns this same ConstraintLayout, so the cast throws ClassCastException if the
      // layout's root is of another type.
      return new RecyclerviewWithdrawHeaderBinding((ConstraintLayout) rootView, walletWithdrawView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
