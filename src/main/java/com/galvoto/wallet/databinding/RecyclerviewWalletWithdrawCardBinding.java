/*
 * Wraps a LinearLayout row whose only required child is a card view, exposing both as typed
 * fields. The inflate overloads end in bind, which looks up that single id and either builds the
 * binding or throws, naming the id.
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
import com.galvoto.wallet.views.WalletCardView;

/**
 * Holds the views of R.layout.recyclerview_wallet_withdraw_card.
 */
public final class RecyclerviewWalletWithdrawCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The sole child looked up in bind; a binding exists only if this lookup succeeded.
   */
  @NonNull
  public final WalletCardView walletWithdrawCardView;

  private RecyclerviewWalletWithdrawCardBinding(@NonNull LinearLayout rootView,
      @NonNull WalletCardView walletWithdrawCardView) {
    this.rootView = rootView;
    this.walletWithdrawCardView = walletWithdrawCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewWalletWithdrawCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewWalletWithdrawCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params; attaching, if asked, happens after inflation through addView.
    View root = inflater.inflate(R.layout.recyclerview_wallet_withdraw_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewWalletWithdrawCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With one lookup, id can only hold R.id.walletWithdrawCardView when the block is left by
    // break, so that is the only name the message can carry.
    missingId: {
      id = R.id.walletWithdrawCardView;
      WalletCardView walletWithdrawCardView = ViewBindings.findChildViewById(rootView, id);
      if (walletWithdrawCardView == null) {
        break missingId;
      }

      return new RecyclerviewWalletWithdrawCardBinding((LinearLayout) rootView, walletWithdrawCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
