/*
 * Binds a writer-collaborator list row: the root ConstraintLayout, a more-options button and a
 * PublishingItemView. inflate(inflater) delegates with no parent; the three-argument inflate
 * inflates detached, optionally adds the result to parent, and hands the root to bind. bind looks
 * the two children up in order and builds the binding only when both are present.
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
import com.galvoto.collaborations.views.PublishingItemView;
import com.galvoto.views.components.basic.GalvoToButton;

/**
 * Holds the views of R.layout.recyclerview_writer_collaborator.
 */
public final class RecyclerviewWriterCollaboratorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton moreOptionsButton;

  /**
   * PublishingItemView inflates its own content when it is constructed, so inflating this row also
   * builds the avatar, name, role and percent views inside it.
   */
  @NonNull
  public final PublishingItemView publishingItemView;

  private RecyclerviewWriterCollaboratorBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton moreOptionsButton,
      @NonNull PublishingItemView publishingItemView) {
    this.rootView = rootView;
    this.moreOptionsButton = moreOptionsButton;
    this.publishingItemView = publishingItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewWriterCollaboratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewWriterCollaboratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_writer_collaborator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewWriterCollaboratorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The button is checked first, so if both views are absent the exception names
    // moreOptionsButton.
    missingId: {
      id = R.id.moreOptionsButton;
      GalvoToButton moreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsButton == null) {
        break missingId;
      }

      id = R.id.publishingItemView;
      PublishingItemView publishingItemView = ViewBindings.findChildViewById(rootView, id);
      if (publishingItemView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root itself must be a ConstraintLayout.
      return new RecyclerviewWriterCollaboratorBinding((ConstraintLayout) rootView, moreOptionsButton, publishingItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
