/*
 * Binds the options button and title text of the simple collaborator row, rooted at a
 * ConstraintLayout. inflate hands the inflated root to bind, which fails with a
 * NullPointerException naming the first id it cannot find.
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
 * Holds the views of R.layout.recyclerview_collaborator_simple.
 */
public final class RecyclerviewCollaboratorSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageButton optionsImageButton;

  @NonNull
  public final GalvoToTextView titleTextView;

  /**
   * Called only from bind, after both views were found.
   */
  private RecyclerviewCollaboratorSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageButton optionsImageButton,
      @NonNull GalvoToTextView titleTextView) {
    this.rootView = rootView;
    this.optionsImageButton = optionsImageButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCollaboratorSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCollaboratorSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. When attachToParent is true, parent must be non-null
    // because the root is then added to it below.
    View root = inflater.inflate(R.layout.recyclerview_collaborator_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCollaboratorSimpleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The options button is checked before the title, so with both missing the error names the
    // button.
    missingId: {
      id = R.id.optionsImageButton;
      GalvoToImageButton optionsImageButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsImageButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout.
      return new RecyclerviewCollaboratorSimpleBinding((ConstraintLayout) rootView, optionsImageButton, titleTextView);
    }
    // Turns the failing id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
