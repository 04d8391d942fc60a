/*
 * Binds the search header section layout to typed fields: a horizontal carousel, a separator, a
 * show-all text and image, and a title. The inflate overloads inflate the layout and hand the root
 * to bind. bind looks up all five children by id and returns a binding only if every one is
 * present. A missing view ends the lookups and is reported by resource name.
 */
package com.galvoto.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.search.R;
import com.galvoto.views.components.HorizontalCarouselRecyclerView;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_search_header_section.
 */
public final class RecyclerviewSearchHeaderSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalCarouselRecyclerView searchCarousel;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View searchSectionSeparatorView;

  @NonNull
  public final GalvoToTextView searchSectionShowAllTextView;

  @NonNull
  public final GalvoToImageView searchSectionShowImageView;

  @NonNull
  public final GalvoToTextView searchSectionTitleTextView;

  private RecyclerviewSearchHeaderSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalCarouselRecyclerView searchCarousel,
      @NonNull View searchSectionSeparatorView,
      @NonNull GalvoToTextView searchSectionShowAllTextView,
      @NonNull GalvoToImageView searchSectionShowImageView,
      @NonNull GalvoToTextView searchSectionTitleTextView) {
    this.rootView = rootView;
    this.searchCarousel = searchCarousel;
    this.searchSectionSeparatorView = searchSectionSeparatorView;
    this.searchSectionShowAllTextView = searchSectionShowAllTextView;
    this.searchSectionShowImageView = searchSectionShowImageView;
    this.searchSectionTitleTextView = searchSectionTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSearchHeaderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the section is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSearchHeaderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater create layout params from it.
    // Adding to parent happens below only on request, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.recyclerview_search_header_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSearchHeaderSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The carousel is resolved first and the title last. If only the title is missing, the four
    // earlier lookups succeed and the error names searchSectionTitleTextView.
    missingId: {
      id = R.id.searchCarousel;
      // A view of another class under this id throws ClassCastException at this assignment, since
      // findChildViewById returns the caller's declared type.
      HorizontalCarouselRecyclerView searchCarousel = ViewBindings.findChildViewById(rootView, id);
      if (searchCarousel == null) {
        break missingId;
      }

      id = R.id.searchSectionSeparatorView;
      View searchSectionSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (searchSectionSeparatorView == null) {
        break missingId;
      }

      id = R.id.searchSectionShowAllTextView;
      GalvoToTextView searchSectionShowAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchSectionShowAllTextView == null) {
        break missingId;
      }

      id = R.id.searchSectionShowImageView;
      GalvoToImageView searchSectionShowImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchSectionShowImageView == null) {
        break missingId;
      }

      id = R.id.searchSectionTitleTextView;
      GalvoToTextView searchSectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchSectionTitleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. A different root type throws ClassCastException
      // instead of the missing-view error.
      return new RecyclerviewSearchHeaderSectionBinding((ConstraintLayout) rootView, searchCarousel, searchSectionSeparatorView, searchSectionShowAllTextView, searchSectionShowImageView, searchSectionTitleTextView);
    }
    // id still holds the id of the lookup that returned null when control reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
