/*
 * Binds a layout whose root ConstraintLayout is exposed twice, through getRoot and as the
 * container field, plus one text view found by ID. inflate passes the inflated root to bind, which
 * throws naming bulkDiscountTextView if that child is missing.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewCartBulkDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView bulkDiscountTextView;

  /**
   * Refers to the same object as rootView, because bind assigns it by casting the root rather than
   * by a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  private RecyclerviewCartBulkDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView bulkDiscountTextView, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.bulkDiscountTextView = bulkDiscountTextView;
    this.container = container;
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
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams of the parent's type
    // without attaching it here.
    View root = inflater.inflate(R.layout.recyclerview_cart_bulk_discount, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCartBulkDiscountBinding bind(@NonNull View rootView) {
    // Only one lookup can fail in this method, so the exception always names bulkDiscountTextView.
    int id;
    missingId: {
      id = R.id.bulkDiscountTextView;
      GalvoToTextView bulkDiscountTextView = ViewBindings.findChildViewById(rootView, id);
      if (bulkDiscountTextView == null) {
        break missingId;
      }

      // Taken from the root itself, so it cannot be null and needs no check; it is the same
      // reference later passed as rootView.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new RecyclerviewCartBulkDiscountBinding((ConstraintLayout) rootView,
          bulkDiscountTextView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
