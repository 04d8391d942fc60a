/*
 * Wraps the transactions card layout. inflate builds it, and bind finds the RecyclerView and the
 * show-all button by id. bind returns both or throws with the first id that is missing.
 */
package com.galvoto.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.wallet.R;

/**
 * Holds the views of R.layout.recyclerview_transactions_card.
 */
public final class RecyclerviewTransactionsCardBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a ConstraintLayout, the type bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView walletTransactionsRecyclerView;

  @NonNull
  public final GalvoToButton walletTransactionsShowAllButton;

  private RecyclerviewTransactionsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView walletTransactionsRecyclerView,
      @NonNull GalvoToButton walletTransactionsShowAllButton) {
    this.rootView = rootView;
    this.walletTransactionsRecyclerView = walletTransactionsRecyclerView;
    this.walletTransactionsShowAllButton = walletTransactionsShowAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewTransactionsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewTransactionsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root is returned rather than the parent, whose only
    // role here is to supply layout params.
    View root = inflater.inflate(R.layout.recyclerview_transactions_card, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewTransactionsCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if the RecyclerView is present but the button is absent, id holds
    // R.id.walletTransactionsShowAllButton at the break. If the RecyclerView is absent, the button
    // is never looked up.
    missingId: {
      id = R.id.walletTransactionsRecyclerView;
      RecyclerView walletTransactionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walletTransactionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.walletTransactionsShowAllButton;
      GalvoToButton walletTransactionsShowAllButton = ViewBindings.findChildViewById(rootView, id);
      if (walletTransactionsShowAllButton == null) {
        break missingId;
      }

      // Reached only when both views were found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new RecyclerviewTransactionsCardBinding((ConstraintLayout) rootView, walletTransactionsRecyclerView, walletTransactionsShowAllButton);
    }
    // Turns the id into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
