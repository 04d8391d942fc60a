/*
 * Binds the playlist item layout to typed references for a musician text, a cover image, a
 * more-options button and a title view. The root is exposed again as myPlaylistContainer. Both
 * inflate overloads end in bind, which finds four children by id in a fixed order and throws,
 * naming the first absent one. myPlaylistContainer is not looked up but is the root cast, so it
 * always equals getRoot().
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
import com.galvoto.mobile.common.views.PlaylistImageView;
import com.galvoto.mobile.common.views.PlaylistTitleView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.basic.GalvoToImageButton;

public final class RecyclerviewMyPlaylistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MusicianTextView myMusicianPlaylistTextView;

  /**
   * Same object as rootView; bind fills it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout myPlaylistContainer;

  @NonNull
  public final PlaylistImageView myPlaylistCoverImageView;

  @NonNull
  public final GalvoToImageButton myPlaylistMoreOptionsButton;

  @NonNull
  public final PlaylistTitleView myPlaylistTitleTextView;

  /**
   * Private, so every instance comes from bind with all five children already checked.
   */
  private RecyclerviewMyPlaylistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MusicianTextView myMusicianPlaylistTextView,
      @NonNull ConstraintLayout myPlaylistContainer,
      @NonNull PlaylistImageView myPlaylistCoverImageView,
      @NonNull GalvoToImageButton myPlaylistMoreOptionsButton,
      @NonNull PlaylistTitleView myPlaylistTitleTextView) {
    this.rootView = rootView;
    this.myMusicianPlaylistTextView = myMusicianPlaylistTextView;
    this.myPlaylistContainer = myPlaylistContainer;
    this.myPlaylistCoverImageView = myPlaylistCoverImageView;
    this.myPlaylistMoreOptionsButton = myPlaylistMoreOptionsButton;
    this.myPlaylistTitleTextView = myPlaylistTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewMyPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the view detached and its root layout_ attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewMyPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added manually afterwards; attachToParent true with
    // a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.recyclerview_my_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewMyPlaylistItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Any absent child breaks out of this block to the throw below, with id set to that child's
    // identifier.
    missingId: {
      id = R.id.myMusicianPlaylistTextView;
      MusicianTextView myMusicianPlaylistTextView = ViewBindings.findChildViewById(rootView, id);
      if (myMusicianPlaylistTextView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot break out of the block. A
      // root that is not a ConstraintLayout throws ClassCastException here, before the cover
      // lookup.
      ConstraintLayout myPlaylistContainer = (ConstraintLayout) rootView;

      id = R.id.myPlaylistCoverImageView;
      PlaylistImageView myPlaylistCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (myPlaylistCoverImageView == null) {
        break missingId;
      }

      id = R.id.myPlaylistMoreOptionsButton;
      // The implicit cast to the button type means a child of another class throws
      // ClassCastException rather than being reported as missing.
      GalvoToImageButton myPlaylistMoreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (myPlaylistMoreOptionsButton == null) {
        break missingId;
      }

      id = R.id.myPlaylistTitleTextView;
      PlaylistTitleView myPlaylistTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (myPlaylistTitleTextView == null) {
        break missingId;
      }

      // The root appears twice in the arguments, as rootView and as myPlaylistContainer.
      return new RecyclerviewMyPlaylistItemBinding((ConstraintLayout) rootView,
          myMusicianPlaylistTextView, myPlaylistContainer, myPlaylistCoverImageView,
          myPlaylistMoreOptionsButton, myPlaylistTitleTextView);
    }
    // For example, if the cover image and the title are both absent, the cover image is named,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
