/*
 * Binds recyclerview_transaction_info, a ConstraintLayout holding four SimpleInfoView rows for a
 * transaction's date, id, status and total. Both inflate overloads lead into bind, which checks
 * each row by id and only then builds the binding. So every public field is non-null once an
 * instance exists.
 */
package com.galvoto.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.transactions.R;
import com.galvoto.transactions.views.SimpleInfoView;

public final class RecyclerviewTransactionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleInfoView dateInfoView;

  @NonNull
  public final SimpleInfoView idInfoView;

  @NonNull
  public final SimpleInfoView statusInfoView;

  @NonNull
  public final SimpleInfoView totalInfoView;

  private RecyclerviewTransactionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleInfoView dateInfoView, @NonNull SimpleInfoView idInfoView,
      @NonNull SimpleInfoView statusInfoView, @NonNull SimpleInfoView totalInfoView) {
    this.rootView = rootView;
    this.dateInfoView = dateInfoView;
    this.idInfoView = idInfoView;
    this.statusInfoView = statusInfoView;
    this.totalInfoView = totalInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewTransactionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewTransactionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false for attach means the returned root is the layout's own view, which
    // bind needs. Had the inflater attached it, inflate would have returned parent instead.
    View root = inflater.inflate(R.layout.recyclerview_transaction_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewTransactionInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single failure exit. A break skips the return and falls through
    // to the throw with id still holding the missing row, for example R.id.statusInfoView when the
    // date and id rows exist but status does not.
    missingId: {
      id = R.id.dateInfoView;
      SimpleInfoView dateInfoView = ViewBindings.findChildViewById(rootView, id);
      if (dateInfoView == null) {
        break missingId;
      }

      id = R.id.idInfoView;
      SimpleInfoView idInfoView = ViewBindings.findChildViewById(rootView, id);
      if (idInfoView == null) {
        break missingId;
      }

      id = R.id.statusInfoView;
      SimpleInfoView statusInfoView = ViewBindings.findChildViewById(rootView, id);
      if (statusInfoView == null) {
        break missingId;
      }

      id = R.id.totalInfoView;
      SimpleInfoView totalInfoView = ViewBindings.findChildViewById(rootView, id);
      if (totalInfoView == null) {
        break missingId;
      }

      return new RecyclerviewTransactionInfoBinding((ConstraintLayout) rootView, dateInfoView,
          idInfoView, statusInfoView, totalInfoView);
    }
    // The message carries the resource name rather than the raw integer, so the missing row is
    // readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
