/*
 * Holds typed references to the views of the recyclerview_track_overview layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the inflate methods or hand
 * an existing root to bind. Both paths end in bind, which looks up each required child by id in a
 * fixed order and only then calls the private constructor. Every reference is final and set once,
 * so later code can read the views without further lookups or null checks. A layout that lacks any
 * looked-up id makes bind throw instead of returning a partial binding.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.mobile.common.views.BigCartButton;
import com.galvoto.mobile.common.views.ColorLayerGradientView;
import com.galvoto.mobile.common.views.CommentsTextView;
import com.galvoto.mobile.common.views.SocialDetailsActionsView;
import com.galvoto.mobile.common.views.TrackImageView;
import com.galvoto.mobile.common.views.TrackStatsView;
import com.galvoto.playerviews.views.PlayButton;
import com.galvoto.playerviews.views.TrackTitleView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewTrackOverviewBinding implements ViewBinding {
  /**
   * Same object as trackOverviewContainer; it is kept private and handed out through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorLayerGradientView backgroundView;

  @NonNull
  public final BigCartButton bigCartButton;

  @NonNull
  public final RecyclerView collaboratorsRecyclerView;

  @NonNull
  public final GalvoToTextView collaboratorsTextView;

  @NonNull
  public final GalvoToTextView detailsExpandableTextView;

  @NonNull
  public final GalvoToImageButton downloadButton;

  @NonNull
  public final GalvoToImageButton moreOptionsButton;

  @NonNull
  public final MusicianTextView musicianTextView;

  @NonNull
  public final CommentsTextView numOfCommentsTextView;

  @NonNull
  public final PlayButton playButton;

  @NonNull
  public final SocialDetailsActionsView socialActionsView;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  @NonNull
  public final TrackImageView trackImageView;

  /**
   * Not a child view: bind sets it to the root itself, so this field and getRoot return one and
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout trackOverviewContainer;

  @NonNull
  public final TrackStatsView trackStatsView;

  @NonNull
  public final TrackTitleView trackTitleView;

  /**
   * Private, so the only way to get an instance is bind, which has already null-checked every
   * argument; the constructor just stores them.
   */
  private RecyclerviewTrackOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorLayerGradientView backgroundView, @NonNull BigCartButton bigCartButton,
      @NonNull RecyclerView collaboratorsRecyclerView,
      @NonNull GalvoToTextView collaboratorsTextView,
      @NonNull GalvoToTextView detailsExpandableTextView,
      @NonNull GalvoToImageButton downloadButton,
      @NonNull GalvoToImageButton moreOptionsButton,
      @NonNull MusicianTextView musicianTextView,
      @NonNull CommentsTextView numOfCommentsTextView, @NonNull PlayButton playButton,
      @NonNull SocialDetailsActionsView socialActionsView,
      @NonNull RecyclerView tagsRecyclerView, @NonNull TrackImageView trackImageView,
      @NonNull ConstraintLayout trackOverviewContainer, @NonNull TrackStatsView trackStatsView,
      @NonNull TrackTitleView trackTitleView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.bigCartButton = bigCartButton;
    this.collaboratorsRecyclerView = collaboratorsRecyclerView;
    this.collaboratorsTextView = collaboratorsTextView;
    this.detailsExpandableTextView = detailsExpandableTextView;
    this.downloadButton = downloadButton;
    this.moreOptionsButton = moreOptionsButton;
    this.musicianTextView = musicianTextView;
    this.numOfCommentsTextView = numOfCommentsTextView;
    this.playButton = playButton;
    this.socialActionsView = socialActionsView;
    this.tagsRecyclerView = tagsRecyclerView;
    this.trackImageView = trackImageView;
    this.trackOverviewContainer = trackOverviewContainer;
    this.trackStatsView = trackStatsView;
    this.trackTitleView = trackTitleView;
  }

  /**
   * Returns the view given to bind, which was cast to ConstraintLayout there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent, the layout attributes on the
   * root are not turned into layout params, so use the three-argument form when a parent is known.
   */
  @NonNull
  public static RecyclerviewTrackOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewTrackOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attaching is asked for. The parent is
    // still passed so the root's layout attributes become params for it. Attaching is then done by
    // hand with addView, and attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.recyclerview_track_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout lacking a required view throws here while its root
    // may already sit in parent.
    return bind(root);
  }

  /**
   * Works on any root whose children carry the required ids, not only on one inflated above. If
   * rootView is not a ConstraintLayout, or a found view is not of its declared class, a
   * ClassCastException is thrown instead of the missing-view exception, because each result is
   * assigned to a typed local.
   */
  @NonNull
  public static RecyclerviewTrackOverviewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a check breaks out of the block it still names the
    // view that was not found; lookups run in field order and stop at the first absent view.
    int id;
    // Labelled block: a complete run returns from inside it, and every break lands on the
    // exception code after it.
    missingId: {
      id = R.id.backgroundView;
      // findChildViewById searches among the children of rootView, not rootView itself, so the
      // root's own id cannot be found this way.
      ColorLayerGradientView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.bigCartButton;
      BigCartButton bigCartButton = ViewBindings.findChildViewById(rootView, id);
      if (bigCartButton == null) {
        break missingId;
      }

      id = R.id.collaboratorsRecyclerView;
      RecyclerView collaboratorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorsRecyclerView == null) {
        break missingId;
      }

      id = R.id.collaboratorsTextView;
      GalvoToTextView collaboratorsTextView = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorsTextView == null) {
        break missingId;
      }

      id = R.id.detailsExpandableTextView;
      GalvoToTextView detailsExpandableTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsExpandableTextView == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      GalvoToImageButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.moreOptionsButton;
      GalvoToImageButton moreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsButton == null) {
        break missingId;
      }

      id = R.id.musicianTextView;
      MusicianTextView musicianTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicianTextView == null) {
        break missingId;
      }

      id = R.id.numOfCommentsTextView;
      CommentsTextView numOfCommentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (numOfCommentsTextView == null) {
        break missingId;
      }

      id = R.id.playButton;
      PlayButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.socialActionsView;
      SocialDetailsActionsView socialActionsView = ViewBindings.findChildViewById(rootView, id);
      if (socialActionsView == null) {
        break missingId;
      }

      id = R.id.tagsRecyclerView;
      RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      id = R.id.trackImageView;
      TrackImageView trackImageView = ViewBindings.findChildViewById(rootView, id);
      if (trackImageView == null) {
        break missingId;
      }

      // No lookup and no null check here: the container is the root, which the child search would
      // never match, so it is taken by casting rootView.
      ConstraintLayout trackOverviewContainer = (ConstraintLayout) rootView;

      id = R.id.trackStatsView;
      TrackStatsView trackStatsView = ViewBindings.findChildViewById(rootView, id);
      if (trackStatsView == null) {
        break missingId;
      }

      id = R.id.trackTitleView;
      TrackTitleView trackTitleView = ViewBindings.findChildViewById(rootView, id);
      if (trackTitleView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every argument is non-null; rootView
      // is passed both as the root and as trackOverviewContainer.
      return new RecyclerviewTrackOverviewBinding((ConstraintLayout) rootView, backgroundView,
          bigCartButton, collaboratorsRecyclerView, collaboratorsTextView, detailsExpandableTextView,
          downloadButton, moreOptionsButton, musicianTextView, numOfCommentsTextView, playButton,
          socialActionsView, tagsRecyclerView, trackImageView, trackOverviewContainer,
          trackStatsView, trackTitleView);
    }
    // Turns the numeric id into a resource name such as "com.galvoto.mobile:id/playButton", so
    // the message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so the @NonNull result of bind holds for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
