/*
 * Binds the view_video_item layout: a ConstraintLayout root with a MusicianTextView, a
 * SocialActionsView, a GalvoToTextView, a LinearLayout and a YouTubeVideoView beneath it. inflate
 * creates the tree and passes the root to bind. bind resolves all five children by ID and either
 * returns a fully populated binding or throws, naming the first missing ID. Apart from rootView,
 * no field refers to the root itself.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.mobile.common.views.SocialActionsView;
import com.galvoto.mobile.common.views.YouTubeVideoView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MusicianTextView musicianVideoTextView;

  @NonNull
  public final SocialActionsView socialActionsView;

  @NonNull
  public final GalvoToTextView titleTextView;

  /**
   * The view with this ID must be a LinearLayout or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout videoTextsContainer;

  @NonNull
  public final YouTubeVideoView youTubeVideoView;

  private ViewVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MusicianTextView musicianVideoTextView,
      @NonNull SocialActionsView socialActionsView, @NonNull GalvoToTextView titleTextView,
      @NonNull LinearLayout videoTextsContainer, @NonNull YouTubeVideoView youTubeVideoView) {
    this.rootView = rootView;
    this.musicianVideoTextView = musicianVideoTextView;
    this.socialActionsView = socialActionsView;
    this.titleTextView = titleTextView;
    this.videoTextsContainer = videoTextsContainer;
    this.youTubeVideoView = youTubeVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. false keeps the returned view as the layout
    // root, and addView attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.view_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so the failing ID survives the break out of the labeled
      // block.
      id = R.id.musicianVideoTextView;
      MusicianTextView musicianVideoTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicianVideoTextView == null) {
        break missingId;
      }

      id = R.id.socialActionsView;
      SocialActionsView socialActionsView = ViewBindings.findChildViewById(rootView, id);
      if (socialActionsView == null) {
        break missingId;
      }

      // Here titleTextView must be a GalvoToTextView. A view of an unrelated type under that ID
      // throws ClassCastException.
      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.videoTextsContainer;
      LinearLayout videoTextsContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoTextsContainer == null) {
        break missingId;
      }

      id = R.id.youTubeVideoView;
      YouTubeVideoView youTubeVideoView = ViewBindings.findChildViewById(rootView, id);
      if (youTubeVideoView == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a missing child is reported
      // before a root that is not a ConstraintLayout could raise ClassCastException.
      return new ViewVideoItemBinding((ConstraintLayout) rootView, musicianVideoTextView,
          socialActionsView, titleTextView, videoTextsContainer, youTubeVideoView);
    }
    // For example, if youTubeVideoView alone is missing, the four earlier lookups pass and the
    // message names the youTubeVideoView entry in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
