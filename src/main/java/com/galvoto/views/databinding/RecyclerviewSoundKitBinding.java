/*
 * Binds the container and the SoundKitView of the sound kit layout. inflate creates the layout and
 * passes its root to bind. bind resolves the container first and the SoundKitView second, so when
 * both are absent the error names the container. Instances hold the three view references and
 * nothing else.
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
import com.galvoto.views.components.figma.media.SoundKitView;

/**
 * Holds the views of R.layout.recyclerview_sound_kit.
 */
public final class RecyclerviewSoundKitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found among the root's children, so it is a separate view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout soundKitContainer;

  @NonNull
  public final SoundKitView soundKitView;

  private RecyclerviewSoundKitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout soundKitContainer,
      @NonNull SoundKitView soundKitView) {
    this.rootView = rootView;
    this.soundKitContainer = soundKitContainer;
    this.soundKitView = soundKitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSoundKitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSoundKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent while
    // the inflater still returns the root itself, which bind expects.
    View root = inflater.inflate(R.layout.recyclerview_sound_kit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSoundKitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.soundKitContainer;
      ConstraintLayout soundKitContainer = ViewBindings.findChildViewById(rootView, id);
      if (soundKitContainer == null) {
        break missingId;
      }

      id = R.id.soundKitView;
      SoundKitView soundKitView = ViewBindings.findChildViewById(rootView, id);
      if (soundKitView == null) {
        break missingId;
      }

      // Reached only when neither lookup broke out of the labelled block.
      return new RecyclerviewSoundKitBinding((ConstraintLayout) rootView, soundKitContainer, soundKitView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
