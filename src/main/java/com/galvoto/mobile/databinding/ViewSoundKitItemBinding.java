/*
 * Binds the view_sound_kit_item layout: a ConstraintLayout root holding an AvatarImageView, a
 * GalvoToImageButton, a MusicianTextView, a SocialActionsView and a GalvoToTextView. inflate
 * builds the tree and passes its root to bind. bind resolves each child by ID and throws if any is
 * absent, so a returned binding always has every reference set. The root is exposed twice, through
 * getRoot and through soundKitContainerView, and both hold the same object.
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
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewSoundKitItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout soundKitContainerView;

  @NonNull
  public final AvatarImageView soundKitCover;

  @NonNull
  public final GalvoToImageButton soundKitMoreOptionsButton;

  @NonNull
  public final MusicianTextView soundKitMusicianTextView;

  @NonNull
  public final SocialActionsView soundKitSocialActionsView;

  @NonNull
  public final GalvoToTextView soundKitTitleTextView;

  /**
   * Private, so bind is the only way to build an instance, and it passes the root view for both
   * rootView and soundKitContainerView.
   */
  private ViewSoundKitItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout soundKitContainerView, @NonNull AvatarImageView soundKitCover,
      @NonNull GalvoToImageButton soundKitMoreOptionsButton,
      @NonNull MusicianTextView soundKitMusicianTextView,
      @NonNull SocialActionsView soundKitSocialActionsView,
      @NonNull GalvoToTextView soundKitTitleTextView) {
    this.rootView = rootView;
    this.soundKitContainerView = soundKitContainerView;
    this.soundKitCover = soundKitCover;
    this.soundKitMoreOptionsButton = soundKitMoreOptionsButton;
    this.soundKitMusicianTextView = soundKitMusicianTextView;
    this.soundKitSocialActionsView = soundKitSocialActionsView;
    this.soundKitTitleTextView = soundKitTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSoundKitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSoundKitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Passing false keeps the returned view
    // as the inflated root, which bind needs, and addView attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.view_sound_kit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSoundKitItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, taken by a cast rather than a lookup, because
      // findChildViewById searches only beneath the root. A root that is not a ConstraintLayout
      // throws ClassCastException here, before any child is checked.
      ConstraintLayout soundKitContainerView = (ConstraintLayout) rootView;

      // id is reassigned before each lookup so the exception path after the block can name the
      // view that came back null.
      id = R.id.soundKitCover;
      AvatarImageView soundKitCover = ViewBindings.findChildViewById(rootView, id);
      if (soundKitCover == null) {
        break missingId;
      }

      id = R.id.soundKitMoreOptionsButton;
      GalvoToImageButton soundKitMoreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (soundKitMoreOptionsButton == null) {
        break missingId;
      }

      id = R.id.soundKitMusicianTextView;
      MusicianTextView soundKitMusicianTextView = ViewBindings.findChildViewById(rootView, id);
      if (soundKitMusicianTextView == null) {
        break missingId;
      }

      id = R.id.soundKitSocialActionsView;
      SocialActionsView soundKitSocialActionsView = ViewBindings.findChildViewById(rootView, id);
      if (soundKitSocialActionsView == null) {
        break missingId;
      }

      id = R.id.soundKitTitleTextView;
      GalvoToTextView soundKitTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (soundKitTitleTextView == null) {
        break missingId;
      }

      return new ViewSoundKitItemBinding((ConstraintLayout) rootView, soundKitContainerView,
          soundKitCover, soundKitMoreOptionsButton, soundKitMusicianTextView,
          soundKitSocialActionsView, soundKitTitleTextView);
    }
    // For example, if only soundKitSocialActionsView is absent, the first three lookups pass, id
    // holds R.id.soundKitSocialActionsView, and the NullPointerException message names that entry
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
