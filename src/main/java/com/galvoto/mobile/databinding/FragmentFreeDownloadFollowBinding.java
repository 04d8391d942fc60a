/*
 * Wraps the free download follow layout in a holder with one final field per required child. A
 * screen can then reach the follow button, download button, texts and locked cover without
 * searching the tree again. The inflate overloads produce the tree and delegate to bind. bind
 * resolves six children in a fixed order, stops at the first one absent and throws with its
 * resource name, and builds the holder only when every lookup succeeds.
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
import com.galvoto.mobile.common.views.TrackLockedImageView;
import com.galvoto.views.components.LoadingButtonView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class FragmentFreeDownloadFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButtonView galvoToFollowButton;

  @NonNull
  public final GalvoToButton downloadButton;

  @NonNull
  public final GalvoToTextView messageTextView;

  @NonNull
  public final MusicianTextView musicianTextView;

  @NonNull
  public final TrackLockedImageView trackLockedCover;

  @NonNull
  public final GalvoToTextView trackTitleTextView;

  private FragmentFreeDownloadFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButtonView galvoToFollowButton, @NonNull GalvoToButton downloadButton,
      @NonNull GalvoToTextView messageTextView, @NonNull MusicianTextView musicianTextView,
      @NonNull TrackLockedImageView trackLockedCover,
      @NonNull GalvoToTextView trackTitleTextView) {
    this.rootView = rootView;
    this.galvoToFollowButton = galvoToFollowButton;
    this.downloadButton = downloadButton;
    this.messageTextView = messageTextView;
    this.musicianTextView = musicianTextView;
    this.trackLockedCover = trackLockedCover;
    this.trackTitleTextView = trackTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeDownloadFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching, so the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeDownloadFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added to parent
    // afterward, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_free_download_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeDownloadFollowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path, with id set to the missing view.
    missingId: {
      id = R.id.galvoToFollowButton;
      // The result is assigned straight to the declared custom type, so a view with this id but of
      // another class fails with ClassCastException rather than at the null check.
      LoadingButtonView galvoToFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (galvoToFollowButton == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      GalvoToButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      GalvoToTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.musicianTextView;
      MusicianTextView musicianTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicianTextView == null) {
        break missingId;
      }

      id = R.id.trackLockedCover;
      TrackLockedImageView trackLockedCover = ViewBindings.findChildViewById(rootView, id);
      if (trackLockedCover == null) {
        break missingId;
      }

      id = R.id.trackTitleTextView;
      GalvoToTextView trackTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackTitleTextView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root is cast, not searched, so
      // its type must be ConstraintLayout.
      return new FragmentFreeDownloadFollowBinding((ConstraintLayout) rootView,
          galvoToFollowButton, downloadButton, messageTextView, musicianTextView,
          trackLockedCover, trackTitleTextView);
    }
    // For example, if messageTextView is absent, id holds R.id.messageTextView here, and the
    // message names it even when musicianTextView is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
