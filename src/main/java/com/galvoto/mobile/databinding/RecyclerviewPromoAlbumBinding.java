/*
 * Binds the recyclerview_promo_album layout to typed references for its album cover, album title
 * and musician text views, plus the root container. inflate creates the view tree and passes its
 * root to bind. bind checks the three children by id, in order, and returns a binding only when
 * all of them exist. Otherwise it throws an exception with the name of the first absent id.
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
import com.galvoto.mobile.common.views.AlbumImageView;
import com.galvoto.mobile.common.views.AlbumTitleView;
import com.galvoto.views.components.MusicianTextView;

public final class RecyclerviewPromoAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlbumImageView albumCoverView;

  @NonNull
  public final AlbumTitleView albumTitleView;

  /**
   * Set from the root itself in bind, so it is the same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MusicianTextView musicianAlbumPromoView;

  private RecyclerviewPromoAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlbumImageView albumCoverView, @NonNull AlbumTitleView albumTitleView,
      @NonNull ConstraintLayout container, @NonNull MusicianTextView musicianAlbumPromoView) {
    this.rootView = rootView;
    this.albumCoverView = albumCoverView;
    this.albumTitleView = albumTitleView;
    this.container = container;
    this.musicianAlbumPromoView = musicianAlbumPromoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewPromoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPromoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and attached afterwards, so the root passed to bind is
    // always this layout's own root.
    View root = inflater.inflate(R.layout.recyclerview_promo_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run cover, then title, then musician view. If the cover is present but the title is
   * absent, id still holds R.id.albumTitleView when the block is left, and the third lookup never
   * runs.
   */
  @NonNull
  public static RecyclerviewPromoAlbumBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.albumCoverView;
      AlbumImageView albumCoverView = ViewBindings.findChildViewById(rootView, id);
      if (albumCoverView == null) {
        break missingId;
      }

      id = R.id.albumTitleView;
      AlbumTitleView albumTitleView = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleView == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a ConstraintLayout fails only
      // after the first two children were found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.musicianAlbumPromoView;
      MusicianTextView musicianAlbumPromoView = ViewBindings.findChildViewById(rootView, id);
      if (musicianAlbumPromoView == null) {
        break missingId;
      }

      return new RecyclerviewPromoAlbumBinding((ConstraintLayout) rootView, albumCoverView,
          albumTitleView, container, musicianAlbumPromoView);
    }
    // Only reached through a break, so id is always one of the three lookup ids here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
