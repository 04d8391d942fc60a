/*
 * Binds the two text views of an info row, a label and a value, to fields on one object built
 * around the layout's ConstraintLayout root. Both inflate overloads funnel into bind, which looks
 * the views up in label-then-value order. It constructs the binding only when both exist;
 * otherwise it throws, naming the first absent id.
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

/**
 * Holds the views of R.layout.recyclerview_wallet_transaction_sheet_info.
 */
public final class RecyclerviewWalletTransactionSheetInfoBinding implements ViewBinding {
  /**
   * Private root behind getRoot; the constructor receives it already cast by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView walletTransactionSheetInfoLabelTextView;

  @NonNull
  public final GalvoToTextView walletTransactionSheetInfoValueTextView;

  private RecyclerviewWalletTransactionSheetInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView walletTransactionSheetInfoLabelTextView,
      @NonNull GalvoToTextView walletTransactionSheetInfoValueTextView) {
    this.rootView = rootView;
    this.walletTransactionSheetInfoLabelTextView = walletTransactionSheetInfoLabelTextView;
    this.walletTransactionSheetInfoValueTextView = walletTransactionSheetInfoValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewWalletTransactionSheetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewWalletTransactionSheetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching waits for the check below.
    View root = inflater.inflate(R.layout.recyclerview_wallet_transaction_sheet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewWalletTransactionSheetInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If the label is missing, the value lookup never runs and id names the label, even when both
    // are absent.
    missingId: {
      id = R.id.walletTransactionSheetInfoLabelTextView;
      GalvoToTextView walletTransactionSheetInfoLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletTransactionSheetInfoLabelTextView == null) {
        break missingId;
      }

      id = R.id.walletTransactionSheetInfoValueTextView;
      GalvoToTextView walletTransactionSheetInfoValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletTransactionSheetInfoValueTextView == null) {
        break missingId;
      }

      return new RecyclerviewWalletTransactionSheetInfoBinding((ConstraintLayout) rootView, walletTransactionSheetInfoLabelTextView, walletTransactionSheetInfoValueTextView);
    }
    // Resolves the failing id to its resource name for the message; the block above returns on
    // success, so this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
