/*
 * Binds the comments header row, whose single required child shows the comment count. inflate
 * builds the layout and passes its root to bind. bind fetches that child by id and wraps it with
 * the root, or throws naming the id if it is absent.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.mobile.common.views.CommentsTextView;

public final class RecyclerviewCommentsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentsTextView numOfCommentsTextView;

  private RecyclerviewCommentsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentsTextView numOfCommentsTextView) {
    this.rootView = rootView;
    this.numOfCommentsTextView = numOfCommentsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCommentsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCommentsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_comments_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCommentsHeaderBinding bind(@NonNull View rootView) {
    CommentsTextView numOfCommentsTextView = ViewBindings.findChildViewById(rootView, R.id.numOfCommentsTextView);
    if (numOfCommentsTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.numOfCommentsTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to ConstraintLayout, so a different root type throws ClassCastException.
    return new RecyclerviewCommentsHeaderBinding((ConstraintLayout) rootView,
        numOfCommentsTextView);
  }
}
