/*
 * Inflates or wraps the carousel track layout and exposes its child views as typed final fields.
 * Both inflate overloads end in bind, which looks up each required child by id in field order and
 * builds the binding only when every lookup succeeds. Otherwise bind throws, naming the first id
 * it could not find. The root view is returned by getRoot and is also stored as the container
 * field.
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
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.views.components.figma.BadgeGroupView;
import com.galvoto.views.components.figma.SimpleMusicianLabelView;
import com.galvoto.views.components.figma.SimplePlayerTitleTextView;
import com.galvoto.views.components.figma.VolocoImageView;

public final class ViewCarouselTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView trackCarouselADTextView;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of looking up a
   * child with this id.
   */
  @NonNull
  public final ConstraintLayout trackCarouselContainer;

  @NonNull
  public final AvatarImageView trackCarouselImageView;

  @NonNull
  public final SimpleMusicianLabelView trackCarouselMusicianView;

  @NonNull
  public final SimplePlayerTitleTextView trackCarouselNameTextView;

  @NonNull
  public final BadgeGroupView trackCarouselPriceTextView;

  @NonNull
  public final VolocoImageView viewTrackVolocoImageView;

  /**
   * Private, so instances come only from bind after every child lookup has returned non-null.
   */
  private ViewCarouselTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView trackCarouselADTextView,
      @NonNull ConstraintLayout trackCarouselContainer,
      @NonNull AvatarImageView trackCarouselImageView,
      @NonNull SimpleMusicianLabelView trackCarouselMusicianView,
      @NonNull SimplePlayerTitleTextView trackCarouselNameTextView,
      @NonNull BadgeGroupView trackCarouselPriceTextView,
      @NonNull VolocoImageView viewTrackVolocoImageView) {
    this.rootView = rootView;
    this.trackCarouselADTextView = trackCarouselADTextView;
    this.trackCarouselContainer = trackCarouselContainer;
    this.trackCarouselImageView = trackCarouselImageView;
    this.trackCarouselMusicianView = trackCarouselMusicianView;
    this.trackCarouselNameTextView = trackCarouselNameTextView;
    this.trackCarouselPriceTextView = trackCarouselPriceTextView;
    this.viewTrackVolocoImageView = viewTrackVolocoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarouselTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarouselTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a given parent only supplies layout params; with true,
    // LayoutInflater would return the parent instead of the inflated root, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.view_carousel_track, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the layout's own top view, which bind
      // needs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarouselTrackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.trackCarouselADTextView;
      GalvoToTextView trackCarouselADTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackCarouselADTextView == null) {
        break missingId;
      }

      // Runs only after the AD text view is found; if the layout's top view is not a
      // ConstraintLayout, this throws ClassCastException before the remaining lookups.
      ConstraintLayout trackCarouselContainer = (ConstraintLayout) rootView;

      id = R.id.trackCarouselImageView;
      AvatarImageView trackCarouselImageView = ViewBindings.findChildViewById(rootView, id);
      if (trackCarouselImageView == null) {
        break missingId;
      }

      id = R.id.trackCarouselMusicianView;
      SimpleMusicianLabelView trackCarouselMusicianView = ViewBindings.findChildViewById(rootView, id);
      if (trackCarouselMusicianView == null) {
        break missingId;
      }

      id = R.id.trackCarouselNameTextView;
      SimplePlayerTitleTextView trackCarouselNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackCarouselNameTextView == null) {
        break missingId;
      }

      id = R.id.trackCarouselPriceTextView;
      BadgeGroupView trackCarouselPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackCarouselPriceTextView == null) {
        break missingId;
      }

      id = R.id.viewTrackVolocoImageView;
      VolocoImageView viewTrackVolocoImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackVolocoImageView == null) {
        break missingId;
      }

      // The constructor receives the root twice, once as rootView and once as the already cast
      // container.
      return new ViewCarouselTrackBinding((ConstraintLayout) rootView, trackCarouselADTextView,
          trackCarouselContainer, trackCarouselImageView, trackCarouselMusicianView,
          trackCarouselNameTextView, trackCarouselPriceTextView, viewTrackVolocoImageView);
    }
    // Turns the numeric id into its full resource name so the message identifies the view; for
    // example, if the AD text view is found but the image view is not, the name of
    // trackCarouselImageView is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Children after the first missing one are never looked up, so the message names only one
    // absent view even if several are gone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
