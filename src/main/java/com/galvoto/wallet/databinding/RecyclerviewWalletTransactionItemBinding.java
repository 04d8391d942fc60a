/*
 * Wraps one inflated row layout and exposes its root plus six child views as final fields, so
 * callers reach them without repeated lookups. Callers either inflate the layout through one of
 * the two inflate overloads, which both end in bind, or pass an already inflated view to bind
 * directly. bind resolves every child id in a fixed order and builds the instance only once all
 * are found, so a constructed binding never holds a null view. If any id is absent, bind throws
 * instead of returning, naming the first missing id.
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

import com.galvoto.transactions.views.TransactionSubtitleTextView;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.wallet.R;

/**
 * Holds the views of R.layout.recyclerview_wallet_transaction_item.
 */
public final class RecyclerviewWalletTransactionItemBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up among the root's descendants by its own id rather than taken from rootView, so it is
   * held apart from the root even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout walletTransactionContainer;

  @NonNull
  public final GalvoToTextView walletTransactionDateTextView;

  @NonNull
  public final GalvoToTextView walletTransactionDescriptionTextView;

  @NonNull
  public final GalvoToImageView walletTransactionImageView;

  @NonNull
  public final TransactionSubtitleTextView walletTransactionSubtitleTextView;

  @NonNull
  public final GalvoToTextView walletTransactionTitleTextView;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private RecyclerviewWalletTransactionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout walletTransactionContainer,
      @NonNull GalvoToTextView walletTransactionDateTextView,
      @NonNull GalvoToTextView walletTransactionDescriptionTextView,
      @NonNull GalvoToImageView walletTransactionImageView,
      @NonNull TransactionSubtitleTextView walletTransactionSubtitleTextView,
      @NonNull GalvoToTextView walletTransactionTitleTextView) {
    this.rootView = rootView;
    this.walletTransactionContainer = walletTransactionContainer;
    this.walletTransactionDateTextView = walletTransactionDateTextView;
    this.walletTransactionDescriptionTextView = walletTransactionDescriptionTextView;
    this.walletTransactionImageView = walletTransactionImageView;
    this.walletTransactionSubtitleTextView = walletTransactionSubtitleTextView;
    this.walletTransactionTitleTextView = walletTransactionTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewWalletTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewWalletTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent is still passed so the root's layout
    // params match that container type.
    View root = inflater.inflate(R.layout.recyclerview_wallet_transaction_item, parent, false);
    // Attaching is done here by hand after inflation, and only on request; attachToParent true
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewWalletTransactionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks to the code after this block with id still naming the failed view,
    // while full success returns from inside. Example: if the container and date views are found
    // but the description is not, id is R.id.walletTransactionDescriptionTextView on exit.
    missingId: {
      id = R.id.walletTransactionContainer;
      ConstraintLayout walletTransactionContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletTransactionContainer == null) {
        break missingId;
      }

      id = R.id.walletTransactionDateTextView;
      GalvoToTextView walletTransactionDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletTransactionDateTextView == null) {
        break missingId;
      }

      id = R.id.walletTransactionDescriptionTextView;
      GalvoToTextView walletTransactionDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletTransactionDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.walletTransactionImageView;
      GalvoToImageView walletTransactionImageView = ViewBindings.findChildViewById(rootView, id);
      if (walletTransactionImageView == null) {
        break missingId;
      }

      id = R.id.walletTransactionSubtitleTextView;
      TransactionSubtitleTextView walletTransactionSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletTransactionSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.walletTransactionTitleTextView;
      GalvoToTextView walletTransactionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletTransactionTitleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new RecyclerviewWalletTransactionItemBinding((ConstraintLayout) rootView, walletTransactionContainer, walletTransactionDateTextView, walletTransactionDescriptionTextView, walletTransactionImageView, walletTransactionSubtitleTextView, walletTransactionTitleTextView);
    }
    // getResourceName turns the numeric id into its full package:type/name text, giving a readable
    // message such as one ending in id/walletTransactionTitleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces here at bind time rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
