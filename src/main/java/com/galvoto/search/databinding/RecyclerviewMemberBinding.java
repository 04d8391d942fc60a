/*
 * Binds the member row layout, a ConstraintLayout root with an avatar image and a name text, to
 * typed fields. inflate always goes through bind. bind fills the fields only when both children
 * are found by id, so a built binding never holds a null view.
 */
package com.galvoto.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.search.R;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_member.
 */
public final class RecyclerviewMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageView memberAvatarImageView;

  @NonNull
  public final GalvoToTextView memberNameTextView;

  private RecyclerviewMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageView memberAvatarImageView,
      @NonNull GalvoToTextView memberNameTextView) {
    this.rootView = rootView;
    this.memberAvatarImageView = memberAvatarImageView;
    this.memberNameTextView = memberNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the row is neither measured against nor added to any container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The row is added with addView afterwards,
    // which needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.recyclerview_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The avatar is looked up first. If both children are missing, the error names
    // memberAvatarImageView.
    missingId: {
      id = R.id.memberAvatarImageView;
      // findChildViewById is generic, so a view of another type under this id fails with
      // ClassCastException at this assignment.
      GalvoToImageView memberAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatarImageView == null) {
        break missingId;
      }

      id = R.id.memberNameTextView;
      GalvoToTextView memberNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (memberNameTextView == null) {
        break missingId;
      }

      return new RecyclerviewMemberBinding((ConstraintLayout) rootView, memberAvatarImageView, memberNameTextView);
    }
    // getResourceName yields the package:type/entry form of the id, e.g. ending in
    // id/memberNameTextView when only the name text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
