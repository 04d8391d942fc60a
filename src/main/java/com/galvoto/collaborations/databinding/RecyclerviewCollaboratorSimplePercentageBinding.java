/*
 * Binds the avatar, options button, percentage text and title text of the collaborator percentage
 * row to fields. bind looks each one up by id under the root and builds the binding only when all
 * four are present. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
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
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_collaborator_simple_percentage.
 */
public final class RecyclerviewCollaboratorSimplePercentageBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView formAvatarImageView;

  @NonNull
  public final GalvoToImageButton optionsImageButton;

  @NonNull
  public final GalvoToTextView percentageTextView;

  @NonNull
  public final GalvoToTextView titleTextView;

  private RecyclerviewCollaboratorSimplePercentageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView formAvatarImageView,
      @NonNull GalvoToImageButton optionsImageButton,
      @NonNull GalvoToTextView percentageTextView,
      @NonNull GalvoToTextView titleTextView) {
    this.rootView = rootView;
    this.formAvatarImageView = formAvatarImageView;
    this.optionsImageButton = optionsImageButton;
    this.percentageTextView = percentageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCollaboratorSimplePercentageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root's XML layout parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCollaboratorSimplePercentageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, the root is added to
    // parent below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.recyclerview_collaborator_simple_percentage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCollaboratorSimplePercentageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order avatar, options, percentage, title. The first null stops the search
    // and leaves its id in id.
    missingId: {
      id = R.id.formAvatarImageView;
      AvatarImageView formAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (formAvatarImageView == null) {
        break missingId;
      }

      id = R.id.optionsImageButton;
      GalvoToImageButton optionsImageButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsImageButton == null) {
        break missingId;
      }

      id = R.id.percentageTextView;
      GalvoToTextView percentageTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentageTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All four views were found. The root is cast to ConstraintLayout, which fails with
      // ClassCastException for any other root type.
      return new RecyclerviewCollaboratorSimplePercentageBinding((ConstraintLayout) rootView, formAvatarImageView, optionsImageButton, percentageTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
