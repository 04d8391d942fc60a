/*
 * Wraps a content info layout made of an avatar image, a track title view, a status badge, an
 * eligibility text and a nested RecyclerView. Inflating hands the root to bind, which looks up the
 * five children in declared field order. bind throws a NullPointerException naming the first id it
 * cannot find, so a caller gets either a complete binding or none. No adapter or layout manager is
 * set on contentRecyclerView here; callers must configure it themselves.
 */
package com.galvoto.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvoto.playerviews.views.TrackTitleView;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.BadgeTextView;
import com.galvoto.views.components.basic.GalvoToTextView;

import com.galvoto.licenses.R;

/**
 * Holds the views of R.layout.view_content_info.
 */
public final class ViewContentInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView contentEligibleTextView;

  @NonNull
  public final AvatarImageView contentInfoImageView;

  /**
   * Typed as TrackTitleView even though the name ends in TextView; the view behind this id must be
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TrackTitleView contentInfoTitleTextView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final BadgeTextView contentStatusBadgeTextView;

  /**
   * bind is the only caller and passes the views in the declared field order.
   */
  private ViewContentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView contentEligibleTextView,
      @NonNull AvatarImageView contentInfoImageView,
      @NonNull TrackTitleView contentInfoTitleTextView,
      @NonNull RecyclerView contentRecyclerView,
      @NonNull BadgeTextView contentStatusBadgeTextView) {
    this.rootView = rootView;
    this.contentEligibleTextView = contentEligibleTextView;
    this.contentInfoImageView = contentInfoImageView;
    this.contentInfoTitleTextView = contentInfoTitleTextView;
    this.contentRecyclerView = contentRecyclerView;
    this.contentStatusBadgeTextView = contentStatusBadgeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_width and layout_height have no LayoutParams until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams, so inflate returns the layout root
    // rather than the parent. addView below then needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_content_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Five lookups in field order. If contentInfoTitleTextView and contentStatusBadgeTextView are
    // both absent, id is R.id.contentInfoTitleTextView at the break. The RecyclerView and badge
    // lookups are then skipped.
    missingId: {
      id = R.id.contentEligibleTextView;
      GalvoToTextView contentEligibleTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentEligibleTextView == null) {
        break missingId;
      }

      id = R.id.contentInfoImageView;
      AvatarImageView contentInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentInfoImageView == null) {
        break missingId;
      }

      id = R.id.contentInfoTitleTextView;
      TrackTitleView contentInfoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentInfoTitleTextView == null) {
        break missingId;
      }

      id = R.id.contentRecyclerView;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.contentStatusBadgeTextView;
      BadgeTextView contentStatusBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentStatusBadgeTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewContentInfoBinding((ConstraintLayout) rootView, contentEligibleTextView, contentInfoImageView, contentInfoTitleTextView, contentRecyclerView, contentStatusBadgeTextView);
    }
    // The message reports the id's package:id/entry name, such as one ending in
    // id/contentInfoTitleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
