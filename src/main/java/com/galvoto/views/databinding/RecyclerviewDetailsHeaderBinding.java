/*
 * Binds a ConstraintLayout whose one required child is a header details item view, found by id and
 * exposed as detailsImageView. The inflate overloads create the layout, optionally add it to a
 * parent, and hand it to bind. bind either returns the binding or throws naming the missing id.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.R;
import com.galvoto.views.components.HeaderDetailsItemView;

/**
 * Holds the views of R.layout.recyclerview_details_header.
 */
public final class RecyclerviewDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The type held is HeaderDetailsItemView, not ImageView, so callers get that component's
   * methods.
   */
  @NonNull
  public final HeaderDetailsItemView detailsImageView;

  private RecyclerviewDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderDetailsItemView detailsImageView) {
    this.rootView = rootView;
    this.detailsImageView = detailsImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated layout; with true the inflater would
    // return the parent instead. For that reason, attaching is done separately by addView.
    View root = inflater.inflate(R.layout.recyclerview_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewDetailsHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With one required view the block has a single failure exit, and at that point id is
    // R.id.detailsImageView.
    missingId: {
      id = R.id.detailsImageView;
      HeaderDetailsItemView detailsImageView = ViewBindings.findChildViewById(rootView, id);
      if (detailsImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even though the child was
      // found.
      return new RecyclerviewDetailsHeaderBinding((ConstraintLayout) rootView, detailsImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
