/*
 * Binds the views of one transaction list row: an avatar image, a title, a subtitle and an action
 * text, under a LinearLayout root. bind looks up the four children in that order and stops at the
 * first absent id, reporting it through a NullPointerException. Otherwise it returns a binding
 * whose public fields are all non-null. inflate builds the row from its layout, optionally adds it
 * to a parent, and then relies on bind for the checks.
 */
package com.galvoto.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.transactions.R;
import com.galvoto.transactions.views.TransactionAvatarImageView;
import com.galvoto.transactions.views.TransactionSubtitleTextView;

/**
 * Holds the views of R.layout.recyclerview_transaction_item.
 */
public final class RecyclerviewTransactionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TransactionAvatarImageView, so the layout must use that class for this id; any
   * other class fails the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final TransactionAvatarImageView transactionItemImageView;

  @NonNull
  public final TextView transactionItemTitleTextView;

  @NonNull
  public final TransactionSubtitleTextView transactionItemSubtitleTextView;

  @NonNull
  public final TextView transactionItemActionTextView;

  /**
   * Only bind calls this, after its null checks, so the non-null annotations hold for every
   * instance.
   */
  private RecyclerviewTransactionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TransactionAvatarImageView transactionItemImageView,
      @NonNull TextView transactionItemTitleTextView,
      @NonNull TransactionSubtitleTextView transactionItemSubtitleTextView,
      @NonNull TextView transactionItemActionTextView) {
    this.rootView = rootView;
    this.transactionItemImageView = transactionItemImageView;
    this.transactionItemTitleTextView = transactionItemTitleTextView;
    this.transactionItemSubtitleTextView = transactionItemSubtitleTextView;
    this.transactionItemActionTextView = transactionItemActionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does. With attachToParent true and a parent
    // given, the row is added exactly once.
    View root = inflater.inflate(R.layout.recyclerview_transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewTransactionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.transactionItemImageView;
      TransactionAvatarImageView transactionItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemImageView == null) {
        break missingId;
      }

      id = R.id.transactionItemTitleTextView;
      TextView transactionItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemTitleTextView == null) {
        break missingId;
      }

      // This lookup also expects a custom class. A plain TextView with this id would throw a
      // ClassCastException at this assignment instead of reaching the null check.
      id = R.id.transactionItemSubtitleTextView;
      TransactionSubtitleTextView transactionItemSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.transactionItemActionTextView;
      TextView transactionItemActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemActionTextView == null) {
        break missingId;
      }

      return new RecyclerviewTransactionItemBinding((LinearLayout) rootView, transactionItemImageView, transactionItemTitleTextView, transactionItemSubtitleTextView, transactionItemActionTextView);
    }
    // If only the avatar and title are present, id here is R.id.transactionItemSubtitleTextView,
    // and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
