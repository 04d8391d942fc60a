/*
 * Gives typed access to the ten child views of the mini player layout, among them a plain
 * ProgressBar, plus its ConstraintLayout root. Both inflate overloads end in bind, which resolves
 * each child by id in declaration order and builds the binding only after the last lookup
 * succeeds. Because the constructor is private and every field is final, a binding that exists
 * always holds all ten views. Any absent id stops bind with an exception instead of leaving fields
 * null.
 */
package com.galvoto.playerviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.playerviews.R;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.playerviews.views.PlayButton;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_player_mini.
 */
public final class ViewPlayerMiniBinding implements ViewBinding {
  /**
   * The root is reachable only through getRoot, never as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null by construction, since bind builds an instance only once all
   * lookups have returned a view.
   */
  @NonNull
  public final GalvoToImageView miniPlayerFeaturedImageView;

  @NonNull
  public final GalvoToImageButton miniPlayerNextButton;

  @NonNull
  public final PlayButton miniPlayerPlayButton;

  @NonNull
  public final AvatarImageView miniPlayerPlayableImageView;

  @NonNull
  public final ProgressBar miniPlayerProgressBar;

  @NonNull
  public final GalvoToTextView miniPlayerSubtitleTextView;

  @NonNull
  public final GalvoToTextView miniPlayerTitleTextView;

  @NonNull
  public final GalvoToImageView playableFullIcon;

  @NonNull
  public final GalvoToTextView playableMiniSubtitle;

  @NonNull
  public final GalvoToTextView playableMiniTitle;

  /**
   * Reached only from bind, after each argument has been checked for null.
   */
  private ViewPlayerMiniBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageView miniPlayerFeaturedImageView,
      @NonNull GalvoToImageButton miniPlayerNextButton,
      @NonNull PlayButton miniPlayerPlayButton,
      @NonNull AvatarImageView miniPlayerPlayableImageView,
      @NonNull ProgressBar miniPlayerProgressBar,
      @NonNull GalvoToTextView miniPlayerSubtitleTextView,
      @NonNull GalvoToTextView miniPlayerTitleTextView,
      @NonNull GalvoToImageView playableFullIcon,
      @NonNull GalvoToTextView playableMiniSubtitle,
      @NonNull GalvoToTextView playableMiniTitle) {
    this.rootView = rootView;
    this.miniPlayerFeaturedImageView = miniPlayerFeaturedImageView;
    this.miniPlayerNextButton = miniPlayerNextButton;
    this.miniPlayerPlayButton = miniPlayerPlayButton;
    this.miniPlayerPlayableImageView = miniPlayerPlayableImageView;
    this.miniPlayerProgressBar = miniPlayerProgressBar;
    this.miniPlayerSubtitleTextView = miniPlayerSubtitleTextView;
    this.miniPlayerTitleTextView = miniPlayerTitleTextView;
    this.playableFullIcon = playableFullIcon;
    this.playableMiniSubtitle = playableMiniSubtitle;
    this.playableMiniTitle = playableMiniTitle;
  }

  /**
   * The root to place in a hierarchy; it is the same object passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static ViewPlayerMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the new layout root, which bind must receive; parent
    // still supplies layout params. A true attachToParent with a null parent fails at addView, so
    // callers must pass a parent in that case.
    View root = inflater.inflate(R.layout.view_player_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, not only one created by inflate.
   */
  @NonNull
  public static ViewPlayerMiniBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress, so breaking out reports the first gap; if
    // miniPlayerProgressBar is absent, the four views found before it are discarded and the
    // message names miniPlayerProgressBar.
    missingId: {
      id = R.id.miniPlayerFeaturedImageView;
      GalvoToImageView miniPlayerFeaturedImageView = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerFeaturedImageView == null) {
        break missingId;
      }

      id = R.id.miniPlayerNextButton;
      GalvoToImageButton miniPlayerNextButton = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerNextButton == null) {
        break missingId;
      }

      id = R.id.miniPlayerPlayButton;
      PlayButton miniPlayerPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerPlayButton == null) {
        break missingId;
      }

      id = R.id.miniPlayerPlayableImageView;
      AvatarImageView miniPlayerPlayableImageView = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerPlayableImageView == null) {
        break missingId;
      }

      id = R.id.miniPlayerProgressBar;
      ProgressBar miniPlayerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerProgressBar == null) {
        break missingId;
      }

      id = R.id.miniPlayerSubtitleTextView;
      GalvoToTextView miniPlayerSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.miniPlayerTitleTextView;
      GalvoToTextView miniPlayerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerTitleTextView == null) {
        break missingId;
      }

      id = R.id.playableFullIcon;
      GalvoToImageView playableFullIcon = ViewBindings.findChildViewById(rootView, id);
      if (playableFullIcon == null) {
        break missingId;
      }

      id = R.id.playableMiniSubtitle;
      GalvoToTextView playableMiniSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (playableMiniSubtitle == null) {
        break missingId;
      }

      id = R.id.playableMiniTitle;
      GalvoToTextView playableMiniTitle = ViewBindings.findChildViewById(rootView, id);
      if (playableMiniTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewPlayerMiniBinding((ConstraintLayout) rootView, miniPlayerFeaturedImageView, miniPlayerNextButton, miniPlayerPlayButton, miniPlayerPlayableImageView, miniPlayerProgressBar, miniPlayerSubtitleTextView, miniPlayerTitleTextView, playableFullIcon, playableMiniSubtitle, playableMiniTitle);
    }
    // Resolves the stored id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
