/*
 * Binds a header layout whose single required child is a logo ImageView inside a LinearLayout
 * root. inflate creates the tree and passes it to bind. bind finds the image beneath the root and
 * wraps both views, or else throws a NullPointerException naming the missing id.
 */
package com.galvoto.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.transactions.R;

/**
 * Holds the views of R.layout.recyclerview_transaction_galvoto_header.
 */
public final class RecyclerviewTransactionGalvotoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the framework ImageView, so any ImageView subclass with this id satisfies the lookup.
   */
  @NonNull
  public final ImageView transactionHeaderLogoImageView;

  private RecyclerviewTransactionGalvotoHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView transactionHeaderLogoImageView) {
    this.rootView = rootView;
    this.transactionHeaderLogoImageView = transactionHeaderLogoImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewTransactionGalvotoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewTransactionGalvotoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params during inflation. The root is attached
    // only by the addView call, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_transaction_galvoto_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewTransactionGalvotoHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.transactionHeaderLogoImageView;
      // If the layout lacks this id, findChildViewById returns null and control jumps past the
      // return to the throw.
      ImageView transactionHeaderLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (transactionHeaderLogoImageView == null) {
        break missingId;
      }

      return new RecyclerviewTransactionGalvotoHeaderBinding((LinearLayout) rootView, transactionHeaderLogoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
