/*
 * Binds a small layout holding an album cover image and a CircleView under a ConstraintLayout
 * root. The inflate methods create the view and hand its root to bind. bind looks up the two
 * children in order and throws a NullPointerException naming the first missing id. Otherwise it
 * returns a holder with both views and the root.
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
import com.galvoto.mobile.common.views.CircleView;
import com.galvoto.views.components.basic.GalvoToImageView;

public final class ImageviewAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageView albumCoverImageView;

  @NonNull
  public final CircleView holeView;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private ImageviewAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageView albumCoverImageView, @NonNull CircleView holeView) {
    this.rootView = rootView;
    this.albumCoverImageView = albumCoverImageView;
    this.holeView = holeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageviewAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout attributes are not applied until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageviewAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout parameters and attaches by hand. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.imageview_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageviewAlbumBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // The cover is looked up first, so if both children are missing the message names this id.
      id = R.id.albumCoverImageView;
      GalvoToImageView albumCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (albumCoverImageView == null) {
        break missingId;
      }

      id = R.id.holeView;
      // Requested as CircleView. A view with this id but another class throws ClassCastException
      // at this assignment before the null check runs.
      CircleView holeView = ViewBindings.findChildViewById(rootView, id);
      if (holeView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed.
      return new ImageviewAlbumBinding((ConstraintLayout) rootView, albumCoverImageView, holeView);
    }
    // Reached only by a break, with id holding the missing child's id in "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
