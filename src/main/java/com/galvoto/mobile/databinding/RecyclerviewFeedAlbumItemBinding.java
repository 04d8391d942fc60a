/*
 * Holds the two children of the recyclerview_feed_album_item layout, a header and an album item
 * view, under a ConstraintLayout root. inflate creates the hierarchy and hands its root to bind.
 * bind checks the header first, then the item, and throws naming whichever is missing first.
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
import com.galvoto.mobile.common.views.AlbumItemView;
import com.galvoto.mobile.common.views.FeedItemHeaderView;

public final class RecyclerviewFeedAlbumItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeedItemHeaderView albumHeader;

  @NonNull
  public final AlbumItemView albumItemView;

  private RecyclerviewFeedAlbumItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeedItemHeaderView albumHeader, @NonNull AlbumItemView albumItemView) {
    this.rootView = rootView;
    this.albumHeader = albumHeader;
    this.albumItemView = albumItemView;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFeedAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFeedAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_feed_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFeedAlbumItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.albumHeader;
      // The lookup's result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException instead of reaching the break.
      FeedItemHeaderView albumHeader = ViewBindings.findChildViewById(rootView, id);
      if (albumHeader == null) {
        break missingId;
      }

      id = R.id.albumItemView;
      AlbumItemView albumItemView = ViewBindings.findChildViewById(rootView, id);
      if (albumItemView == null) {
        break missingId;
      }

      return new RecyclerviewFeedAlbumItemBinding((ConstraintLayout) rootView, albumHeader,
          albumItemView);
    }
    // For example, with albumHeader present but albumItemView absent, id holds R.id.albumItemView
    // here. The message then ends in a name of the form package:id/albumItemView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
