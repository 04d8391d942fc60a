/*
 * Binds the view_header_details layout and its nine required children: two badge icon images, a
 * BadgeTextView, an AvatarImageView, a GalvoToButton, a PlayButton and three GalvoToTextViews.
 * Each inflate overload builds the tree, optionally attaches it to a parent, and calls bind, which
 * looks up every child in a fixed order. The private constructor is reached only when all nine are
 * found; otherwise bind throws naming the first missing id, so a binding never has a null field.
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
import com.galvoto.playerviews.views.PlayButton;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.BadgeTextView;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_header_details.
 */
public final class ViewHeaderDetailsBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot, and bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * badgeIcon and drawableBadgeIcon share a class, so bind distinguishes them only by id.
   */
  @NonNull
  public final GalvoToImageView badgeIcon;

  @NonNull
  public final GalvoToImageView drawableBadgeIcon;

  @NonNull
  public final BadgeTextView viewHeaderDetailsTextView;

  @NonNull
  public final AvatarImageView viewHeaderImageView;

  @NonNull
  public final GalvoToButton viewHeaderInfoBadgeButton;

  @NonNull
  public final GalvoToTextView viewHeaderLinkTextView;

  /**
   * PlayButton is imported from com.galvoto.playerviews, a different package from the other
   * components, so that package must be available where this binding is compiled.
   */
  @NonNull
  public final PlayButton viewHeaderPlayButton;

  @NonNull
  public final GalvoToTextView viewHeaderSubtitleTextView;

  @NonNull
  public final GalvoToTextView viewHeaderTitleTextView;

  /**
   * Takes the nine children in the same order bind resolves them; only bind calls it.
   */
  private ViewHeaderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageView badgeIcon,
      @NonNull GalvoToImageView drawableBadgeIcon,
      @NonNull BadgeTextView viewHeaderDetailsTextView,
      @NonNull AvatarImageView viewHeaderImageView,
      @NonNull GalvoToButton viewHeaderInfoBadgeButton,
      @NonNull GalvoToTextView viewHeaderLinkTextView,
      @NonNull PlayButton viewHeaderPlayButton,
      @NonNull GalvoToTextView viewHeaderSubtitleTextView,
      @NonNull GalvoToTextView viewHeaderTitleTextView) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.drawableBadgeIcon = drawableBadgeIcon;
    this.viewHeaderDetailsTextView = viewHeaderDetailsTextView;
    this.viewHeaderImageView = viewHeaderImageView;
    this.viewHeaderInfoBadgeButton = viewHeaderInfoBadgeButton;
    this.viewHeaderLinkTextView = viewHeaderLinkTextView;
    this.viewHeaderPlayButton = viewHeaderPlayButton;
    this.viewHeaderSubtitleTextView = viewHeaderSubtitleTextView;
    this.viewHeaderTitleTextView = viewHeaderTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no container to derive layout params from, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so attaching is decided only by attachToParent; parent still
    // lends layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_header_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Nine lookups in field order. Example: if badgeIcon and drawableBadgeIcon are found but
    // viewHeaderDetailsTextView is not, the break leaves id at R.id.viewHeaderDetailsTextView and
    // the six later lookups never run.
    missingId: {
      id = R.id.badgeIcon;
      GalvoToImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.drawableBadgeIcon;
      GalvoToImageView drawableBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawableBadgeIcon == null) {
        break missingId;
      }

      id = R.id.viewHeaderDetailsTextView;
      BadgeTextView viewHeaderDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderDetailsTextView == null) {
        break missingId;
      }

      id = R.id.viewHeaderImageView;
      AvatarImageView viewHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderImageView == null) {
        break missingId;
      }

      id = R.id.viewHeaderInfoBadgeButton;
      GalvoToButton viewHeaderInfoBadgeButton = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderInfoBadgeButton == null) {
        break missingId;
      }

      id = R.id.viewHeaderLinkTextView;
      GalvoToTextView viewHeaderLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderLinkTextView == null) {
        break missingId;
      }

      id = R.id.viewHeaderPlayButton;
      PlayButton viewHeaderPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderPlayButton == null) {
        break missingId;
      }

      id = R.id.viewHeaderSubtitleTextView;
      GalvoToTextView viewHeaderSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.viewHeaderTitleTextView;
      GalvoToTextView viewHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderTitleTextView == null) {
        break missingId;
      }

      // All nine views are non-null here; the cast needs the root to be a ConstraintLayout.
      return new ViewHeaderDetailsBinding((ConstraintLayout) rootView, badgeIcon, drawableBadgeIcon, viewHeaderDetailsTextView, viewHeaderImageView, viewHeaderInfoBadgeButton, viewHeaderLinkTextView, viewHeaderPlayButton, viewHeaderSubtitleTextView, viewHeaderTitleTextView);
    }
    // getResourceName renders the failing id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
