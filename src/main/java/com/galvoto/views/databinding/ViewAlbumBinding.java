/*
 * Binds the six named views of the album layout: a label, the cover image, the musician label, the
 * album name, the price and a container. inflate builds the layout, attaches it to parent only on
 * request, and passes the root to bind. bind looks the views up in field order and throws a
 * NullPointerException naming the first id it cannot find, so a layout missing several views
 * reports only one at a time. Instances keep only these references.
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
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.views.components.figma.CoverImageView;
import com.galvoto.views.components.figma.PriceTextView;
import com.galvoto.views.components.figma.SimpleMusicianLabelView;

/**
 * Holds the views of R.layout.view_album.
 */
public final class ViewAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView albumADTextView;

  @NonNull
  public final CoverImageView albumImageView;

  @NonNull
  public final SimpleMusicianLabelView albumMusicianView;

  @NonNull
  public final GalvoToTextView albumNameTextView;

  @NonNull
  public final PriceTextView albumPriceTextView;

  /**
   * Looked up among the root's children, so this container is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout albumViewContainer;

  private ViewAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView albumADTextView,
      @NonNull CoverImageView albumImageView,
      @NonNull SimpleMusicianLabelView albumMusicianView,
      @NonNull GalvoToTextView albumNameTextView,
      @NonNull PriceTextView albumPriceTextView,
      @NonNull ConstraintLayout albumViewContainer) {
    this.rootView = rootView;
    this.albumADTextView = albumADTextView;
    this.albumImageView = albumImageView;
    this.albumMusicianView = albumMusicianView;
    this.albumNameTextView = albumNameTextView;
    this.albumPriceTextView = albumPriceTextView;
    this.albumViewContainer = albumViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself; parent, if non-null,
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_album, parent, false);
    // A true value requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlbumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The six lookups run in a fixed order, and each overwrites id before its check, so id always
    // names the step that failed.
    missingId: {
      id = R.id.albumADTextView;
      GalvoToTextView albumADTextView = ViewBindings.findChildViewById(rootView, id);
      if (albumADTextView == null) {
        break missingId;
      }

      id = R.id.albumImageView;
      // Example: if both the cover image and the price view are absent, the block breaks here with
      // id = R.id.albumImageView and the price lookup never runs.
      CoverImageView albumImageView = ViewBindings.findChildViewById(rootView, id);
      if (albumImageView == null) {
        break missingId;
      }

      id = R.id.albumMusicianView;
      SimpleMusicianLabelView albumMusicianView = ViewBindings.findChildViewById(rootView, id);
      if (albumMusicianView == null) {
        break missingId;
      }

      id = R.id.albumNameTextView;
      GalvoToTextView albumNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (albumNameTextView == null) {
        break missingId;
      }

      id = R.id.albumPriceTextView;
      PriceTextView albumPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (albumPriceTextView == null) {
        break missingId;
      }

      id = R.id.albumViewContainer;
      ConstraintLayout albumViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (albumViewContainer == null) {
        break missingId;
      }

      // The root cast comes last, after all six lookups; a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new ViewAlbumBinding((ConstraintLayout) rootView, albumADTextView, albumImageView, albumMusicianView, albumNameTextView, albumPriceTextView, albumViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
