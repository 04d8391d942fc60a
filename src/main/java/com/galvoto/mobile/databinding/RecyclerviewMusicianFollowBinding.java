/*
 * Binds the musician-follow item layout to typed references for two images and three text views.
 * The root is also exposed a second time as container. Both inflate overloads end in bind, which
 * checks five children by id in a fixed order and throws, naming the first one that is absent.
 * Because container is the root itself, container and getRoot() return the same object.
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

public final class RecyclerviewMusicianFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView addTagTextView;

  /**
   * Holds the same object as rootView, since bind takes it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GalvoToTextView locationTrackTitleView;

  @NonNull
  public final GalvoToImageView musicianImageView;

  @NonNull
  public final GalvoToImageView selectedImageView;

  @NonNull
  public final GalvoToTextView trackTitleView;

  private RecyclerviewMusicianFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView addTagTextView, @NonNull ConstraintLayout container,
      @NonNull GalvoToTextView locationTrackTitleView,
      @NonNull GalvoToImageView musicianImageView, @NonNull GalvoToImageView selectedImageView,
      @NonNull GalvoToTextView trackTitleView) {
    this.rootView = rootView;
    this.addTagTextView = addTagTextView;
    this.container = container;
    this.locationTrackTitleView = locationTrackTitleView;
    this.musicianImageView = musicianImageView;
    this.selectedImageView = selectedImageView;
    this.trackTitleView = trackTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewMusicianFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root's layout_ attributes go unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewMusicianFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; a true attachToParent with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.recyclerview_musician_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewMusicianFollowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks to the throw after this block, and id keeps the identifier that
    // was being searched for at that moment.
    missingId: {
      id = R.id.addTagTextView;
      GalvoToTextView addTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (addTagTextView == null) {
        break missingId;
      }

      // No lookup is made here: the root is cast directly, so container can never trigger the
      // missing-view exception, and id keeps its previous value. A root of another type throws
      // ClassCastException at this line, before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.locationTrackTitleView;
      GalvoToTextView locationTrackTitleView = ViewBindings.findChildViewById(rootView, id);
      if (locationTrackTitleView == null) {
        break missingId;
      }

      id = R.id.musicianImageView;
      GalvoToImageView musicianImageView = ViewBindings.findChildViewById(rootView, id);
      if (musicianImageView == null) {
        break missingId;
      }

      id = R.id.selectedImageView;
      GalvoToImageView selectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageView == null) {
        break missingId;
      }

      // This is the last check; once it passes, all five children are non-null.
      id = R.id.trackTitleView;
      GalvoToTextView trackTitleView = ViewBindings.findChildViewById(rootView, id);
      if (trackTitleView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, so the two fields refer
      // to the same object.
      return new RecyclerviewMusicianFollowBinding((ConstraintLayout) rootView, addTagTextView,
          container, locationTrackTitleView, musicianImageView, selectedImageView, trackTitleView);
    }
    // When both musicianImageView and trackTitleView are absent, the musician image is named,
    // because it comes first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
