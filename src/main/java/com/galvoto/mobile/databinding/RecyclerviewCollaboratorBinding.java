/*
 * Binds a collaborator row, made of a musician image, musician name text and a type label, to
 * typed fields. inflate creates the layout and hands its root to bind. bind looks up the three
 * children in a fixed order and throws on the first one missing, so each failure reports only one
 * absent id. The root view is exposed both through getRoot and as the public container field.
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
import com.galvoto.views.components.MusicianImageView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewCollaboratorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, because bind casts the single root into both fields.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MusicianImageView musicianImageView;

  @NonNull
  public final MusicianTextView musicianTextView;

  @NonNull
  public final GalvoToTextView typeTextView;

  private RecyclerviewCollaboratorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MusicianImageView musicianImageView,
      @NonNull MusicianTextView musicianTextView, @NonNull GalvoToTextView typeTextView) {
    this.rootView = rootView;
    this.container = container;
    this.musicianImageView = musicianImageView;
    this.musicianTextView = musicianTextView;
    this.typeTextView = typeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCollaboratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCollaboratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. Attaching happens through addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_collaborator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCollaboratorBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any child id is checked.
    ConstraintLayout container = (ConstraintLayout) rootView;

    MusicianImageView musicianImageView = ViewBindings.findChildViewById(rootView, R.id.musicianImageView);
    if (musicianImageView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.musicianImageView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only after musicianImageView was found, so if both were missing the message names
    // musicianImageView alone.
    MusicianTextView musicianTextView = ViewBindings.findChildViewById(rootView, R.id.musicianTextView);
    if (musicianTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.musicianTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    GalvoToTextView typeTextView = ViewBindings.findChildViewById(rootView, R.id.typeTextView);
    if (typeTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.typeTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // All three children are non-null at this point, matching the @NonNull fields.
    return new RecyclerviewCollaboratorBinding((ConstraintLayout) rootView, container,
        musicianImageView, musicianTextView, typeTextView);
  }
}
