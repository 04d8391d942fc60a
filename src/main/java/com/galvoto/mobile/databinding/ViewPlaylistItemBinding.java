/*
 * Gives typed access to the playlist item layout: a ConstraintLayout root with a cover image,
 * title, musician text, social actions view and more-options button. inflate builds the tree and
 * passes the root to bind. bind looks up the five children by id, in field order, and throws a
 * NullPointerException naming the first one absent. On success it passes the views to the private
 * constructor, whose final fields never change afterwards.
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
import com.galvoto.mobile.common.views.PlaylistImageView;
import com.galvoto.mobile.common.views.PlaylistTitleView;
import com.galvoto.mobile.common.views.SocialActionsView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.basic.GalvoToImageButton;

public final class ViewPlaylistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageButton moreOptionsButton;

  @NonNull
  public final MusicianTextView musicianPlaylistTextView;

  @NonNull
  public final PlaylistImageView playlistCover;

  /**
   * The root layout itself; bind assigns it rather than looking it up, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout playlistItemConstraintLayout;

  @NonNull
  public final SocialActionsView socialActionsView;

  @NonNull
  public final PlaylistTitleView titleTextView;

  /**
   * Private; bind calls it only after all five lookups succeed.
   */
  private ViewPlaylistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageButton moreOptionsButton,
      @NonNull MusicianTextView musicianPlaylistTextView,
      @NonNull PlaylistImageView playlistCover,
      @NonNull ConstraintLayout playlistItemConstraintLayout,
      @NonNull SocialActionsView socialActionsView, @NonNull PlaylistTitleView titleTextView) {
    this.rootView = rootView;
    this.moreOptionsButton = moreOptionsButton;
    this.musicianPlaylistTextView = musicianPlaylistTextView;
    this.playlistCover = playlistCover;
    this.playlistItemConstraintLayout = playlistItemConstraintLayout;
    this.socialActionsView = socialActionsView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller adds the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching. The parent, when given, only shapes the root's
    // LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaylistItemBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw, with id holding the id that was not found.
    missingId: {
      id = R.id.moreOptionsButton;
      // A view with this id but another class throws ClassCastException here instead of the
      // missing-view error.
      GalvoToImageButton moreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsButton == null) {
        break missingId;
      }

      id = R.id.musicianPlaylistTextView;
      MusicianTextView musicianPlaylistTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicianPlaylistTextView == null) {
        break missingId;
      }

      id = R.id.playlistCover;
      PlaylistImageView playlistCover = ViewBindings.findChildViewById(rootView, id);
      if (playlistCover == null) {
        break missingId;
      }

      // The root cast sits among the lookups in field order. A root that is not a ConstraintLayout
      // fails here with ClassCastException, and only if the three lookups above succeeded.
      ConstraintLayout playlistItemConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.socialActionsView;
      SocialActionsView socialActionsView = ViewBindings.findChildViewById(rootView, id);
      if (socialActionsView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      PlaylistTitleView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; rootView is passed both as the root and as
      // playlistItemConstraintLayout.
      return new ViewPlaylistItemBinding((ConstraintLayout) rootView, moreOptionsButton,
          musicianPlaylistTextView, playlistCover, playlistItemConstraintLayout, socialActionsView,
          titleTextView);
    }
    // Builds the message from the full resource name of the missing id, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
