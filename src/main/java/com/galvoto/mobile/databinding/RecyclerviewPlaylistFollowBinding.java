/*
 * Binds a row with a single follow button under a ConstraintLayout root, which is held privately
 * and exposed by getRoot. bind looks up the button by id and throws an error naming that id if the
 * button is absent. Otherwise it casts the root and builds the holder.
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
import com.galvoto.mobile.common.views.MusicianFollowButton;

public final class RecyclerviewPlaylistFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child the row exposes; once a holder exists, bind has already ensured this field is
   * non-null.
   */
  @NonNull
  public final MusicianFollowButton playlistFollowButton;

  private RecyclerviewPlaylistFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MusicianFollowButton playlistFollowButton) {
    this.rootView = rootView;
    this.playlistFollowButton = playlistFollowButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewPlaylistFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPlaylistFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the inflated row itself, which is what bind expects.
    View root = inflater.inflate(R.layout.recyclerview_playlist_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPlaylistFollowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.playlistFollowButton;
      MusicianFollowButton playlistFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (playlistFollowButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, and only after
      // the button has been found.
      return new RecyclerviewPlaylistFollowBinding((ConstraintLayout) rootView,
          playlistFollowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
