/*
 * Inflates one layout and resolves ten of its child views, each looked up by ID, into public final
 * fields of a ViewBinding whose root is a ConstraintLayout. Both inflate overloads lead into bind.
 * bind performs every lookup and either returns a fully populated binding or throws, so a binding
 * never holds a null child. After construction the instance holds no other state, and callers read
 * the fields directly to fill in or wire up the views.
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
import com.galvoto.mobile.common.views.AlbumImageView;
import com.galvoto.mobile.common.views.AlbumStatsView;
import com.galvoto.mobile.common.views.AlbumTitleView;
import com.galvoto.mobile.common.views.BigCartButton;
import com.galvoto.mobile.common.views.ColorLayerGradientView;
import com.galvoto.mobile.common.views.SocialDetailsActionsView;
import com.galvoto.playerviews.views.PlayButton;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewAlbumOverviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same top-level view that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlbumImageView albumImageView;

  @NonNull
  public final AlbumStatsView albumStatsView;

  @NonNull
  public final AlbumTitleView albumTitleView;

  @NonNull
  public final ColorLayerGradientView backgroundView;

  @NonNull
  public final BigCartButton bigCartButton;

  @NonNull
  public final GalvoToTextView detailsExpandableTextView;

  @NonNull
  public final GalvoToImageButton moreOptionsButton;

  @NonNull
  public final MusicianTextView musicianTextView;

  @NonNull
  public final PlayButton playButton;

  @NonNull
  public final SocialDetailsActionsView socialActionsView;

  /**
   * Private so that instances come only from bind, after all ten lookups have succeeded; it stores
   * the references without checking them again.
   */
  private RecyclerviewAlbumOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlbumImageView albumImageView, @NonNull AlbumStatsView albumStatsView,
      @NonNull AlbumTitleView albumTitleView, @NonNull ColorLayerGradientView backgroundView,
      @NonNull BigCartButton bigCartButton, @NonNull GalvoToTextView detailsExpandableTextView,
      @NonNull GalvoToImageButton moreOptionsButton, @NonNull MusicianTextView musicianTextView,
      @NonNull PlayButton playButton, @NonNull SocialDetailsActionsView socialActionsView) {
    this.rootView = rootView;
    this.albumImageView = albumImageView;
    this.albumStatsView = albumStatsView;
    this.albumTitleView = albumTitleView;
    this.backgroundView = backgroundView;
    this.bigCartButton = bigCartButton;
    this.detailsExpandableTextView = detailsExpandableTextView;
    this.moreOptionsButton = moreOptionsButton;
    this.musicianTextView = musicianTextView;
    this.playButton = playButton;
    this.socialActionsView = socialActionsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no LayoutParams from a container
   * and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static RecyclerviewAlbumOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; passing true with a null parent makes
   * the addView call below throw NullPointerException.
   */
  @NonNull
  public static RecyclerviewAlbumOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that the inflater builds LayoutParams of the
    // parent's type from the root's layout attributes. Attaching is left to the explicit addView,
    // which keeps the returned view the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.recyclerview_album_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root; any other view type makes the cast in the
   * constructor call throw ClassCastException, even when all children are found.
   */
  @NonNull
  public static RecyclerviewAlbumOverviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is reassigned before each lookup and the checks run in field order, so if both
    // albumImageView and playButton are absent, the break leaves id as R.id.albumImageView and
    // only that view is named.
    missingId: {
      id = R.id.albumImageView;
      AlbumImageView albumImageView = ViewBindings.findChildViewById(rootView, id);
      if (albumImageView == null) {
        break missingId;
      }

      id = R.id.albumStatsView;
      AlbumStatsView albumStatsView = ViewBindings.findChildViewById(rootView, id);
      if (albumStatsView == null) {
        break missingId;
      }

      id = R.id.albumTitleView;
      AlbumTitleView albumTitleView = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleView == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      ColorLayerGradientView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.bigCartButton;
      BigCartButton bigCartButton = ViewBindings.findChildViewById(rootView, id);
      if (bigCartButton == null) {
        break missingId;
      }

      id = R.id.detailsExpandableTextView;
      GalvoToTextView detailsExpandableTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsExpandableTextView == null) {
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

      // Reached only when all ten lookups found a view; the root itself is cast rather than looked
      // up.
      return new RecyclerviewAlbumOverviewBinding((ConstraintLayout) rootView, albumImageView,
          albumStatsView, albumTitleView, backgroundView, bigCartButton, detailsExpandableTextView,
          moreOptionsButton, musicianTextView, playButton, socialActionsView);
    }
    // Turns the failing numeric ID into its resource name, in package:type/entry form, so the
    // message identifies the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
