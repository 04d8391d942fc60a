/*
 * Binds a list item layout whose root is a ConstraintLayout holding an inner ConstraintLayout and
 * a GalvoToImageView. inflate creates the views and passes the root to bind, which finds both
 * children by id and wraps them together with the root. If either child is absent, bind throws a
 * NullPointerException naming the first missing id.
 */
package com.galvoto.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.payments.R;
import com.galvoto.views.components.basic.GalvoToImageView;

/**
 * Holds the views of R.layout.recyclerview_service_fee_tax_item.
 */
public final class RecyclerviewServiceFeeTaxItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout serviceFeeTaxItemContainer;

  @NonNull
  public final GalvoToImageView serviceFeeTaxItemImageView;

  private RecyclerviewServiceFeeTaxItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout serviceFeeTaxItemContainer,
      @NonNull GalvoToImageView serviceFeeTaxItemImageView) {
    this.rootView = rootView;
    this.serviceFeeTaxItemContainer = serviceFeeTaxItemContainer;
    this.serviceFeeTaxItemImageView = serviceFeeTaxItemImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewServiceFeeTaxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewServiceFeeTaxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so a non-null parent only shapes the layout params.
    // The view is added by hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_service_fee_tax_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewServiceFeeTaxItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.serviceFeeTaxItemContainer;
      ConstraintLayout serviceFeeTaxItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeTaxItemContainer == null) {
        break missingId;
      }

      id = R.id.serviceFeeTaxItemImageView;
      GalvoToImageView serviceFeeTaxItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeTaxItemImageView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of any other type throws a
      // ClassCastException.
      return new RecyclerviewServiceFeeTaxItemBinding((ConstraintLayout) rootView, serviceFeeTaxItemContainer, serviceFeeTaxItemImageView);
    }
    // The resource name, not the raw number, goes into the message so that the missing view can be
    // read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
