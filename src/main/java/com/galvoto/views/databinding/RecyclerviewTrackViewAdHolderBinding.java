/*
 * Gives typed access to the views of the recyclerview_track_view_ad_holder layout: a
 * ConstraintLayout root with a title, a musician label, an avatar image, a badge group, a cart
 * button, an options button, an ad text view, another image view, and a ShimmerFrameLayout.
 * inflate always routes through bind. bind resolves the nine children by ID and uses the root as
 * the container, then returns an immutable set of references. The first child that cannot be found
 * stops the process with a NullPointerException naming its resource.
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
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.views.components.figma.BadgeGroupView;
import com.galvoto.views.components.figma.CartImageButton;
import com.galvoto.views.components.figma.SimpleMusicianLabelView;
import com.galvoto.views.components.figma.SimplePlayerTitleTextView;
import com.galvoto.views.components.figma.VolocoImageView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class RecyclerviewTrackViewAdHolderBinding implements ViewBinding {
  /**
   * This is the same object as viewTrackContainer. The root is passed into the constructor for
   * both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView viewTrackADTextView;

  @NonNull
  public final CartImageButton viewTrackCartImageButton;

  @NonNull
  public final ConstraintLayout viewTrackContainer;

  @NonNull
  public final BadgeGroupView viewTrackGroupBadge;

  @NonNull
  public final AvatarImageView viewTrackImageView;

  @NonNull
  public final SimpleMusicianLabelView viewTrackMusicianTextView;

  @NonNull
  public final GalvoToImageButton viewTrackOptionsImageButton;

  /**
   * It is required like every other child, so a layout without this ID makes bind throw rather
   * than leave the field null.
   */
  @NonNull
  public final ShimmerFrameLayout viewTrackShimmerViewContainer;

  @NonNull
  public final SimplePlayerTitleTextView viewTrackTitleTextView;

  @NonNull
  public final VolocoImageView viewTrackVolocoImageView;

  private RecyclerviewTrackViewAdHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView viewTrackADTextView,
      @NonNull CartImageButton viewTrackCartImageButton,
      @NonNull ConstraintLayout viewTrackContainer, @NonNull BadgeGroupView viewTrackGroupBadge,
      @NonNull AvatarImageView viewTrackImageView,
      @NonNull SimpleMusicianLabelView viewTrackMusicianTextView,
      @NonNull GalvoToImageButton viewTrackOptionsImageButton,
      @NonNull ShimmerFrameLayout viewTrackShimmerViewContainer,
      @NonNull SimplePlayerTitleTextView viewTrackTitleTextView,
      @NonNull VolocoImageView viewTrackVolocoImageView) {
    this.rootView = rootView;
    this.viewTrackADTextView = viewTrackADTextView;
    this.viewTrackCartImageButton = viewTrackCartImageButton;
    this.viewTrackContainer = viewTrackContainer;
    this.viewTrackGroupBadge = viewTrackGroupBadge;
    this.viewTrackImageView = viewTrackImageView;
    this.viewTrackMusicianTextView = viewTrackMusicianTextView;
    this.viewTrackOptionsImageButton = viewTrackOptionsImageButton;
    this.viewTrackShimmerViewContainer = viewTrackShimmerViewContainer;
    this.viewTrackTitleTextView = viewTrackTitleTextView;
    this.viewTrackVolocoImageView = viewTrackVolocoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewTrackViewAdHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // This gives the same result as inflate(inflater, null, false): the root is detached and has
    // no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewTrackViewAdHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag. That way the returned View is the layout
    // root and not the parent, and the optional add happens afterwards. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.recyclerview_track_view_ad_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewTrackViewAdHolderBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the ID of the lookup in progress, so the break target can
    // report it. For example, with viewTrackGroupBadge missing, the AD text view and cart button
    // are found, the container cast passes, id becomes R.id.viewTrackGroupBadge, and the later six
    // lookups are skipped.
    missingId: {
      id = R.id.viewTrackADTextView;
      GalvoToTextView viewTrackADTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackADTextView == null) {
        break missingId;
      }

      id = R.id.viewTrackCartImageButton;
      CartImageButton viewTrackCartImageButton = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackCartImageButton == null) {
        break missingId;
      }

      // The root is cast after only two lookups, so a root of the wrong type throws
      // ClassCastException only when the AD text view and cart button were both found. Otherwise
      // the missing-ID exception comes first.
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

      id = R.id.viewTrackShimmerViewContainer;
      ShimmerFrameLayout viewTrackShimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackShimmerViewContainer == null) {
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

      // The arguments follow the constructor's parameter order, and the cast root appears twice:
      // once as rootView and once as viewTrackContainer.
      return new RecyclerviewTrackViewAdHolderBinding((ConstraintLayout) rootView,
          viewTrackADTextView, viewTrackCartImageButton, viewTrackContainer, viewTrackGroupBadge,
          viewTrackImageView, viewTrackMusicianTextView, viewTrackOptionsImageButton,
          viewTrackShimmerViewContainer, viewTrackTitleTextView, viewTrackVolocoImageView);
    }
    // This is reached only by break. getResourceName maps the failing integer ID to its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
