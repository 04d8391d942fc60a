/*
 * Gives typed access to the views of the cart summary layout: a CoordinatorLayout root holding a
 * ConstraintLayout, a RecyclerView and a SummaryPayView. Both inflate overloads build the view
 * tree and hand it to bind. Bind looks up each child by id once and either builds the binding or
 * throws, so a returned instance holds no null view. The coordinator container field and getRoot
 * point at the same root object.
 */
package com.galvoto.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.cart.R;
import com.galvoto.cart.views.SummaryPayView;

public final class FragmentCartSummaryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentCartConstraintContainer;

  /**
   * Bind fills this with the root view itself, not with a found child, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout fragmentCartCoordinatorContainer;

  @NonNull
  public final RecyclerView fragmentCartRecyclerView;

  @NonNull
  public final SummaryPayView fragmentCartSummaryPayView;

  /**
   * Private, so bind is the only way in, and every field arrives already checked for null.
   */
  private FragmentCartSummaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout fragmentCartConstraintContainer,
      @NonNull CoordinatorLayout fragmentCartCoordinatorContainer,
      @NonNull RecyclerView fragmentCartRecyclerView,
      @NonNull SummaryPayView fragmentCartSummaryPayView) {
    this.rootView = rootView;
    this.fragmentCartConstraintContainer = fragmentCartConstraintContainer;
    this.fragmentCartCoordinatorContainer = fragmentCartCoordinatorContainer;
    this.fragmentCartRecyclerView = fragmentCartRecyclerView;
    this.fragmentCartSummaryPayView = fragmentCartSummaryPayView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent,
    // while a non-null parent still supplies layout params. Attaching is done by hand below, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_cart_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartSummaryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.fragmentCartConstraintContainer;
      ConstraintLayout fragmentCartConstraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartConstraintContainer == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CoordinatorLayout; any other root fails with
      // ClassCastException rather than the missing-id message.
      CoordinatorLayout fragmentCartCoordinatorContainer = (CoordinatorLayout) rootView;

      id = R.id.fragmentCartRecyclerView;
      RecyclerView fragmentCartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentCartSummaryPayView;
      SummaryPayView fragmentCartSummaryPayView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartSummaryPayView == null) {
        break missingId;
      }

      return new FragmentCartSummaryBinding((CoordinatorLayout) rootView,
          fragmentCartConstraintContainer, fragmentCartCoordinatorContainer,
          fragmentCartRecyclerView, fragmentCartSummaryPayView);
    }
    // id still holds the lookup that failed, so a missing recycler view gives a message ending in
    // <package>:id/fragmentCartRecyclerView, the package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
