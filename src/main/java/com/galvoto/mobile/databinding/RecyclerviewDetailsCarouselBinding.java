/*
 * Binds the recyclerview_details_carousel layout: a HorizontalCarouselRecyclerView inside a
 * ConstraintLayout root. The root is exposed both through getRoot and as detailsCarouselContainer,
 * which are the same object. inflate delegates to bind, which requires the carousel child to exist
 * and otherwise throws an exception naming its id.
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

public final class RecyclerviewDetailsCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, taken by casting the root rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout detailsCarouselContainer;

  @NonNull
  public final HorizontalCarouselRecyclerView detailsCarouselHorizontalRecyclerView;

  private RecyclerviewDetailsCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailsCarouselContainer,
      @NonNull HorizontalCarouselRecyclerView detailsCarouselHorizontalRecyclerView) {
    this.rootView = rootView;
    this.detailsCarouselContainer = detailsCarouselContainer;
    this.detailsCarouselHorizontalRecyclerView = detailsCarouselHorizontalRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewDetailsCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewDetailsCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, the parent must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.recyclerview_details_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewDetailsCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is recorded, so a wrong root type raises ClassCastException
      // and not the missing-view exception.
      ConstraintLayout detailsCarouselContainer = (ConstraintLayout) rootView;

      // This is the only id-checked view, so a break always refers to it.
      id = R.id.detailsCarouselHorizontalRecyclerView;
      HorizontalCarouselRecyclerView detailsCarouselHorizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailsCarouselHorizontalRecyclerView == null) {
        break missingId;
      }

      return new RecyclerviewDetailsCarouselBinding((ConstraintLayout) rootView,
          detailsCarouselContainer, detailsCarouselHorizontalRecyclerView);
    }
    // The id is resolved to its resource name for the message; the exception type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
