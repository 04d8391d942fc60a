/*
 * Wraps the sound kit layout in a binding whose final fields give typed access to its child views.
 * Either inflate overload creates the view and passes it to bind, which resolves the image,
 * musician, name and price badge children by id. Only when all four exist does it return a
 * binding; the first absent id ends the search and raises an error. The root ConstraintLayout is
 * both getRoot's result and the container field.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.R;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.views.components.figma.BadgeGroupView;
import com.galvoto.views.components.figma.SimpleMusicianLabelView;
import com.galvoto.views.components.figma.SoundKitImageView;

public final class ViewSoundKitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SoundKitImageView soundKitImageView;

  @NonNull
  public final SimpleMusicianLabelView soundKitMusicianView;

  @NonNull
  public final GalvoToTextView soundKitNameTextView;

  /**
   * Same object as rootView; no child lookup backs it.
   */
  @NonNull
  public final ConstraintLayout soundKitViewContainer;

  @NonNull
  public final BadgeGroupView viewPriceGroupBadge;

  /**
   * Private, so a binding exists only after bind has found every required child.
   */
  private ViewSoundKitBinding(@NonNull ConstraintLayout rootView,
      @NonNull SoundKitImageView soundKitImageView,
      @NonNull SimpleMusicianLabelView soundKitMusicianView,
      @NonNull GalvoToTextView soundKitNameTextView,
      @NonNull ConstraintLayout soundKitViewContainer,
      @NonNull BadgeGroupView viewPriceGroupBadge) {
    this.rootView = rootView;
    this.soundKitImageView = soundKitImageView;
    this.soundKitMusicianView = soundKitMusicianView;
    this.soundKitNameTextView = soundKitNameTextView;
    this.soundKitViewContainer = soundKitViewContainer;
    this.viewPriceGroupBadge = viewPriceGroupBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSoundKitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSoundKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a non-null parent only provides layout params and the inflated
    // root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.view_sound_kit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSoundKitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.soundKitImageView;
      SoundKitImageView soundKitImageView = ViewBindings.findChildViewById(rootView, id);
      if (soundKitImageView == null) {
        break missingId;
      }

      id = R.id.soundKitMusicianView;
      SimpleMusicianLabelView soundKitMusicianView = ViewBindings.findChildViewById(rootView, id);
      if (soundKitMusicianView == null) {
        break missingId;
      }

      id = R.id.soundKitNameTextView;
      GalvoToTextView soundKitNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (soundKitNameTextView == null) {
        break missingId;
      }

      // Cast only after the image, musician and name views are found; a non-ConstraintLayout root
      // throws ClassCastException here, and the badge is never looked up.
      ConstraintLayout soundKitViewContainer = (ConstraintLayout) rootView;

      id = R.id.viewPriceGroupBadge;
      BadgeGroupView viewPriceGroupBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceGroupBadge == null) {
        break missingId;
      }

      return new ViewSoundKitBinding((ConstraintLayout) rootView, soundKitImageView,
          soundKitMusicianView, soundKitNameTextView, soundKitViewContainer, viewPriceGroupBadge);
    }
    // If, say, only viewPriceGroupBadge is absent, id still holds its value from the last
    // assignment, so its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
