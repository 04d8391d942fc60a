/*
 * Binds the views of the recyclerview_video_overview layout: a ConstraintLayout root with eight
 * required children, among them caption and date text views, a musician image and text, a play
 * image button and a video image. Both inflate methods end in bind. bind resolves each child by id
 * in the order the fields are declared, then either builds the binding or throws, naming the first
 * absent id. The private constructor only stores what bind found, so every public field is
 * non-null for the life of the binding.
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
import com.galvoto.mobile.common.views.CommentsTextView;
import com.galvoto.mobile.common.views.SocialDetailsActionsView;
import com.galvoto.views.components.MusicianImageView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewVideoOverviewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; no public field refers to the root here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView captionExpandableTextView;

  @NonNull
  public final GalvoToTextView dateTextView;

  @NonNull
  public final MusicianImageView musicianImageView;

  @NonNull
  public final MusicianTextView musicianTextView;

  @NonNull
  public final CommentsTextView numOfCommentsTextView;

  @NonNull
  public final GalvoToImageButton playImageButton;

  @NonNull
  public final SocialDetailsActionsView socialActionsView;

  @NonNull
  public final GalvoToImageView videoImageView;

  /**
   * Only bind calls this, after a null check on each view.
   */
  private RecyclerviewVideoOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView captionExpandableTextView,
      @NonNull GalvoToTextView dateTextView, @NonNull MusicianImageView musicianImageView,
      @NonNull MusicianTextView musicianTextView,
      @NonNull CommentsTextView numOfCommentsTextView,
      @NonNull GalvoToImageButton playImageButton,
      @NonNull SocialDetailsActionsView socialActionsView,
      @NonNull GalvoToImageView videoImageView) {
    this.rootView = rootView;
    this.captionExpandableTextView = captionExpandableTextView;
    this.dateTextView = dateTextView;
    this.musicianImageView = musicianImageView;
    this.musicianTextView = musicianTextView;
    this.numOfCommentsTextView = numOfCommentsTextView;
    this.playImageButton = playImageButton;
    this.socialActionsView = socialActionsView;
    this.videoImageView = videoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewVideoOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root are not applied as layout params; use the
    // other overload when the view goes into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewVideoOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added with addView when asked. A true attachToParent with a null
    // parent throws NullPointerException there, and if bind then fails, the root stays added.
    View root = inflater.inflate(R.layout.recyclerview_video_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose children carry these ids. A root that is not a ConstraintLayout, or a
   * child of a class other than its field's, ends in ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public static RecyclerviewVideoOverviewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that failed; for example, if
    // dateTextView is absent, the caption lookup has already passed and id names dateTextView.
    int id;
    missingId: {
      id = R.id.captionExpandableTextView;
      GalvoToTextView captionExpandableTextView = ViewBindings.findChildViewById(rootView, id);
      if (captionExpandableTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      GalvoToTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.musicianImageView;
      MusicianImageView musicianImageView = ViewBindings.findChildViewById(rootView, id);
      if (musicianImageView == null) {
        break missingId;
      }

      id = R.id.musicianTextView;
      MusicianTextView musicianTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicianTextView == null) {
        break missingId;
      }

      id = R.id.numOfCommentsTextView;
      CommentsTextView numOfCommentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (numOfCommentsTextView == null) {
        break missingId;
      }

      id = R.id.playImageButton;
      GalvoToImageButton playImageButton = ViewBindings.findChildViewById(rootView, id);
      if (playImageButton == null) {
        break missingId;
      }

      id = R.id.socialActionsView;
      SocialDetailsActionsView socialActionsView = ViewBindings.findChildViewById(rootView, id);
      if (socialActionsView == null) {
        break missingId;
      }

      id = R.id.videoImageView;
      GalvoToImageView videoImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoImageView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded.
      return new RecyclerviewVideoOverviewBinding((ConstraintLayout) rootView,
          captionExpandableTextView, dateTextView, musicianImageView, musicianTextView,
          numOfCommentsTextView, playImageButton, socialActionsView, videoImageView);
    }
    // Resolves the id to a name such as "com.galvoto.mobile:id/videoImageView" for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, which keeps the @NonNull on bind true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
