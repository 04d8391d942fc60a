/*
 * Binds a layout whose root is a ConstraintLayout holding a ConstraintLayout container and a
 * RecyclerView. inflate builds the view tree and hands it to bind, which looks up each child by id
 * and returns one object holding the root and both views. A missing child stops binding with a
 * NullPointerException that names its id.
 */
package com.galvoto.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.payments.R;

/**
 * Holds the views of R.layout.recyclerview_service_fee_tax_container.
 */
public final class RecyclerviewServiceFeeTaxContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout serviceFeeTaxContainer;

  @NonNull
  public final RecyclerView serviceFeeTaxRecyclerView;

  private RecyclerviewServiceFeeTaxContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout serviceFeeTaxContainer,
      @NonNull RecyclerView serviceFeeTaxRecyclerView) {
    this.rootView = rootView;
    this.serviceFeeTaxContainer = serviceFeeTaxContainer;
    this.serviceFeeTaxRecyclerView = serviceFeeTaxRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewServiceFeeTaxContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewServiceFeeTaxContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here; the parent only supplies layout params, and
    // attaching is done by hand below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_service_fee_tax_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewServiceFeeTaxContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.serviceFeeTaxContainer;
      ConstraintLayout serviceFeeTaxContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeTaxContainer == null) {
        break missingId;
      }

      id = R.id.serviceFeeTaxRecyclerView;
      RecyclerView serviceFeeTaxRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeTaxRecyclerView == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the given root is not a ConstraintLayout.
      return new RecyclerviewServiceFeeTaxContainerBinding((ConstraintLayout) rootView, serviceFeeTaxContainer, serviceFeeTaxRecyclerView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
