/*
 * Binds a follower row whose root holds five children: a description text, a follow button, a
 * musician image, a musician name text and a plain view. bind checks all five by id before it
 * builds the holder. Inflation and binding are separate steps, so a caller that already has an
 * inflated row can call bind directly. Either path yields the same public final fields, which stay
 * valid for the life of that row's view tree.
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
import com.galvoto.mobile.common.views.FollowMusicianButton;
import com.galvoto.views.components.MusicianImageView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewFollowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GalvoToTextView descriptionTextView;

  @NonNull
  public final FollowMusicianButton followerButton;

  @NonNull
  public final MusicianImageView musicianImageView;

  @NonNull
  public final MusicianTextView musicianTextView;

  /**
   * Typed as a plain View, so bind accepts any view class under this id and checks only that the
   * view is present.
   */
  @NonNull
  public final View safeAreaView;

  private RecyclerviewFollowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull GalvoToTextView descriptionTextView,
      @NonNull FollowMusicianButton followerButton, @NonNull MusicianImageView musicianImageView,
      @NonNull MusicianTextView musicianTextView, @NonNull View safeAreaView) {
    this.rootView = rootView;
    this.container = container;
    this.descriptionTextView = descriptionTextView;
    this.followerButton = followerButton;
    this.musicianImageView = musicianImageView;
    this.musicianTextView = musicianTextView;
    this.safeAreaView = safeAreaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is created unattached here. When attachToParent is true, the explicit addView that
    // follows needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFollowerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in this order, so if several children are absent the exception names the
      // earliest one. For example, with both followerButton and safeAreaView absent, id is left at
      // R.id.followerButton when the break fires.
      id = R.id.descriptionTextView;
      GalvoToTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.followerButton;
      // findChildViewById is generic, so its result is assigned to the declared class without a
      // visible cast. A view of a different class under this id therefore throws
      // ClassCastException at this assignment instead of the absent-id error.
      FollowMusicianButton followerButton = ViewBindings.findChildViewById(rootView, id);
      if (followerButton == null) {
        break missingId;
      }

      id = R.id.musicianImageView;
      MusicianImageView musicianImageView = ViewBindings.findChildViewById(rootView, id);
      if (musicianImageView == null) {
        break missingId;
      }

      id = R.id.musicianTextView;
      MusicianTextView musicianTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicianTextView == null) {
        break missingId;
      }

      id = R.id.safeAreaView;
      View safeAreaView = ViewBindings.findChildViewById(rootView, id);
      if (safeAreaView == null) {
        break missingId;
      }

      return new RecyclerviewFollowerBinding((ConstraintLayout) rootView, container,
          descriptionTextView, followerButton, musicianImageView, musicianTextView, safeAreaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
