/*
 * Connects the recyclerview_profile_details layout to typed references for its fourteen profile
 * views. The inflate overloads build the layout from XML and pass its root to bind. bind casts the
 * root to ConstraintLayout and looks up thirteen children by id in a fixed order. It either
 * returns a binding that holds all of them or throws an exception naming the first id it could not
 * find. Callers then reach each view through the public final fields and the whole row through
 * getRoot, and nothing is looked up again after bind.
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
import com.galvoto.mobile.common.views.MusicianFollowButton;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.MusicianImageView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.SocialStatView;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * An instance exists only once every required child was found, so no public field is ever null.
 * The private constructor leaves bind as the single way to build one.
 */
public final class RecyclerviewProfileDetailsBinding implements ViewBinding {
  /**
   * This is the same object that bind received. It is exposed only through getRoot, which returns
   * it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view is not found by id: bind sets it to the root itself, so it is the same object as
   * rootView and can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout profileOverviewBackgroundContainer;

  @NonNull
  public final AvatarImageView profileOverviewBackgroundImageView;

  @NonNull
  public final MusicianImageView profileOverviewBackgroundView;

  @NonNull
  public final GalvoToTextView profileOverviewBulkDealsTextView;

  @NonNull
  public final MusicianFollowButton profileOverviewFollowButton;

  @NonNull
  public final SocialStatView profileOverviewFollowersStatView;

  /**
   * Typed as a plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View profileOverviewGradientBackgroundView;

  @NonNull
  public final GalvoToTextView profileOverviewLocationTextView;

  @NonNull
  public final GalvoToButton profileOverviewMessageButton;

  @NonNull
  public final MusicianImageView profileOverviewMusicianImageView;

  @NonNull
  public final MusicianTextView profileOverviewMusicianTextView;

  @NonNull
  public final GalvoToButton profileOverviewNotificationsButton;

  @NonNull
  public final SocialStatView profileOverviewPlaysStatView;

  @NonNull
  public final SocialStatView profileOverviewTracksStatsView;

  /**
   * Only stores references; all checking happens in bind before this runs.
   */
  private RecyclerviewProfileDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout profileOverviewBackgroundContainer,
      @NonNull AvatarImageView profileOverviewBackgroundImageView,
      @NonNull MusicianImageView profileOverviewBackgroundView,
      @NonNull GalvoToTextView profileOverviewBulkDealsTextView,
      @NonNull MusicianFollowButton profileOverviewFollowButton,
      @NonNull SocialStatView profileOverviewFollowersStatView,
      @NonNull View profileOverviewGradientBackgroundView,
      @NonNull GalvoToTextView profileOverviewLocationTextView,
      @NonNull GalvoToButton profileOverviewMessageButton,
      @NonNull MusicianImageView profileOverviewMusicianImageView,
      @NonNull MusicianTextView profileOverviewMusicianTextView,
      @NonNull GalvoToButton profileOverviewNotificationsButton,
      @NonNull SocialStatView profileOverviewPlaysStatView,
      @NonNull SocialStatView profileOverviewTracksStatsView) {
    this.rootView = rootView;
    this.profileOverviewBackgroundContainer = profileOverviewBackgroundContainer;
    this.profileOverviewBackgroundImageView = profileOverviewBackgroundImageView;
    this.profileOverviewBackgroundView = profileOverviewBackgroundView;
    this.profileOverviewBulkDealsTextView = profileOverviewBulkDealsTextView;
    this.profileOverviewFollowButton = profileOverviewFollowButton;
    this.profileOverviewFollowersStatView = profileOverviewFollowersStatView;
    this.profileOverviewGradientBackgroundView = profileOverviewGradientBackgroundView;
    this.profileOverviewLocationTextView = profileOverviewLocationTextView;
    this.profileOverviewMessageButton = profileOverviewMessageButton;
    this.profileOverviewMusicianImageView = profileOverviewMusicianImageView;
    this.profileOverviewMusicianTextView = profileOverviewMusicianTextView;
    this.profileOverviewNotificationsButton = profileOverviewNotificationsButton;
    this.profileOverviewPlaysStatView = profileOverviewPlaysStatView;
    this.profileOverviewTracksStatsView = profileOverviewTracksStatsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the layout's root have no container to build
   * layout params from and are dropped. This suits callers that attach the view themselves.
   */
  @NonNull
  public static RecyclerviewProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root gets layout params suited to it, and
   * attachToRoot is always false. Attaching is done afterwards by addView, so bind always receives
   * the layout's own root rather than parent. parent must be non-null when attachToParent is true,
   * or addView throws NullPointerException.
   */
  @NonNull
  public static RecyclerviewProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_profile_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast below throws ClassCastException before any
   * lookup. The first lookup that returns null leaves the labeled block with id still holding that
   * child's id, and no later lookups run. Example: if profileOverviewMessageButton were absent,
   * the first seven lookups succeed and id is left at R.id.profileOverviewMessageButton. The
   * exception then names that entry.
   */
  @NonNull
  public static RecyclerviewProfileDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    // The block returns on success, so the code after it can only be reached by a break, which
    // means a view is missing.
    missingId: {
      // The container is the root itself; taking it without a lookup means this step cannot fail.
      ConstraintLayout profileOverviewBackgroundContainer = (ConstraintLayout) rootView;

      id = R.id.profileOverviewBackgroundImageView;
      AvatarImageView profileOverviewBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.profileOverviewBackgroundView;
      MusicianImageView profileOverviewBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewBackgroundView == null) {
        break missingId;
      }

      id = R.id.profileOverviewBulkDealsTextView;
      GalvoToTextView profileOverviewBulkDealsTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewBulkDealsTextView == null) {
        break missingId;
      }

      id = R.id.profileOverviewFollowButton;
      MusicianFollowButton profileOverviewFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewFollowButton == null) {
        break missingId;
      }

      id = R.id.profileOverviewFollowersStatView;
      SocialStatView profileOverviewFollowersStatView = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewFollowersStatView == null) {
        break missingId;
      }

      id = R.id.profileOverviewGradientBackgroundView;
      View profileOverviewGradientBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewGradientBackgroundView == null) {
        break missingId;
      }

      id = R.id.profileOverviewLocationTextView;
      GalvoToTextView profileOverviewLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewLocationTextView == null) {
        break missingId;
      }

      id = R.id.profileOverviewMessageButton;
      GalvoToButton profileOverviewMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewMessageButton == null) {
        break missingId;
      }

      id = R.id.profileOverviewMusicianImageView;
      MusicianImageView profileOverviewMusicianImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewMusicianImageView == null) {
        break missingId;
      }

      id = R.id.profileOverviewMusicianTextView;
      MusicianTextView profileOverviewMusicianTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewMusicianTextView == null) {
        break missingId;
      }

      id = R.id.profileOverviewNotificationsButton;
      GalvoToButton profileOverviewNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewNotificationsButton == null) {
        break missingId;
      }

      id = R.id.profileOverviewPlaysStatView;
      SocialStatView profileOverviewPlaysStatView = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewPlaysStatView == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all thirteen children exist.
      id = R.id.profileOverviewTracksStatsView;
      SocialStatView profileOverviewTracksStatsView = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewTracksStatsView == null) {
        break missingId;
      }

      // The same root object is stored twice, as the private rootView and as
      // profileOverviewBackgroundContainer.
      return new RecyclerviewProfileDetailsBinding((ConstraintLayout) rootView,
          profileOverviewBackgroundContainer, profileOverviewBackgroundImageView,
          profileOverviewBackgroundView, profileOverviewBulkDealsTextView,
          profileOverviewFollowButton, profileOverviewFollowersStatView,
          profileOverviewGradientBackgroundView, profileOverviewLocationTextView,
          profileOverviewMessageButton, profileOverviewMusicianImageView,
          profileOverviewMusicianTextView, profileOverviewNotificationsButton,
          profileOverviewPlaysStatView, profileOverviewTracksStatsView);
    }
    // getResourceName gives the full package:type/entry form of the stored id, so the message
    // shows which layout entry was absent. The local variable may share the label's name because
    // Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so callers are not forced to catch it. A
    // layout missing any listed id fails here at bind time rather than later, on field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
