/*
 * Binds the publishing-item layout of one writer row: an avatar image plus name, role and percent
 * text views under a root ConstraintLayout. PublishingItemView creates it through the
 * three-argument inflate with itself as parent and attachToParent true, then writes into these
 * fields from setView. bind looks the four views up in a fixed order and returns a binding only
 * when all of them are found; otherwise it throws with the first missing id.
 */
package com.galvoto.collaborations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.collaborations.R;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_publishing_item.
 */
public final class ViewPublishingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView publishingItemAvatarImageView;

  @NonNull
  public final GalvoToTextView publishingItemNameTextView;

  @NonNull
  public final GalvoToTextView publishingItemRoleTextView;

  @NonNull
  public final GalvoToTextView publishingItemPercentTextView;

  private ViewPublishingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView publishingItemAvatarImageView,
      @NonNull GalvoToTextView publishingItemNameTextView,
      @NonNull GalvoToTextView publishingItemRoleTextView,
      @NonNull GalvoToTextView publishingItemPercentTextView) {
    this.rootView = rootView;
    this.publishingItemAvatarImageView = publishingItemAvatarImageView;
    this.publishingItemNameTextView = publishingItemNameTextView;
    this.publishingItemRoleTextView = publishingItemRoleTextView;
    this.publishingItemPercentTextView = publishingItemPercentTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublishingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublishingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the branch below adds the root to parent, which for
    // PublishingItemView is that view itself.
    View root = inflater.inflate(R.layout.view_publishing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublishingItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is avatar, name, role, percent. For example, if role and percent are both
      // absent, id stops at publishingItemRoleTextView and percent is never searched.
      id = R.id.publishingItemAvatarImageView;
      AvatarImageView publishingItemAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (publishingItemAvatarImageView == null) {
        break missingId;
      }

      id = R.id.publishingItemNameTextView;
      GalvoToTextView publishingItemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingItemNameTextView == null) {
        break missingId;
      }

      id = R.id.publishingItemRoleTextView;
      GalvoToTextView publishingItemRoleTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingItemRoleTextView == null) {
        break missingId;
      }

      id = R.id.publishingItemPercentTextView;
      GalvoToTextView publishingItemPercentTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingItemPercentTextView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; the four children are passed in
      // constructor order.
      return new ViewPublishingItemBinding((ConstraintLayout) rootView, publishingItemAvatarImageView, publishingItemNameTextView, publishingItemRoleTextView, publishingItemPercentTextView);
    }
    // getResourceName turns the integer id into its package:id/entry name for the message, and it
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
