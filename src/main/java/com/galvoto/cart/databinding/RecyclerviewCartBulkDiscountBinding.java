/*
 * Inflates the bulk discount row and holds typed references to its views: the ConstraintLayout
 * root, exposed as both rootView and bulkDiscountContainer, and one description text. Both inflate
 * overloads end in bind, which finds the text by ID under the root or throws an exception that
 * names it.
 */
package com.galvoto.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.cart.R;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewCartBulkDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, filled by casting the root, because findChildViewById searches only
   * beneath the root and never returns the root itself.
   */
  @NonNull
  public final ConstraintLayout bulkDiscountContainer;

  @NonNull
  public final GalvoToTextView bulkDiscountDescriptionTextView;

  private RecyclerviewCartBulkDiscountBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ConstraintLayout bulkDiscountContainer,
                                              @NonNull GalvoToTextView bulkDiscountDescriptionTextView) {
    this.rootView = rootView;
    this.bulkDiscountContainer = bulkDiscountContainer;
    this.bulkDiscountDescriptionTextView = bulkDiscountDescriptionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCartBulkDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCartBulkDiscountBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
    // Passing parent without attaching lets the inflater derive layout params from it; any attach
    // happens just below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_cart_bulk_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCartBulkDiscountBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // even when the text view is present.
    ConstraintLayout bulkDiscountContainer = (ConstraintLayout) rootView;

    int id;
    // A null lookup breaks out of this labeled block with id still holding that lookup's ID, which
    // the lines after the block turn into the exception message.
    missingId: {
      id = R.id.bulkDiscountDescriptionTextView;
      GalvoToTextView bulkDiscountDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (bulkDiscountDescriptionTextView == null) {
        break missingId;
      }

      return new RecyclerviewCartBulkDiscountBinding((ConstraintLayout) rootView, bulkDiscountContainer,
          bulkDiscountDescriptionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
