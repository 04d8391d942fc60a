/*
 * Binds the RecyclerView of the tags layout to a typed field, with a FrameLayout root. inflate
 * builds the layout and hands its root to bind. bind finds the RecyclerView among the root's
 * children and returns a new instance, or throws a NullPointerException naming the missing id. No
 * adapter or layout manager is set here; the binding only holds the references.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.galvoto.views.R;

/**
 * Holds the views of R.layout.recyclerview_tags.
 */
public final class RecyclerviewTagsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  private RecyclerviewTagsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView tagsRecyclerView) {
    this.rootView = rootView;
    this.tagsRecyclerView = tagsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself, which bind casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.recyclerview_tags, parent, false);
    // True only with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewTagsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tagsRecyclerView;
      // Searches inside the root's children only.
      RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      return new RecyclerviewTagsBinding((FrameLayout) rootView, tagsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
