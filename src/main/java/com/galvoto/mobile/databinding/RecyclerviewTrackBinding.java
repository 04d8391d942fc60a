/*
 * Binds the recyclerview_track layout, a track row made of buttons, text views and an image inside
 * a ConstraintLayout. The root also serves as trackContainer, so only seven of the eight public
 * views come from id lookups. inflate hands the inflated root to bind. bind checks each required
 * id in field order and builds the instance only when all are found, otherwise it throws with the
 * missing id's name.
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
import com.galvoto.mobile.common.views.CartButton;
import com.galvoto.mobile.common.views.TrackImageView;
import com.galvoto.playerviews.views.TrackTitleView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToImageButton;

public final class RecyclerviewTrackBinding implements ViewBinding {
  /**
   * This is the same object as trackContainer, so getRoot and trackContainer return one
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageButton downloadButton;

  @NonNull
  public final CartButton trackCartButton;

  /**
   * bind does not look this view up by id; it assigns the root view itself, so changes made
   * through this field affect the whole row.
   */
  @NonNull
  public final ConstraintLayout trackContainer;

  @NonNull
  public final TrackImageView trackImageView;

  @NonNull
  public final GalvoToButton trackLyricsButton;

  @NonNull
  public final GalvoToImageButton trackMoreOptions;

  @NonNull
  public final MusicianTextView trackMusicianTextView;

  @NonNull
  public final TrackTitleView trackTitleTextView;

  private RecyclerviewTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageButton downloadButton, @NonNull CartButton trackCartButton,
      @NonNull ConstraintLayout trackContainer, @NonNull TrackImageView trackImageView,
      @NonNull GalvoToButton trackLyricsButton, @NonNull GalvoToImageButton trackMoreOptions,
      @NonNull MusicianTextView trackMusicianTextView,
      @NonNull TrackTitleView trackTitleTextView) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.trackCartButton = trackCartButton;
    this.trackContainer = trackContainer;
    this.trackImageView = trackImageView;
    this.trackLyricsButton = trackLyricsButton;
    this.trackMoreOptions = trackMoreOptions;
    this.trackMusicianTextView = trackMusicianTextView;
    this.trackTitleTextView = trackTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewTrackBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so the exception names the view that failed.
    int id;
    // The first null breaks out of the block, so the views after it are never searched.
    missingId: {
      id = R.id.downloadButton;
      GalvoToImageButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.trackCartButton;
      CartButton trackCartButton = ViewBindings.findChildViewById(rootView, id);
      if (trackCartButton == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so no null check or id update is needed. A
      // root that is not a ConstraintLayout throws a ClassCastException here, after the first two
      // lookups have succeeded.
      ConstraintLayout trackContainer = (ConstraintLayout) rootView;

      id = R.id.trackImageView;
      TrackImageView trackImageView = ViewBindings.findChildViewById(rootView, id);
      if (trackImageView == null) {
        break missingId;
      }

      id = R.id.trackLyricsButton;
      GalvoToButton trackLyricsButton = ViewBindings.findChildViewById(rootView, id);
      if (trackLyricsButton == null) {
        break missingId;
      }

      id = R.id.trackMoreOptions;
      GalvoToImageButton trackMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (trackMoreOptions == null) {
        break missingId;
      }

      id = R.id.trackMusicianTextView;
      MusicianTextView trackMusicianTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackMusicianTextView == null) {
        break missingId;
      }

      id = R.id.trackTitleTextView;
      TrackTitleView trackTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackTitleTextView == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, which gives the same object as
      // trackContainer.
      return new RecyclerviewTrackBinding((ConstraintLayout) rootView, downloadButton,
          trackCartButton, trackContainer, trackImageView, trackLyricsButton, trackMoreOptions,
          trackMusicianTextView, trackTitleTextView);
    }
    // Only a break reaches this line. For example, if trackLyricsButton is absent while the three
    // lookups before it succeeded, id holds R.id.trackLyricsButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
