/*
 * Binds the six child views of the collaborator invite card layout, whose root is a LinearLayout,
 * to typed fields. inflate builds the view tree and passes its root to bind. bind looks each view
 * up by id in a fixed order and returns a binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package com.galvoto.collaborations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvoto.collaborations.R;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.ItemInfoView;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.views.components.figma.SimpleMusicianLabelView;

/**
 * Binding for recyclerview_invite_collaborator_card.
 */
public final class RecyclerviewInviteCollaboratorCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other views are exposed as public final fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemInfoView collaboratorInviteCardInfoView;

  @NonNull
  public final AvatarImageView collaboratorInviteOwnerImageView;

  @NonNull
  public final SimpleMusicianLabelView collaboratorInviteOwnerNameTextView;

  @NonNull
  public final GalvoToTextView collaboratorInviteRoleValueTextView;

  @NonNull
  public final GalvoToButton collaboratorInviteDeclineButton;

  @NonNull
  public final GalvoToButton collaboratorInviteAcceptButton;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private RecyclerviewInviteCollaboratorCardBinding(@NonNull LinearLayout rootView, @NonNull ItemInfoView collaboratorInviteCardInfoView, @NonNull AvatarImageView collaboratorInviteOwnerImageView, @NonNull SimpleMusicianLabelView collaboratorInviteOwnerNameTextView, @NonNull GalvoToTextView collaboratorInviteRoleValueTextView, @NonNull GalvoToButton collaboratorInviteDeclineButton, @NonNull GalvoToButton collaboratorInviteAcceptButton) {
    this.rootView = rootView;
    this.collaboratorInviteCardInfoView = collaboratorInviteCardInfoView;
    this.collaboratorInviteOwnerImageView = collaboratorInviteOwnerImageView;
    this.collaboratorInviteOwnerNameTextView = collaboratorInviteOwnerNameTextView;
    this.collaboratorInviteRoleValueTextView = collaboratorInviteRoleValueTextView;
    this.collaboratorInviteDeclineButton = collaboratorInviteDeclineButton;
    this.collaboratorInviteAcceptButton = collaboratorInviteAcceptButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewInviteCollaboratorCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewInviteCollaboratorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching happens below only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.recyclerview_invite_collaborator_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewInviteCollaboratorCardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed one it still names the view that was not found.
    int id;
    // A labelled block: break missingId jumps past the return to the error code and skips the
    // remaining lookups.
    missingId: {
      // Lookups run from the info view to the accept button, so the id reported is the earliest
      // missing one in that order.
      id = R.id.collaboratorInviteCardInfoView;
      ItemInfoView collaboratorInviteCardInfoView = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorInviteCardInfoView == null) {
        break missingId;
      }

      id = R.id.collaboratorInviteOwnerImageView;
      AvatarImageView collaboratorInviteOwnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorInviteOwnerImageView == null) {
        break missingId;
      }

      id = R.id.collaboratorInviteOwnerNameTextView;
      SimpleMusicianLabelView collaboratorInviteOwnerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorInviteOwnerNameTextView == null) {
        break missingId;
      }

      id = R.id.collaboratorInviteRoleValueTextView;
      GalvoToTextView collaboratorInviteRoleValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorInviteRoleValueTextView == null) {
        break missingId;
      }

      id = R.id.collaboratorInviteDeclineButton;
      GalvoToButton collaboratorInviteDeclineButton = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorInviteDeclineButton == null) {
        break missingId;
      }

      id = R.id.collaboratorInviteAcceptButton;
      GalvoToButton collaboratorInviteAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorInviteAcceptButton == null) {
        break missingId;
      }

      // Reached only with all six views found. The cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new RecyclerviewInviteCollaboratorCardBinding((LinearLayout) rootView, collaboratorInviteCardInfoView, collaboratorInviteOwnerImageView, collaboratorInviteOwnerNameTextView, collaboratorInviteRoleValueTextView, collaboratorInviteDeclineButton, collaboratorInviteAcceptButton);
    }
    // Resolves the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
