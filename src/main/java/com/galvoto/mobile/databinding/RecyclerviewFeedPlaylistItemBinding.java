/*
 * Holds typed references to the recyclerview_feed_playlist_item layout: a feed header and a
 * playlist item view under a ConstraintLayout root. inflate builds the view tree and delegates to
 * bind. bind resolves the header, then the item, and throws at the first one that cannot be found.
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
import com.galvoto.mobile.common.views.FeedItemHeaderView;
import com.galvoto.mobile.common.views.PlaylistItemView;

public final class RecyclerviewFeedPlaylistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeedItemHeaderView playlistHeader;

  @NonNull
  public final PlaylistItemView playlistItemView;

  private RecyclerviewFeedPlaylistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeedItemHeaderView playlistHeader, @NonNull PlaylistItemView playlistItemView) {
    this.rootView = rootView;
    this.playlistHeader = playlistHeader;
    this.playlistItemView = playlistItemView;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFeedPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFeedPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root, which bind requires.
    // Passing true would return the parent instead. The manual addView below gives the same
    // attachment, but it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_feed_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFeedPlaylistItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Setting id before the lookup keeps it correct for the error path; without it, a miss would
      // report the previous id.
      id = R.id.playlistHeader;
      FeedItemHeaderView playlistHeader = ViewBindings.findChildViewById(rootView, id);
      if (playlistHeader == null) {
        break missingId;
      }

      id = R.id.playlistItemView;
      PlaylistItemView playlistItemView = ViewBindings.findChildViewById(rootView, id);
      if (playlistItemView == null) {
        break missingId;
      }

      return new RecyclerviewFeedPlaylistItemBinding((ConstraintLayout) rootView, playlistHeader,
          playlistItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
