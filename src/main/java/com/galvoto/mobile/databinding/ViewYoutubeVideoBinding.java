/*
 * Binds the view_youtube_video layout: a ConstraintLayout root and three GalvoToImageView
 * descendants. inflate builds the tree and hands its root to bind. bind finds each child by ID and
 * either returns a binding with all three set or throws, naming the first missing one.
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
import com.galvoto.views.components.basic.GalvoToImageView;

public final class ViewYoutubeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageView gradientView;

  @NonNull
  public final GalvoToImageView playButton;

  @NonNull
  public final GalvoToImageView videoThumbnail;

  private ViewYoutubeVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageView gradientView, @NonNull GalvoToImageView playButton,
      @NonNull GalvoToImageView videoThumbnail) {
    this.rootView = rootView;
    this.gradientView = gradientView;
    this.playButton = playButton;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create the root's layout params. false makes the call
    // return the inflated root rather than the parent, and attaching is done separately.
    View root = inflater.inflate(R.layout.view_youtube_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYoutubeVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it identifies the view that was
      // not found.
      id = R.id.gradientView;
      GalvoToImageView gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.playButton;
      GalvoToImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      GalvoToImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed. A root of another type throws
      // ClassCastException here.
      return new ViewYoutubeVideoBinding((ConstraintLayout) rootView, gradientView, playButton,
          videoThumbnail);
    }
    // For example, with only playButton missing, gradientView is found, id becomes
    // R.id.playButton, the lookup returns null, and the message ends with <package>:id/playButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
