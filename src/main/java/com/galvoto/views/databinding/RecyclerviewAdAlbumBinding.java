/*
 * Binds a list row layout that holds an album view together with an outer container and a shimmer
 * container. inflate creates the row, attaches it to parent only on request, and resolves it
 * through bind. bind fetches the container, the shimmer container and the album view in that
 * order. It throws with the first absent id, so callers never receive a partly filled binding.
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
import com.galvoto.views.components.figma.media.AlbumView;

/**
 * Holds the views of R.layout.recyclerview_ad_album.
 */
public final class RecyclerviewAdAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout albumAdContainer;

  @NonNull
  public final ConstraintLayout albumAdShimmerViewContainer;

  @NonNull
  public final AlbumView albumAdView;

  private RecyclerviewAdAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout albumAdContainer,
      @NonNull ConstraintLayout albumAdShimmerViewContainer,
      @NonNull AlbumView albumAdView) {
    this.rootView = rootView;
    this.albumAdContainer = albumAdContainer;
    this.albumAdShimmerViewContainer = albumAdShimmerViewContainer;
    this.albumAdView = albumAdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewAdAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewAdAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_ad_album, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewAdAlbumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.albumAdContainer;
      // findChildViewById returns null instead of throwing, and that null is what routes a missing
      // container to the error path.
      ConstraintLayout albumAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (albumAdContainer == null) {
        break missingId;
      }

      id = R.id.albumAdShimmerViewContainer;
      ConstraintLayout albumAdShimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (albumAdShimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.albumAdView;
      AlbumView albumAdView = ViewBindings.findChildViewById(rootView, id);
      if (albumAdView == null) {
        break missingId;
      }

      // The root cast assumes that the root of recyclerview_ad_album is a ConstraintLayout.
      return new RecyclerviewAdAlbumBinding((ConstraintLayout) rootView, albumAdContainer, albumAdShimmerViewContainer, albumAdView);
    }
    // This is reached only through a break, and id then names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
