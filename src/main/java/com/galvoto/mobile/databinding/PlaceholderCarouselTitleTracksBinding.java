/*
 * Binds a placeholder layout holding a title text view and a nested carousel placeholder, whose
 * views are wrapped in a PlaceholderCarouselTracksBinding. bind first finds the nested view by ID
 * and hands it to that class's bind, then finds the title. Any missing ID ends in a
 * NullPointerException naming it.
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

public final class PlaceholderCarouselTitleTracksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding, not a View; the raw view found under carouselPlaceholderView is not
   * kept separately.
   */
  @NonNull
  public final PlaceholderCarouselTracksBinding carouselPlaceholderView;

  @NonNull
  public final GalvoToTextView titlePlaceholderTextView;

  private PlaceholderCarouselTitleTracksBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlaceholderCarouselTracksBinding carouselPlaceholderView,
      @NonNull GalvoToTextView titlePlaceholderTextView) {
    this.rootView = rootView;
    this.carouselPlaceholderView = carouselPlaceholderView;
    this.titlePlaceholderTextView = titlePlaceholderTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderCarouselTitleTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderCarouselTitleTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder_carousel_title_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderCarouselTitleTracksBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.carouselPlaceholderView;
      // Looked up as a plain View because its only use is as input to the nested binding's bind.
      View carouselPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (carouselPlaceholderView == null) {
        break missingId;
      }
      // Runs before the title lookup, so any failure inside the nested bind happens before
      // titlePlaceholderTextView is checked.
      PlaceholderCarouselTracksBinding binding_carouselPlaceholderView = PlaceholderCarouselTracksBinding.bind(carouselPlaceholderView);

      id = R.id.titlePlaceholderTextView;
      GalvoToTextView titlePlaceholderTextView = ViewBindings.findChildViewById(rootView, id);
      if (titlePlaceholderTextView == null) {
        break missingId;
      }

      return new PlaceholderCarouselTitleTracksBinding((ConstraintLayout) rootView,
          binding_carouselPlaceholderView, titlePlaceholderTextView);
    }
    // The reported ID is carouselPlaceholderView or titlePlaceholderTextView, whichever lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
