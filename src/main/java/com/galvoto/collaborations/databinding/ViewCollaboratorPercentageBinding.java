/*
 * Binds the collaborator-percentage layout: a root ConstraintLayout and two text views, a label
 * and a value. Either inflate overload produces the view and passes it to bind, which resolves
 * both text views by id and wraps them with the root. A missing view aborts with a
 * NullPointerException carrying its resource name. The fields are final and set once in the
 * private constructor, so a binding refers to the views of one inflated tree.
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
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_collaborator_percentage.
 */
public final class ViewCollaboratorPercentageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView collaboratorPercentageLabelTextView;

  @NonNull
  public final GalvoToTextView collaboratorPercentageValueTextView;

  private ViewCollaboratorPercentageBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView collaboratorPercentageLabelTextView,
      @NonNull GalvoToTextView collaboratorPercentageValueTextView) {
    this.rootView = rootView;
    this.collaboratorPercentageLabelTextView = collaboratorPercentageLabelTextView;
    this.collaboratorPercentageValueTextView = collaboratorPercentageValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollaboratorPercentageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollaboratorPercentageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is off lets the inflater apply the parent's layout params to
    // the root without adding it; adding happens only in the branch below.
    View root = inflater.inflate(R.layout.view_collaborator_percentage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollaboratorPercentageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches below rootView, so the label and value must be descendants of
      // the root.
      id = R.id.collaboratorPercentageLabelTextView;
      GalvoToTextView collaboratorPercentageLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorPercentageLabelTextView == null) {
        break missingId;
      }

      id = R.id.collaboratorPercentageValueTextView;
      GalvoToTextView collaboratorPercentageValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorPercentageValueTextView == null) {
        break missingId;
      }

      return new ViewCollaboratorPercentageBinding((ConstraintLayout) rootView, collaboratorPercentageLabelTextView, collaboratorPercentageValueTextView);
    }
    // Reached only after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
