/*
 * Resolves a ShimmerFrameLayout, a title text view and a HorizontalCarouselRecyclerView by ID from
 * one inflated ConstraintLayout root and holds them as final fields. Either inflate overload
 * inflates the layout and passes the root to bind. bind looks up the three children in order and
 * builds the binding only if all of them exist; otherwise it throws, naming the first absent ID.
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
import com.galvoto.views.components.HorizontalCarouselRecyclerView;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class RecyclerviewCarouselTracksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final GalvoToTextView titleTextView;

  @NonNull
  public final HorizontalCarouselRecyclerView tracksCarousel;

  /**
   * Assigns the fields without checks; their non-null status comes from bind, the only caller.
   */
  private RecyclerviewCarouselTracksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull GalvoToTextView titleTextView,
      @NonNull HorizontalCarouselRecyclerView tracksCarousel) {
    this.rootView = rootView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.titleTextView = titleTextView;
    this.tracksCarousel = tracksCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCarouselTracksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no LayoutParams, and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCarouselTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only to build matching LayoutParams; attaching is done separately so
    // the returned view is the root, not the parent.
    View root = inflater.inflate(R.layout.recyclerview_carousel_tracks, parent, false);
    // True requires a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCarouselTracksBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The lookups run shimmerViewContainer, titleTextView, tracksCarousel; if the first two are
    // present and tracksCarousel is absent, id equals R.id.tracksCarousel at the break.
    missingId: {
      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tracksCarousel;
      HorizontalCarouselRecyclerView tracksCarousel = ViewBindings.findChildViewById(rootView, id);
      if (tracksCarousel == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout still
      // fails here with ClassCastException.
      return new RecyclerviewCarouselTracksBinding((ConstraintLayout) rootView,
          shimmerViewContainer, titleTextView, tracksCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
