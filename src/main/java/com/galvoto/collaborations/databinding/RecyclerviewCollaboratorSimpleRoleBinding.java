/*
 * Binds the options button, role text and title text of the collaborator role row. inflate
 * inflates the layout and calls bind. bind returns a binding only when all three ids resolve under
 * the root, and otherwise throws a NullPointerException with the missing id's resource name.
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
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_collaborator_simple_role.
 */
public final class RecyclerviewCollaboratorSimpleRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageButton optionsImageButton;

  @NonNull
  public final GalvoToTextView roleTextView;

  @NonNull
  public final GalvoToTextView titleTextView;

  /**
   * Reached only from bind once every lookup succeeded, so none of the fields is null.
   */
  private RecyclerviewCollaboratorSimpleRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageButton optionsImageButton,
      @NonNull GalvoToTextView roleTextView,
      @NonNull GalvoToTextView titleTextView) {
    this.rootView = rootView;
    this.optionsImageButton = optionsImageButton;
    this.roleTextView = roleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCollaboratorSimpleRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCollaboratorSimpleRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent fails at the addView call below.
    View root = inflater.inflate(R.layout.recyclerview_collaborator_simple_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCollaboratorSimpleRoleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Views are checked in the order options, role, title, so if role and title are both missing
    // the role id is reported.
    missingId: {
      id = R.id.optionsImageButton;
      GalvoToImageButton optionsImageButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsImageButton == null) {
        break missingId;
      }

      id = R.id.roleTextView;
      GalvoToTextView roleTextView = ViewBindings.findChildViewById(rootView, id);
      if (roleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new RecyclerviewCollaboratorSimpleRoleBinding((ConstraintLayout) rootView, optionsImageButton, roleTextView, titleTextView);
    }
    // id holds the id of the failed lookup here, since each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
