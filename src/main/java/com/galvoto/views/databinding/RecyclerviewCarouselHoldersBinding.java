/*
 * Wraps an inflated carousel row so callers reach its views through final fields instead of
 * repeated id lookups. The root is a ConstraintLayout holding a title text, a show-all text and a
 * horizontal carousel list. Both inflate overloads end in bind, which resolves the three children
 * by id in a fixed order. It builds the instance only when all three are found, and otherwise
 * throws naming the first missing id. The private constructor sets the view references once, and
 * the instance holds no other state.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.galvoto.views.components.HorizontalCarouselRecyclerView;
import com.galvoto.views.R;

/**
 * Holds the views of R.layout.recyclerview_carousel_holders.
 */
public final class RecyclerviewCarouselHoldersBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose ConstraintLayout return type narrows the
   * plain View that ViewBinding asks for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carouselTitleTextView;

  @NonNull
  public final TextView carouselShowAllTextView;

  @NonNull
  public final HorizontalCarouselRecyclerView carouselHorizontalRecyclerView;

  private RecyclerviewCarouselHoldersBinding(@NonNull ConstraintLayout rootView, @NonNull TextView carouselTitleTextView, @NonNull TextView carouselShowAllTextView, @NonNull HorizontalCarouselRecyclerView carouselHorizontalRecyclerView) {
    this.rootView = rootView;
    this.carouselTitleTextView = carouselTitleTextView;
    this.carouselShowAllTextView = carouselShowAllTextView;
    this.carouselHorizontalRecyclerView = carouselHorizontalRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCarouselHoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCarouselHoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from it
    // without adding the view. The addView below then attaches only on request, and bind runs
    // either way. With a null parent, as the one-argument overload passes, no params are derived.
    View root = inflater.inflate(R.layout.recyclerview_carousel_holders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCarouselHoldersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, and id is reassigned before each one so that on a break it holds
    // the id that failed. For example, if the title is found but the show-all text is not, id is
    // R.id.carouselShowAllTextView when control leaves the block.
    missingId: {
      id = R.id.carouselTitleTextView;
      TextView carouselTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (carouselTitleTextView == null) {
        break missingId;
      }

      id = R.id.carouselShowAllTextView;
      TextView carouselShowAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (carouselShowAllTextView == null) {
        break missingId;
      }

      id = R.id.carouselHorizontalRecyclerView;
      HorizontalCarouselRecyclerView carouselHorizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carouselHorizontalRecyclerView == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null. The cast requires the passed root to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new RecyclerviewCarouselHoldersBinding((ConstraintLayout) rootView, carouselTitleTextView, carouselShowAllTextView, carouselHorizontalRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name in package:type/entry form, ending in
    // id/carouselShowAllTextView in the example above. getResourceName itself throws
    // Resources.NotFoundException if the root's resources do not know the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
