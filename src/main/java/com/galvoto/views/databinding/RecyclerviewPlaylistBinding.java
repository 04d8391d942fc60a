/*
 * Wraps the playlist row layout and exposes its container and PlayListView as typed fields.
 * inflate creates the view tree and delegates to bind, which looks up the container and then the
 * playlist view. bind builds the holder only when both are present and otherwise throws an
 * exception that names the first missing id.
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
import com.galvoto.views.components.figma.media.PlayListView;

/**
 * Holds the views of R.layout.recyclerview_playlist.
 */
public final class RecyclerviewPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through its own id lookup in bind, not the root passed in as rootView.
   */
  @NonNull
  public final ConstraintLayout playListContainer;

  @NonNull
  public final PlayListView playListView;

  private RecyclerviewPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout playListContainer,
      @NonNull PlayListView playListView) {
    this.rootView = rootView;
    this.playListContainer = playListContainer;
    this.playListView = playListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so no layout params come from a container and the root stays unattached.
   */
  @NonNull
  public static RecyclerviewPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields parent-appropriate layout params while
    // still returning the row root for bind.
    View root = inflater.inflate(R.layout.recyclerview_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPlaylistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // playListContainer is checked first, so a layout missing both views reports
    // playListContainer.
    missingId: {
      id = R.id.playListContainer;
      ConstraintLayout playListContainer = ViewBindings.findChildViewById(rootView, id);
      if (playListContainer == null) {
        break missingId;
      }

      id = R.id.playListView;
      PlayListView playListView = ViewBindings.findChildViewById(rootView, id);
      if (playListView == null) {
        break missingId;
      }

      // Casting the root happens only after both lookups pass; a wrong root type throws
      // ClassCastException.
      return new RecyclerviewPlaylistBinding((ConstraintLayout) rootView, playListContainer, playListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
