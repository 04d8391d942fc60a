/*
 * Binds the genre item layout to typed references for a container view, an icon image and a title
 * text. Both inflate overloads end in bind, which looks the three children up in a fixed order. It
 * builds the object only when all three are found; otherwise it throws, naming the first absent
 * one.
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
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewMusicGenreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View container;

  @NonNull
  public final GalvoToImageView iconImageView;

  @NonNull
  public final GalvoToTextView titleTextView;

  private RecyclerviewMusicGenreBinding(@NonNull ConstraintLayout rootView,
      @NonNull View container, @NonNull GalvoToImageView iconImageView,
      @NonNull GalvoToTextView titleTextView) {
    this.rootView = rootView;
    this.container = container;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewMusicGenreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewMusicGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and attached by hand afterwards, so a true
    // attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.recyclerview_music_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewMusicGenreBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Unlike the root, container here is a child found by id, so if it is absent it raises the
      // same exception as any other view.
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      // A child with this id but of another class fails the implicit cast with ClassCastException
      // instead.
      GalvoToImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is of another type.
      return new RecyclerviewMusicGenreBinding((ConstraintLayout) rootView, container,
          iconImageView, titleTextView);
    }
    // If both the icon and the title are absent, the icon is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
