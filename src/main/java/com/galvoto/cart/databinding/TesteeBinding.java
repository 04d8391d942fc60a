/*
 * Binds the testee layout, whose CoordinatorLayout root contains a ConstraintLayout, a
 * RecyclerView and a plain View with id teste. The inflate overloads end in bind. bind looks up
 * the three children in order, takes the root itself as fragmentCartCoordinatorContainer, and
 * throws a NullPointerException naming the first id it cannot find.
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

public final class TesteeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentCartConstraintContainerf;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout fragmentCartCoordinatorContainer;

  @NonNull
  public final RecyclerView fragmentCartRecyclerView;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View teste;

  private TesteeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout fragmentCartConstraintContainerf,
      @NonNull CoordinatorLayout fragmentCartCoordinatorContainer,
      @NonNull RecyclerView fragmentCartRecyclerView, @NonNull View teste) {
    this.rootView = rootView;
    this.fragmentCartConstraintContainerf = fragmentCartConstraintContainerf;
    this.fragmentCartCoordinatorContainer = fragmentCartCoordinatorContainer;
    this.fragmentCartRecyclerView = fragmentCartRecyclerView;
    this.teste = teste;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TesteeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TesteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment happens in the next step, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.testee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TesteeBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. For example, if the RecyclerView is absent, id is
    // R.id.fragmentCartRecyclerView when the block is left, and that name goes into the message.
    int id;
    missingId: {
      id = R.id.fragmentCartConstraintContainerf;
      ConstraintLayout fragmentCartConstraintContainerf = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartConstraintContainerf == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after the first child lookup succeeds but before the others are
      // tried.
      CoordinatorLayout fragmentCartCoordinatorContainer = (CoordinatorLayout) rootView;

      id = R.id.fragmentCartRecyclerView;
      RecyclerView fragmentCartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartRecyclerView == null) {
        break missingId;
      }

      id = R.id.teste;
      View teste = ViewBindings.findChildViewById(rootView, id);
      if (teste == null) {
        break missingId;
      }

      return new TesteeBinding((CoordinatorLayout) rootView, fragmentCartConstraintContainerf,
          fragmentCartCoordinatorContainer, fragmentCartRecyclerView, teste);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
