/*
 * Exposes the views of the recyclerview_track_view_holder layout as final typed fields. The root
 * is a ConstraintLayout with title, musician, avatar, badge, cart, options, lyrics, AD-text and
 * image children. Calls to inflate create the tree and delegate to bind. bind looks up the nine
 * children by ID in a fixed order, casts the root as the container, and builds the binding. If a
 * child is missing, bind throws with that child's resource name, and no binding is returned.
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
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.views.components.figma.BadgeGroupView;
import com.galvoto.views.components.figma.CartImageButton;
import com.galvoto.views.components.figma.SimpleMusicianLabelView;
import com.galvoto.views.components.figma.SimplePlayerTitleTextView;
import com.galvoto.views.components.figma.VolocoImageView;

public final class RecyclerviewTrackViewHolderBinding implements ViewBinding {
  /**
   * This is the same object as viewTrackContainer, because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CartImageButton trackCartImageButton;

  @NonNull
  public final GalvoToTextView viewTrackADTextView;

  @NonNull
  public final ConstraintLayout viewTrackContainer;

  @NonNull
  public final BadgeGroupView viewTrackGroupBadge;

  @NonNull
  public final AvatarImageView viewTrackImageView;

  /**
   * This is a required child. Compared with the ad-holder binding in this package, this layout
   * needs this button and has no shimmer container.
   */
  @NonNull
  public final GalvoToButton viewTrackLyricsButton;

  @NonNull
  public final SimpleMusicianLabelView viewTrackMusicianTextView;

  @NonNull
  public final GalvoToImageButton viewTrackOptionsImageButton;

  @NonNull
  public final SimplePlayerTitleTextView viewTrackTitleTextView;

  @NonNull
  public final VolocoImageView viewTrackVolocoImageView;

  private RecyclerviewTrackViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CartImageButton trackCartImageButton,
      @NonNull GalvoToTextView viewTrackADTextView, @NonNull ConstraintLayout viewTrackContainer,
      @NonNull BadgeGroupView viewTrackGroupBadge, @NonNull AvatarImageView viewTrackImageView,
      @NonNull GalvoToButton viewTrackLyricsButton,
      @NonNull SimpleMusicianLabelView viewTrackMusicianTextView,
      @NonNull GalvoToImageButton viewTrackOptionsImageButton,
      @NonNull SimplePlayerTitleTextView viewTrackTitleTextView,
      @NonNull VolocoImageView viewTrackVolocoImageView) {
    this.rootView = rootView;
    this.trackCartImageButton = trackCartImageButton;
    this.viewTrackADTextView = viewTrackADTextView;
    this.viewTrackContainer = viewTrackContainer;
    this.viewTrackGroupBadge = viewTrackGroupBadge;
    this.viewTrackImageView = viewTrackImageView;
    this.viewTrackLyricsButton = viewTrackLyricsButton;
    this.viewTrackMusicianTextView = viewTrackMusicianTextView;
    this.viewTrackOptionsImageButton = viewTrackOptionsImageButton;
    this.viewTrackTitleTextView = viewTrackTitleTextView;
    this.viewTrackVolocoImageView = viewTrackVolocoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewTrackViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // This forwards a null parent and false, so the root is built detached and without a parent's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewTrackViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root that bind expects. Attachment,
    // when requested, is a separate addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.recyclerview_track_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewTrackViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each lookup, so the break reports the right view. For example,
    // if viewTrackLyricsButton is absent, the cart button, AD text view, badge and avatar are
    // found, id becomes R.id.viewTrackLyricsButton, and the exception names it.
    missingId: {
      id = R.id.trackCartImageButton;
      CartImageButton trackCartImageButton = ViewBindings.findChildViewById(rootView, id);
      if (trackCartImageButton == null) {
        break missingId;
      }

      id = R.id.viewTrackADTextView;
      GalvoToTextView viewTrackADTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackADTextView == null) {
        break missingId;
      }

      // The root doubles as the container without an ID lookup. A non-ConstraintLayout root causes
      // a ClassCastException here, but only once the first two lookups have succeeded.
      ConstraintLayout viewTrackContainer = (ConstraintLayout) rootView;

      id = R.id.viewTrackGroupBadge;
      BadgeGroupView viewTrackGroupBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackGroupBadge == null) {
        break missingId;
      }

      id = R.id.viewTrackImageView;
      AvatarImageView viewTrackImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackImageView == null) {
        break missingId;
      }

      id = R.id.viewTrackLyricsButton;
      GalvoToButton viewTrackLyricsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackLyricsButton == null) {
        break missingId;
      }

      id = R.id.viewTrackMusicianTextView;
      SimpleMusicianLabelView viewTrackMusicianTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackMusicianTextView == null) {
        break missingId;
      }

      id = R.id.viewTrackOptionsImageButton;
      GalvoToImageButton viewTrackOptionsImageButton = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackOptionsImageButton == null) {
        break missingId;
      }

      id = R.id.viewTrackTitleTextView;
      SimplePlayerTitleTextView viewTrackTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackTitleTextView == null) {
        break missingId;
      }

      id = R.id.viewTrackVolocoImageView;
      VolocoImageView viewTrackVolocoImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackVolocoImageView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as viewTrackContainer. The other arguments
      // follow the private constructor's parameter order.
      return new RecyclerviewTrackViewHolderBinding((ConstraintLayout) rootView,
          trackCartImageButton, viewTrackADTextView, viewTrackContainer, viewTrackGroupBadge,
          viewTrackImageView, viewTrackLyricsButton, viewTrackMusicianTextView,
          viewTrackOptionsImageButton, viewTrackTitleTextView, viewTrackVolocoImageView);
    }
    // This is reached solely through break. The message uses the full resource name from
    // getResourceName rather than the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
