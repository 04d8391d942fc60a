/*
 * Binds the recyclerview_add_to_playlist_item layout: a ConstraintLayout row with an add button, a
 * cover image, a musician text view and a playlist title view. The inflate overloads inflate the
 * row and call bind. bind looks up the four children in a fixed order, takes the container from
 * the root itself, and throws an exception naming the first ID it cannot find.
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

import com.galvoto.collaborations.views.AddPlusButton;
import com.galvoto.mobile.R;
import com.galvoto.mobile.common.views.PlaylistTitleView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.figma.CoverImageView;

public final class RecyclerviewAddToPlaylistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddPlusButton addToPlaylistActionButton;

  /**
   * The same object as rootView, since bind sets it by casting the root and not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout addToPlaylistContainer;

  @NonNull
  public final CoverImageView addToPlaylistCoverImageView;

  @NonNull
  public final MusicianTextView addToPlaylistMusicianTextView;

  @NonNull
  public final PlaylistTitleView addToPlaylistTitleTextView;

  private RecyclerviewAddToPlaylistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddPlusButton addToPlaylistActionButton,
      @NonNull ConstraintLayout addToPlaylistContainer,
      @NonNull CoverImageView addToPlaylistCoverImageView,
      @NonNull MusicianTextView addToPlaylistMusicianTextView,
      @NonNull PlaylistTitleView addToPlaylistTitleTextView) {
    this.rootView = rootView;
    this.addToPlaylistActionButton = addToPlaylistActionButton;
    this.addToPlaylistContainer = addToPlaylistContainer;
    this.addToPlaylistCoverImageView = addToPlaylistCoverImageView;
    this.addToPlaylistMusicianTextView = addToPlaylistMusicianTextView;
    this.addToPlaylistTitleTextView = addToPlaylistTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewAddToPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewAddToPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because attaching is done by parent.addView
    // and not by the inflater.
    View root = inflater.inflate(R.layout.recyclerview_add_to_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewAddToPlaylistItemBinding bind(@NonNull View rootView) {
    // Keep the ID being looked up so a missing view can be reported by its resource name.
    int id;
    // The order is action button, container, cover, musician, title. A failure reports whichever
    // ID was assigned last before the break.
    missingId: {
      id = R.id.addToPlaylistActionButton;
      AddPlusButton addToPlaylistActionButton = ViewBindings.findChildViewById(rootView, id);
      if (addToPlaylistActionButton == null) {
        break missingId;
      }

      // This cast runs after the action button lookup, so a missing action button is reported
      // before a root of the wrong type could raise ClassCastException. It does not change id.
      ConstraintLayout addToPlaylistContainer = (ConstraintLayout) rootView;

      id = R.id.addToPlaylistCoverImageView;
      CoverImageView addToPlaylistCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (addToPlaylistCoverImageView == null) {
        break missingId;
      }

      id = R.id.addToPlaylistMusicianTextView;
      MusicianTextView addToPlaylistMusicianTextView = ViewBindings.findChildViewById(rootView, id);
      if (addToPlaylistMusicianTextView == null) {
        break missingId;
      }

      id = R.id.addToPlaylistTitleTextView;
      PlaylistTitleView addToPlaylistTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (addToPlaylistTitleTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as addToPlaylistContainer.
      return new RecyclerviewAddToPlaylistItemBinding((ConstraintLayout) rootView,
          addToPlaylistActionButton, addToPlaylistContainer, addToPlaylistCoverImageView,
          addToPlaylistMusicianTextView, addToPlaylistTitleTextView);
    }
    // Example: if the button, cover and musician view are found but the title view is not, id is
    // R.id.addToPlaylistTitleTextView and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
