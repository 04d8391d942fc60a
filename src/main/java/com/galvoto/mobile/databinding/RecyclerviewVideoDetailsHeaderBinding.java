/*
 * Binds the recyclerview_video_details_header layout: a subtitle label, a title, an avatar image
 * and a play button inside a ConstraintLayout root. The root is also exposed as
 * detailsHeaderMediaViewContainer. bind checks the four children in a fixed order, writing each id
 * before its lookup, and throws a NullPointerException naming the first one missing. Both inflate
 * overloads end in that same bind call.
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
import com.galvoto.playerviews.views.PlayButton;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.figma.SimpleMusicianLabelView;
import com.galvoto.views.components.figma.SimplePlayerTitleTextView;

public final class RecyclerviewVideoDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView: bind passes the cast root, not a looked-up child, for this
   * parameter.
   */
  @NonNull
  public final ConstraintLayout detailsHeaderMediaViewContainer;

  @NonNull
  public final SimpleMusicianLabelView videoDetailsHeaderInformationSubtitleTextView;

  @NonNull
  public final SimplePlayerTitleTextView videoDetailsHeaderInformationTitleTextView;

  @NonNull
  public final AvatarImageView videoDetailsHeaderMediaImageView;

  /**
   * A PlayButton typed field, so callers reach its own API without casting.
   */
  @NonNull
  public final PlayButton videoDetailsHeaderMediaPlayButton;

  private RecyclerviewVideoDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailsHeaderMediaViewContainer,
      @NonNull SimpleMusicianLabelView videoDetailsHeaderInformationSubtitleTextView,
      @NonNull SimplePlayerTitleTextView videoDetailsHeaderInformationTitleTextView,
      @NonNull AvatarImageView videoDetailsHeaderMediaImageView,
      @NonNull PlayButton videoDetailsHeaderMediaPlayButton) {
    this.rootView = rootView;
    this.detailsHeaderMediaViewContainer = detailsHeaderMediaViewContainer;
    this.videoDetailsHeaderInformationSubtitleTextView = videoDetailsHeaderInformationSubtitleTextView;
    this.videoDetailsHeaderInformationTitleTextView = videoDetailsHeaderInformationTitleTextView;
    this.videoDetailsHeaderMediaImageView = videoDetailsHeaderMediaImageView;
    this.videoDetailsHeaderMediaPlayButton = videoDetailsHeaderMediaPlayButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewVideoDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewVideoDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attachToParent only controls the addView below, which requires a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.recyclerview_video_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewVideoDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is taken from the root by cast instead of a findChildViewById lookup, which
      // only searches beneath the root. The cast fails with a ClassCastException for a
      // non-ConstraintLayout root.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // id is written before each lookup, so a break always leaves it naming the view just
      // searched. Example: if the avatar image is missing, the subtitle and title succeed, id
      // becomes R.id.videoDetailsHeaderMediaImageView, and the play button is never searched.
      id = R.id.videoDetailsHeaderInformationSubtitleTextView;
      SimpleMusicianLabelView videoDetailsHeaderInformationSubtitleTextView = ViewBindings.findChildViewById(rootView, R.id.videoDetailsHeaderInformationSubtitleTextView);
      if (videoDetailsHeaderInformationSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.videoDetailsHeaderInformationTitleTextView;
      SimplePlayerTitleTextView videoDetailsHeaderInformationTitleTextView = ViewBindings.findChildViewById(rootView, R.id.videoDetailsHeaderInformationTitleTextView);
      if (videoDetailsHeaderInformationTitleTextView == null) {
        break missingId;
      }

      id = R.id.videoDetailsHeaderMediaImageView;
      AvatarImageView videoDetailsHeaderMediaImageView = ViewBindings.findChildViewById(rootView, R.id.videoDetailsHeaderMediaImageView);
      if (videoDetailsHeaderMediaImageView == null) {
        break missingId;
      }

      id = R.id.videoDetailsHeaderMediaPlayButton;
      PlayButton videoDetailsHeaderMediaPlayButton = ViewBindings.findChildViewById(rootView, R.id.videoDetailsHeaderMediaPlayButton);
      if (videoDetailsHeaderMediaPlayButton == null) {
        break missingId;
      }

      // rootView and rootView_ are the same object, so getRoot and detailsHeaderMediaViewContainer
      // return one view.
      return new RecyclerviewVideoDetailsHeaderBinding((ConstraintLayout) rootView, rootView_,
          videoDetailsHeaderInformationSubtitleTextView, videoDetailsHeaderInformationTitleTextView,
          videoDetailsHeaderMediaImageView, videoDetailsHeaderMediaPlayButton);
    }
    // Only reached through a break, so id names the first missing child, and its resource name
    // forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
