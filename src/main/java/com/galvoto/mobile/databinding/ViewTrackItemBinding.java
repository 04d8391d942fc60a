/*
 * Binds the view_track_item layout, a ConstraintLayout root with seven descendant views of the
 * types held in the fields. Both inflate overloads end in bind. bind looks up the children in
 * field-declaration order and throws NullPointerException at the first one missing; otherwise it
 * returns a binding whose fields are all non-null. trackContainerView and getRoot return the same
 * root object. Some found views are cast to types from other packages, so a view of an unrelated
 * type under one of these IDs fails with ClassCastException rather than being treated as missing.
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
import com.galvoto.mobile.common.views.SocialActionsView;
import com.galvoto.mobile.common.views.TrackImageView;
import com.galvoto.playerviews.views.TrackTitleView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.views.components.figma.VolocoImageView;

public final class ViewTrackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView addTagTextView;

  @NonNull
  public final GalvoToImageButton moreOptionsButton;

  @NonNull
  public final MusicianTextView musicianTrackTextView;

  @NonNull
  public final SocialActionsView socialActionsView;

  @NonNull
  public final TrackTitleView titleTextView;

  /**
   * This is not a child view: bind assigns the root view itself here, so this field and getRoot
   * refer to one object.
   */
  @NonNull
  public final ConstraintLayout trackContainerView;

  @NonNull
  public final TrackImageView trackCover;

  @NonNull
  public final VolocoImageView viewTrackVolocoImageView;

  /**
   * Called only from bind, after all seven lookups succeeded, with the root passed both as
   * rootView and as trackContainerView.
   */
  private ViewTrackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView addTagTextView,
      @NonNull GalvoToImageButton moreOptionsButton,
      @NonNull MusicianTextView musicianTrackTextView,
      @NonNull SocialActionsView socialActionsView, @NonNull TrackTitleView titleTextView,
      @NonNull ConstraintLayout trackContainerView, @NonNull TrackImageView trackCover,
      @NonNull VolocoImageView viewTrackVolocoImageView) {
    this.rootView = rootView;
    this.addTagTextView = addTagTextView;
    this.moreOptionsButton = moreOptionsButton;
    this.musicianTrackTextView = musicianTrackTextView;
    this.socialActionsView = socialActionsView;
    this.titleTextView = titleTextView;
    this.trackContainerView = trackContainerView;
    this.trackCover = trackCover;
    this.viewTrackVolocoImageView = viewTrackVolocoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToRoot is false so the result is the inflated
    // root, and attaching is left to the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_track_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrackItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. On the first null, id still holds that view's ID for the
      // message built after the block.
      id = R.id.addTagTextView;
      GalvoToTextView addTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (addTagTextView == null) {
        break missingId;
      }

      id = R.id.moreOptionsButton;
      GalvoToImageButton moreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsButton == null) {
        break missingId;
      }

      id = R.id.musicianTrackTextView;
      MusicianTextView musicianTrackTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicianTrackTextView == null) {
        break missingId;
      }

      id = R.id.socialActionsView;
      SocialActionsView socialActionsView = ViewBindings.findChildViewById(rootView, id);
      if (socialActionsView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TrackTitleView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast here, in field order after titleTextView. A missing child among the first
      // five is therefore reported before a root of the wrong type could raise ClassCastException.
      // The root cannot come from findChildViewById, which searches only below it.
      ConstraintLayout trackContainerView = (ConstraintLayout) rootView;

      id = R.id.trackCover;
      TrackImageView trackCover = ViewBindings.findChildViewById(rootView, id);
      if (trackCover == null) {
        break missingId;
      }

      id = R.id.viewTrackVolocoImageView;
      // The assignment casts the found view to VolocoImageView. A different view type under this
      // ID throws ClassCastException instead of taking the null path.
      VolocoImageView viewTrackVolocoImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackVolocoImageView == null) {
        break missingId;
      }

      return new ViewTrackItemBinding((ConstraintLayout) rootView, addTagTextView,
          moreOptionsButton, musicianTrackTextView, socialActionsView, titleTextView,
          trackContainerView, trackCover, viewTrackVolocoImageView);
    }
    // For example, with trackCover absent, the first five lookups and the root cast pass, id holds
    // R.id.trackCover, and the message names that entry in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
