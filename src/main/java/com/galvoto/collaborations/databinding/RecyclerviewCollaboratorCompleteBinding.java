/*
 * Wraps an inflated collaborator row, giving typed access to its ConstraintLayout root and six
 * child views found in it by id. Both inflate methods end in bind, and bind is the only caller of
 * the private constructor. bind checks each child in a fixed order and throws NullPointerException
 * naming the first absent id, so a returned binding never holds a null view.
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
import com.galvoto.collaborations.views.CollaboratorPercentageView;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewCollaboratorCompleteBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, so the ViewBinding contract returns this
   * exact root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView collaboratorAvatarImageView;

  @NonNull
  public final CollaboratorPercentageView collaboratorCompleteProfitPercentageView;

  @NonNull
  public final CollaboratorPercentageView collaboratorCompletePublishingPercentageView;

  @NonNull
  public final GalvoToTextView collaboratorCompleteRoleTextView;

  @NonNull
  public final GalvoToTextView collaboratorCompleteTitleTextView;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout collaboratorContainer;

  @NonNull
  public final GalvoToImageButton collaboratorOptionsImageButton;

  private RecyclerviewCollaboratorCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView collaboratorAvatarImageView,
      @NonNull CollaboratorPercentageView collaboratorCompleteProfitPercentageView,
      @NonNull CollaboratorPercentageView collaboratorCompletePublishingPercentageView,
      @NonNull GalvoToTextView collaboratorCompleteRoleTextView,
      @NonNull GalvoToTextView collaboratorCompleteTitleTextView,
      @NonNull ConstraintLayout collaboratorContainer,
      @NonNull GalvoToImageButton collaboratorOptionsImageButton) {
    this.rootView = rootView;
    this.collaboratorAvatarImageView = collaboratorAvatarImageView;
    this.collaboratorCompleteProfitPercentageView = collaboratorCompleteProfitPercentageView;
    this.collaboratorCompletePublishingPercentageView = collaboratorCompletePublishingPercentageView;
    this.collaboratorCompleteRoleTextView = collaboratorCompleteRoleTextView;
    this.collaboratorCompleteTitleTextView = collaboratorCompleteTitleTextView;
    this.collaboratorContainer = collaboratorContainer;
    this.collaboratorOptionsImageButton = collaboratorOptionsImageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCollaboratorCompleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCollaboratorCompleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent build layout params for the root,
    // and the explicit addView below keeps one path for both cases. A true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.recyclerview_collaborator_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCollaboratorCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // The checks run in declaration order, so when several children are absent the message names
    // the earliest: with both the avatar and role views gone, id still holds the avatar id at the
    // break.
    missingId: {
      id = R.id.collaboratorAvatarImageView;
      // A view of another class under this id fails the assignment with ClassCastException instead
      // of yielding null.
      AvatarImageView collaboratorAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorAvatarImageView == null) {
        break missingId;
      }

      id = R.id.collaboratorCompleteProfitPercentageView;
      CollaboratorPercentageView collaboratorCompleteProfitPercentageView = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorCompleteProfitPercentageView == null) {
        break missingId;
      }

      id = R.id.collaboratorCompletePublishingPercentageView;
      CollaboratorPercentageView collaboratorCompletePublishingPercentageView = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorCompletePublishingPercentageView == null) {
        break missingId;
      }

      id = R.id.collaboratorCompleteRoleTextView;
      GalvoToTextView collaboratorCompleteRoleTextView = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorCompleteRoleTextView == null) {
        break missingId;
      }

      id = R.id.collaboratorCompleteTitleTextView;
      GalvoToTextView collaboratorCompleteTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorCompleteTitleTextView == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only after the five earlier lookups have passed.
      ConstraintLayout collaboratorContainer = (ConstraintLayout) rootView;

      id = R.id.collaboratorOptionsImageButton;
      GalvoToImageButton collaboratorOptionsImageButton = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorOptionsImageButton == null) {
        break missingId;
      }

      return new RecyclerviewCollaboratorCompleteBinding((ConstraintLayout) rootView,
          collaboratorAvatarImageView, collaboratorCompleteProfitPercentageView,
          collaboratorCompletePublishingPercentageView, collaboratorCompleteRoleTextView,
          collaboratorCompleteTitleTextView, collaboratorContainer, collaboratorOptionsImageButton);
    }
    // Reached only through a break, with id holding the id checked at that moment. getResourceName
    // turns it into the package-qualified resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
