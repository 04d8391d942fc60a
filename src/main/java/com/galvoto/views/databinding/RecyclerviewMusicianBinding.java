/*
 * Wraps the musician row layout and exposes its container and the musician view as typed fields.
 * Both inflate overloads create the root and call bind. bind looks up the container and then the
 * musician view, building the holder only when both are present and otherwise throwing an
 * exception that names the first id it could not find.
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
import com.galvoto.views.components.figma.media.MusicianView;

/**
 * Holds the views of R.layout.recyclerview_musician.
 */
public final class RecyclerviewMusicianBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved by its own id lookup in bind, not simply taken from the root view.
   */
  @NonNull
  public final ConstraintLayout musicianContainer;

  @NonNull
  public final MusicianView musicianView;

  private RecyclerviewMusicianBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout musicianContainer,
      @NonNull MusicianView musicianView) {
    this.rootView = rootView;
    this.musicianContainer = musicianContainer;
    this.musicianView = musicianView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the returned root stands alone until a caller adds it
   * somewhere.
   */
  @NonNull
  public static RecyclerviewMusicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewMusicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params during inflation, and the attach step is separate so
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.recyclerview_musician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewMusicianBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Container is checked before musicianView, so when both are absent the exception names
    // musicianContainer.
    missingId: {
      id = R.id.musicianContainer;
      ConstraintLayout musicianContainer = ViewBindings.findChildViewById(rootView, id);
      if (musicianContainer == null) {
        break missingId;
      }

      id = R.id.musicianView;
      MusicianView musicianView = ViewBindings.findChildViewById(rootView, id);
      if (musicianView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast comes after both lookups succeed.
      return new RecyclerviewMusicianBinding((ConstraintLayout) rootView, musicianContainer, musicianView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
