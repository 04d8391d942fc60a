/*
 * Binds the filter selector row layout, which holds an action image, a title text, a value text
 * and a container. inflate builds the tree and passes its root to bind. bind looks up the four
 * views below the root in a fixed order and keeps them with the root, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.galvoto.filters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.filters.R;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_filter_selector.
 */
public final class RecyclerviewFilterSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageView filterActionImageView;

  @NonNull
  public final GalvoToTextView filterSelectorTextView;

  @NonNull
  public final GalvoToTextView filterSelectorValueTextView;

  @NonNull
  public final ConstraintLayout filterSelectorViewContainer;

  /**
   * Private: bind is the only path to an instance, and it calls this only after all four lookups
   * succeed.
   */
  private RecyclerviewFilterSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageView filterActionImageView,
      @NonNull GalvoToTextView filterSelectorTextView,
      @NonNull GalvoToTextView filterSelectorValueTextView,
      @NonNull ConstraintLayout filterSelectorViewContainer) {
    this.rootView = rootView;
    this.filterActionImageView = filterActionImageView;
    this.filterSelectorTextView = filterSelectorTextView;
    this.filterSelectorValueTextView = filterSelectorValueTextView;
    this.filterSelectorViewContainer = filterSelectorViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFilterSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent, so whoever adds the view later
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFilterSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root rather than the parent. With
    // a parent, the root still gets params built from the parent's type, and passing true with a
    // null parent makes addView below throw.
    View root = inflater.inflate(R.layout.recyclerview_filter_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFilterSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. If both
      // the action image and the value text are absent, only filterActionImageView is named.
      id = R.id.filterActionImageView;
      GalvoToImageView filterActionImageView = ViewBindings.findChildViewById(rootView, id);
      if (filterActionImageView == null) {
        break missingId;
      }

      id = R.id.filterSelectorTextView;
      GalvoToTextView filterSelectorTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterSelectorTextView == null) {
        break missingId;
      }

      id = R.id.filterSelectorValueTextView;
      GalvoToTextView filterSelectorValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterSelectorValueTextView == null) {
        break missingId;
      }

      id = R.id.filterSelectorViewContainer;
      ConstraintLayout filterSelectorViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterSelectorViewContainer == null) {
        break missingId;
      }

      return new RecyclerviewFilterSelectorBinding((ConstraintLayout) rootView, filterActionImageView, filterSelectorTextView, filterSelectorValueTextView, filterSelectorViewContainer);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into the
    // package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
