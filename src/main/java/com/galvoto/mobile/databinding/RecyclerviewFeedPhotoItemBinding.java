/*
 * Binds the recyclerview_feed_photo_item layout, exposing a feed header and a photo item view.
 * Callers either inflate the layout through this class or pass an existing root to bind. Either
 * way, bind must find both children or it throws, naming the first missing id.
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
import com.galvoto.mobile.common.views.FeedItemHeaderView;
import com.galvoto.mobile.common.views.PhotoItemView;

public final class RecyclerviewFeedPhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeedItemHeaderView photoHeader;

  @NonNull
  public final PhotoItemView photoItemView;

  private RecyclerviewFeedPhotoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeedItemHeaderView photoHeader, @NonNull PhotoItemView photoItemView) {
    this.rootView = rootView;
    this.photoHeader = photoHeader;
    this.photoItemView = photoItemView;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFeedPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the layout's root are ignored, because there is
    // no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFeedPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_feed_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFeedPhotoItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.photoHeader;
      FeedItemHeaderView photoHeader = ViewBindings.findChildViewById(rootView, id);
      if (photoHeader == null) {
        break missingId;
      }

      id = R.id.photoItemView;
      PhotoItemView photoItemView = ViewBindings.findChildViewById(rootView, id);
      if (photoItemView == null) {
        break missingId;
      }

      // The root is cast only here, after both children were found. A root of another type
      // therefore fails with ClassCastException, not with the missing-view error.
      return new RecyclerviewFeedPhotoItemBinding((ConstraintLayout) rootView, photoHeader,
          photoItemView);
    }
    // id is still the value from the last failed lookup, so the message names photoHeader or
    // photoItemView, whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
