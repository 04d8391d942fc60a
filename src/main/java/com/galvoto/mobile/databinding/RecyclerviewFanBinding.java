/*
 * Wraps the recyclerview_fan layout in a holder exposing its root plus an image and two text
 * views. The inflate overloads feed the inflated root into bind. bind resolves the children in
 * declaration order and throws with the first missing id's resource name. Here the root itself
 * also serves as the fanContainer field, so no lookup is done for it.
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

public final class RecyclerviewFanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fanContainer;

  @NonNull
  public final MusicianImageView fanImageView;

  @NonNull
  public final GalvoToTextView fanInfoTextView;

  @NonNull
  public final MusicianTextView fanNameTextView;

  private RecyclerviewFanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fanContainer, @NonNull MusicianImageView fanImageView,
      @NonNull GalvoToTextView fanInfoTextView, @NonNull MusicianTextView fanNameTextView) {
    this.rootView = rootView;
    this.fanContainer = fanContainer;
    this.fanImageView = fanImageView;
    this.fanInfoTextView = fanInfoTextView;
    this.fanNameTextView = fanNameTextView;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_fan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFanBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // fanContainer is not looked up; it is the root view itself. Because this cast runs before
      // any lookup, a root that is not a ConstraintLayout fails with ClassCastException before any
      // child is checked.
      ConstraintLayout fanContainer = (ConstraintLayout) rootView;

      id = R.id.fanImageView;
      MusicianImageView fanImageView = ViewBindings.findChildViewById(rootView, id);
      if (fanImageView == null) {
        break missingId;
      }

      id = R.id.fanInfoTextView;
      GalvoToTextView fanInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (fanInfoTextView == null) {
        break missingId;
      }

      id = R.id.fanNameTextView;
      MusicianTextView fanNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fanNameTextView == null) {
        break missingId;
      }

      // fanContainer and the root stored here are the same object, so getRoot() and fanContainer
      // return one view.
      return new RecyclerviewFanBinding((ConstraintLayout) rootView, fanContainer, fanImageView,
          fanInfoTextView, fanNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
