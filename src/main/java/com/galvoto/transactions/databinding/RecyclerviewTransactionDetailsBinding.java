/*
 * Exposes the RecyclerView of a transaction details layout whose root is a ConstraintLayout. Both
 * inflate overloads end in bind, which finds the RecyclerView below the root or else throws a
 * NullPointerException naming its id.
 */
package com.galvoto.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.transactions.R;

/**
 * Holds the views of R.layout.recyclerview_transaction_details.
 */
public final class RecyclerviewTransactionDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the ConstraintLayout type instead
   * of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView transactionDetailsRecyclerView;

  private RecyclerviewTransactionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView transactionDetailsRecyclerView) {
    this.rootView = rootView;
    this.transactionDetailsRecyclerView = transactionDetailsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, parent.addView throws a NullPointerException. If
   * attachToParent is false, parent may be null and only affects the layout params given to the
   * root.
   */
  @NonNull
  public static RecyclerviewTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewTransactionDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Assigned before the search so that the throw after the block can resolve the name of the
      // view that was not found.
      id = R.id.transactionDetailsRecyclerView;
      RecyclerView transactionDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailsRecyclerView == null) {
        break missingId;
      }

      return new RecyclerviewTransactionDetailsBinding((ConstraintLayout) rootView, transactionDetailsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
