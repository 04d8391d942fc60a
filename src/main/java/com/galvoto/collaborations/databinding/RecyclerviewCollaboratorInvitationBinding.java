/*
 * Binds the five child views of the collaborator invitation row layout, rooted at a
 * ConstraintLayout, to typed fields. inflate builds the view tree and passes its root to bind.
 * bind looks each view up by id and creates the binding only when all of them are found. Otherwise
 * it throws a NullPointerException naming the id that was missing.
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
import com.galvoto.collaborations.views.AddPlusButton;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_collaborator_invitation.
 */
public final class RecyclerviewCollaboratorInvitationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView collaboratorInvitationAvatarImageView;

  @NonNull
  public final GalvoToTextView collaboratorInvitationNameTextView;

  @NonNull
  public final AddPlusButton collaboratorInvitationOptionsImageButton;

  @NonNull
  public final GalvoToTextView collaboratorInvitationRoleTextView;

  @NonNull
  public final GalvoToTextView collaboratorInvitationStatusTextView;

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private RecyclerviewCollaboratorInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView collaboratorInvitationAvatarImageView,
      @NonNull GalvoToTextView collaboratorInvitationNameTextView,
      @NonNull AddPlusButton collaboratorInvitationOptionsImageButton,
      @NonNull GalvoToTextView collaboratorInvitationRoleTextView,
      @NonNull GalvoToTextView collaboratorInvitationStatusTextView) {
    this.rootView = rootView;
    this.collaboratorInvitationAvatarImageView = collaboratorInvitationAvatarImageView;
    this.collaboratorInvitationNameTextView = collaboratorInvitationNameTextView;
    this.collaboratorInvitationOptionsImageButton = collaboratorInvitationOptionsImageButton;
    this.collaboratorInvitationRoleTextView = collaboratorInvitationRoleTextView;
    this.collaboratorInvitationStatusTextView = collaboratorInvitationStatusTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout parameters are not applied and the view is left
   * unattached.
   */
  @NonNull
  public static RecyclerviewCollaboratorInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCollaboratorInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent so the root gets layout parameters, but the inflater never
    // attaches it. The next lines attach it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_collaborator_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups decides which id is reported when several are missing: the avatar
   * first, the status text last.
   */
  @NonNull
  public static RecyclerviewCollaboratorInvitationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.collaboratorInvitationAvatarImageView;
      AvatarImageView collaboratorInvitationAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorInvitationAvatarImageView == null) {
        break missingId;
      }

      id = R.id.collaboratorInvitationNameTextView;
      GalvoToTextView collaboratorInvitationNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorInvitationNameTextView == null) {
        break missingId;
      }

      id = R.id.collaboratorInvitationOptionsImageButton;
      AddPlusButton collaboratorInvitationOptionsImageButton = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorInvitationOptionsImageButton == null) {
        break missingId;
      }

      id = R.id.collaboratorInvitationRoleTextView;
      GalvoToTextView collaboratorInvitationRoleTextView = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorInvitationRoleTextView == null) {
        break missingId;
      }

      id = R.id.collaboratorInvitationStatusTextView;
      GalvoToTextView collaboratorInvitationStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorInvitationStatusTextView == null) {
        break missingId;
      }

      // Reached only with all five views found. The cast assumes the layout's top view is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new RecyclerviewCollaboratorInvitationBinding((ConstraintLayout) rootView, collaboratorInvitationAvatarImageView, collaboratorInvitationNameTextView, collaboratorInvitationOptionsImageButton, collaboratorInvitationRoleTextView, collaboratorInvitationStatusTextView);
    }
    // id still holds the last id tried, which is the missing one; it is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
