/*
 * Binds an achievement row made of an image view and a text view under a ConstraintLayout root.
 * Callers either inflate the row, optionally attaching it to a parent, or pass an existing root to
 * bind. bind checks the image child first and then the text child, and only when both are found
 * does it produce a holder.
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
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewProfileAchievementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the AvatarImageView class. A child of another class under this id makes the
   * lookup assignment throw ClassCastException instead of the absent-id error.
   */
  @NonNull
  public final AvatarImageView profileAchievementTypeImageView;

  @NonNull
  public final GalvoToTextView profileAchievementTypeTextView;

  private RecyclerviewProfileAchievementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView profileAchievementTypeImageView,
      @NonNull GalvoToTextView profileAchievementTypeTextView) {
    this.rootView = rootView;
    this.profileAchievementTypeImageView = profileAchievementTypeImageView;
    this.profileAchievementTypeTextView = profileAchievementTypeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewProfileAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewProfileAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_profile_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind propagates after addView, leaving the inflated row attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static RecyclerviewProfileAchievementsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.profileAchievementTypeImageView;
      AvatarImageView profileAchievementTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileAchievementTypeImageView == null) {
        break missingId;
      }

      // This lookup runs only after the image view was found, so an absent text view is reported
      // only when the image view is present.
      id = R.id.profileAchievementTypeTextView;
      GalvoToTextView profileAchievementTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileAchievementTypeTextView == null) {
        break missingId;
      }

      return new RecyclerviewProfileAchievementsBinding((ConstraintLayout) rootView,
          profileAchievementTypeImageView, profileAchievementTypeTextView);
    }
    // The integer id is converted to its resource name through the root's Resources, so the
    // message names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
