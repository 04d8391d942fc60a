/*
 * Gives typed access to the views of the full-screen player layout, so callers read fields instead
 * of repeating id lookups. The inflate overloads build the view tree from the layout resource and
 * pass its root to bind. bind finds each required child by id and throws a NullPointerException
 * naming the first id it cannot find; otherwise it hands every view to the private constructor.
 * The resulting object never changes: every field is final and set once, and the root also fills
 * the playerFullContainer field.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.mobile.common.views.PlayerCartButton;
import com.galvoto.mobile.player.views.LikeButton;
import com.galvoto.playerviews.views.FullscreenPlayerSubtitleTextView;
import com.galvoto.playerviews.views.FullscreenPlayerTitleTextView;
import com.galvoto.views.components.HorizontalCarouselRecyclerView;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewPlayerFullBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; after bind it is the same object as playerFullContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView adTextView;

  @NonNull
  public final PlayerCartButton cartButton;

  @NonNull
  public final GalvoToTextView currentTimeTextView;

  @NonNull
  public final GalvoToImageView dotRepeatImageView;

  @NonNull
  public final GalvoToImageView dotShuffleImageView;

  @NonNull
  public final GalvoToTextView durationTimeTextView;

  @NonNull
  public final FullscreenPlayerTitleTextView fullscreenPlayerTitleTextView;

  @NonNull
  public final FullscreenPlayerSubtitleTextView fullscreenSubtitleTextView;

  @NonNull
  public final LikeButton likeButton;

  @NonNull
  public final GalvoToButton lyricsButton;

  @NonNull
  public final GalvoToImageButton nextBigButton;

  @NonNull
  public final GalvoToImageButton playBigButton;

  /**
   * Not a child found by id: bind assigns the root layout itself here.
   */
  @NonNull
  public final ConstraintLayout playerFullContainer;

  @NonNull
  public final GalvoToImageButton previousButton;

  @NonNull
  public final HorizontalCarouselRecyclerView queueCarousel;

  @NonNull
  public final GalvoToButton recordButton;

  @NonNull
  public final GalvoToImageButton repeatButton;

  @NonNull
  public final SeekBar seekProgress;

  @NonNull
  public final GalvoToImageButton shuffleButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup returned a view. It takes 21 arguments in field order, with the root passed twice.
   */
  private ViewPlayerFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView adTextView, @NonNull PlayerCartButton cartButton,
      @NonNull GalvoToTextView currentTimeTextView,
      @NonNull GalvoToImageView dotRepeatImageView,
      @NonNull GalvoToImageView dotShuffleImageView,
      @NonNull GalvoToTextView durationTimeTextView,
      @NonNull FullscreenPlayerTitleTextView fullscreenPlayerTitleTextView,
      @NonNull FullscreenPlayerSubtitleTextView fullscreenSubtitleTextView,
      @NonNull LikeButton likeButton, @NonNull GalvoToButton lyricsButton,
      @NonNull GalvoToImageButton nextBigButton, @NonNull GalvoToImageButton playBigButton,
      @NonNull ConstraintLayout playerFullContainer,
      @NonNull GalvoToImageButton previousButton,
      @NonNull HorizontalCarouselRecyclerView queueCarousel,
      @NonNull GalvoToButton recordButton, @NonNull GalvoToImageButton repeatButton,
      @NonNull SeekBar seekProgress, @NonNull GalvoToImageButton shuffleButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adTextView = adTextView;
    this.cartButton = cartButton;
    this.currentTimeTextView = currentTimeTextView;
    this.dotRepeatImageView = dotRepeatImageView;
    this.dotShuffleImageView = dotShuffleImageView;
    this.durationTimeTextView = durationTimeTextView;
    this.fullscreenPlayerTitleTextView = fullscreenPlayerTitleTextView;
    this.fullscreenSubtitleTextView = fullscreenSubtitleTextView;
    this.likeButton = likeButton;
    this.lyricsButton = lyricsButton;
    this.nextBigButton = nextBigButton;
    this.playBigButton = playBigButton;
    this.playerFullContainer = playerFullContainer;
    this.previousButton = previousButton;
    this.queueCarousel = queueCarousel;
    this.recordButton = recordButton;
    this.repeatButton = repeatButton;
    this.seekProgress = seekProgress;
    this.shuffleButton = shuffleButton;
    this.toolbar = toolbar;
  }

  /**
   * Returns the view that bind received, typed as ConstraintLayout rather than the plain View the
   * interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root gets no LayoutParams from a parent and the
   * caller must add it to a hierarchy.
   */
  @NonNull
  public static ViewPlayerFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater never attaches the view itself. A non-null parent is still
    // used so the root's layout attributes become LayoutParams of the parent's type, and the
    // method can always return the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.view_player_full, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException if any of the 19 child ids is absent under rootView, and a
   * ClassCastException if a found view or the root has an unexpected class.
   */
  @NonNull
  public static ViewPlayerFullBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the throw
    // below; a full pass returns from inside it.
    missingId: {
      id = R.id.adTextView;
      // findChildViewById returns null when no descendant has the id. Its result takes the
      // variable's type, so a view of another class with this id throws ClassCastException here
      // rather than the missing-view error.
      GalvoToTextView adTextView = ViewBindings.findChildViewById(rootView, id);
      if (adTextView == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are absent only the first one is
      // reported; for example, adTextView is reported before toolbar.
      id = R.id.cartButton;
      PlayerCartButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.currentTimeTextView;
      GalvoToTextView currentTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTextView == null) {
        break missingId;
      }

      id = R.id.dotRepeatImageView;
      GalvoToImageView dotRepeatImageView = ViewBindings.findChildViewById(rootView, id);
      if (dotRepeatImageView == null) {
        break missingId;
      }

      id = R.id.dotShuffleImageView;
      GalvoToImageView dotShuffleImageView = ViewBindings.findChildViewById(rootView, id);
      if (dotShuffleImageView == null) {
        break missingId;
      }

      id = R.id.durationTimeTextView;
      GalvoToTextView durationTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTimeTextView == null) {
        break missingId;
      }

      id = R.id.fullscreenPlayerTitleTextView;
      FullscreenPlayerTitleTextView fullscreenPlayerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenPlayerTitleTextView == null) {
        break missingId;
      }

      id = R.id.fullscreenSubtitleTextView;
      FullscreenPlayerSubtitleTextView fullscreenSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.likeButton;
      LikeButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.lyricsButton;
      GalvoToButton lyricsButton = ViewBindings.findChildViewById(rootView, id);
      if (lyricsButton == null) {
        break missingId;
      }

      id = R.id.nextBigButton;
      GalvoToImageButton nextBigButton = ViewBindings.findChildViewById(rootView, id);
      if (nextBigButton == null) {
        break missingId;
      }

      id = R.id.playBigButton;
      GalvoToImageButton playBigButton = ViewBindings.findChildViewById(rootView, id);
      if (playBigButton == null) {
        break missingId;
      }

      // No id is set and no lookup is made here. A root that is not a ConstraintLayout throws
      // ClassCastException at this point, and only after the twelve lookups above have succeeded.
      ConstraintLayout playerFullContainer = (ConstraintLayout) rootView;

      id = R.id.previousButton;
      GalvoToImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.queueCarousel;
      HorizontalCarouselRecyclerView queueCarousel = ViewBindings.findChildViewById(rootView, id);
      if (queueCarousel == null) {
        break missingId;
      }

      id = R.id.recordButton;
      GalvoToButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.repeatButton;
      GalvoToImageButton repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.seekProgress;
      SeekBar seekProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekProgress == null) {
        break missingId;
      }

      id = R.id.shuffleButton;
      GalvoToImageButton shuffleButton = ViewBindings.findChildViewById(rootView, id);
      if (shuffleButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 19 lookups found a view; rootView goes in both as the root and as
      // playerFullContainer.
      return new ViewPlayerFullBinding((ConstraintLayout) rootView, adTextView, cartButton,
          currentTimeTextView, dotRepeatImageView, dotShuffleImageView, durationTimeTextView,
          fullscreenPlayerTitleTextView, fullscreenSubtitleTextView, likeButton, lyricsButton,
          nextBigButton, playBigButton, playerFullContainer, previousButton, queueCarousel,
          recordButton, repeatButton, seekProgress, shuffleButton, toolbar);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing cart button
    // gives a message ending in id/cartButton. It throws Resources.NotFoundException if the id
    // itself is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers declare nothing, and a layout without one of these
    // views fails at bind time instead of when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
