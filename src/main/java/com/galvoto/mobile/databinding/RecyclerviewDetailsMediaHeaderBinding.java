/*
 * Binds the recyclerview_details_media_header layout: a musician subtitle, a title, an avatar
 * image and a play button on a ConstraintLayout root. The root is exposed twice, through getRoot
 * and as detailsHeaderMediaViewContainer, which are one object. inflate creates the tree and
 * passes it to bind. bind resolves the four children in order and returns a populated binding or
 * throws with the first missing id's name. Since every field is final and checked, holders can use
 * them without null checks.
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

public final class RecyclerviewDetailsMediaHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleMusicianLabelView detailsHeaderInformationSubtitleTextView;

  @NonNull
  public final SimplePlayerTitleTextView detailsHeaderInformationTitleTextView;

  @NonNull
  public final AvatarImageView detailsHeaderMediaImageViewView;

  @NonNull
  public final PlayButton detailsHeaderMediaPlayButton;

  /**
   * This is the same object as rootView, since bind casts the root and does not search for it.
   */
  @NonNull
  public final ConstraintLayout detailsHeaderMediaViewContainer;

  private RecyclerviewDetailsMediaHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleMusicianLabelView detailsHeaderInformationSubtitleTextView,
      @NonNull SimplePlayerTitleTextView detailsHeaderInformationTitleTextView,
      @NonNull AvatarImageView detailsHeaderMediaImageViewView,
      @NonNull PlayButton detailsHeaderMediaPlayButton,
      @NonNull ConstraintLayout detailsHeaderMediaViewContainer) {
    this.rootView = rootView;
    this.detailsHeaderInformationSubtitleTextView = detailsHeaderInformationSubtitleTextView;
    this.detailsHeaderInformationTitleTextView = detailsHeaderInformationTitleTextView;
    this.detailsHeaderMediaImageViewView = detailsHeaderMediaImageViewView;
    this.detailsHeaderMediaPlayButton = detailsHeaderMediaPlayButton;
    this.detailsHeaderMediaViewContainer = detailsHeaderMediaViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewDetailsMediaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewDetailsMediaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_details_media_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewDetailsMediaHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run subtitle, title, image, play button. id is set before each one, so the first
    // null view is the one named; with the title and play button both missing, the title is
    // reported.
    missingId: {
      id = R.id.detailsHeaderInformationSubtitleTextView;
      SimpleMusicianLabelView detailsHeaderInformationSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeaderInformationSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.detailsHeaderInformationTitleTextView;
      SimplePlayerTitleTextView detailsHeaderInformationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeaderInformationTitleTextView == null) {
        break missingId;
      }

      id = R.id.detailsHeaderMediaImageViewView;
      AvatarImageView detailsHeaderMediaImageViewView = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeaderMediaImageViewView == null) {
        break missingId;
      }

      id = R.id.detailsHeaderMediaPlayButton;
      PlayButton detailsHeaderMediaPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeaderMediaPlayButton == null) {
        break missingId;
      }

      // The cast comes after all lookups and does not change id, so a wrong root type throws
      // ClassCastException here.
      ConstraintLayout detailsHeaderMediaViewContainer = (ConstraintLayout) rootView;

      return new RecyclerviewDetailsMediaHeaderBinding((ConstraintLayout) rootView,
          detailsHeaderInformationSubtitleTextView, detailsHeaderInformationTitleTextView,
          detailsHeaderMediaImageViewView, detailsHeaderMediaPlayButton,
          detailsHeaderMediaViewContainer);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
