/*
 * Binds the recyclerview_promo_track layout to typed references for its musician text, track
 * cover, track title and a fourth image view, plus the root container. inflate builds the tree and
 * passes its root to bind. bind checks four children by id in a fixed order and yields the binding
 * only when every one is found. Otherwise it throws an exception naming the first missing id.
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
import com.galvoto.mobile.common.views.TrackImageView;
import com.galvoto.playerviews.views.TrackTitleView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.figma.VolocoImageView;

/**
 * Every public field is non-null for the life of an instance, because bind throws before the
 * private constructor runs if any child is missing.
 */
public final class RecyclerviewPromoTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MusicianTextView musicianTrackPromoView;

  /**
   * Not looked up: bind assigns the root itself, so this always equals what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout promoTrackViewContainer;

  @NonNull
  public final TrackImageView trackCoverView;

  @NonNull
  public final TrackTitleView trackTitleView;

  @NonNull
  public final VolocoImageView trackVolocoImageView;

  private RecyclerviewPromoTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MusicianTextView musicianTrackPromoView,
      @NonNull ConstraintLayout promoTrackViewContainer, @NonNull TrackImageView trackCoverView,
      @NonNull TrackTitleView trackTitleView, @NonNull VolocoImageView trackVolocoImageView) {
    this.rootView = rootView;
    this.musicianTrackPromoView = musicianTrackPromoView;
    this.promoTrackViewContainer = promoTrackViewContainer;
    this.trackCoverView = trackCoverView;
    this.trackTitleView = trackTitleView;
    this.trackVolocoImageView = trackVolocoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewPromoTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params for the root, so the caller attaches the
    // view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPromoTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Passing attachToParent as true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.recyclerview_promo_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is musician view, root cast, cover, title, then the last image view. If both cover
   * and title were missing, only the cover id is reported, since the first null stops the block.
   */
  @NonNull
  public static RecyclerviewPromoTrackBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.musicianTrackPromoView;
      MusicianTextView musicianTrackPromoView = ViewBindings.findChildViewById(rootView, id);
      if (musicianTrackPromoView == null) {
        break missingId;
      }

      // Casting here means a root of another type throws ClassCastException once the musician view
      // has been found.
      ConstraintLayout promoTrackViewContainer = (ConstraintLayout) rootView;

      id = R.id.trackCoverView;
      TrackImageView trackCoverView = ViewBindings.findChildViewById(rootView, id);
      if (trackCoverView == null) {
        break missingId;
      }

      id = R.id.trackTitleView;
      TrackTitleView trackTitleView = ViewBindings.findChildViewById(rootView, id);
      if (trackTitleView == null) {
        break missingId;
      }

      id = R.id.trackVolocoImageView;
      VolocoImageView trackVolocoImageView = ViewBindings.findChildViewById(rootView, id);
      if (trackVolocoImageView == null) {
        break missingId;
      }

      return new RecyclerviewPromoTrackBinding((ConstraintLayout) rootView,
          musicianTrackPromoView, promoTrackViewContainer, trackCoverView, trackTitleView,
          trackVolocoImageView);
    }
    // Turns the stored id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
