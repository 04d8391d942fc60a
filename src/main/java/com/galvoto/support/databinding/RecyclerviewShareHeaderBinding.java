/*
 * Binds the share header row layout. inflate creates the views and defers to bind. bind resolves
 * the avatar image view and the two text views by id, then returns them together with the root.
 * The root is exposed twice, through getRoot() and through shareHeaderContainer, and both are the
 * same ConstraintLayout object. bind either returns a binding with every field set or throws.
 */
package com.galvoto.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.support.R;

/**
 * Holds the views of R.layout.recyclerview_share_header.
 */
public final class RecyclerviewShareHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so it is the very object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout shareHeaderContainer;

  @NonNull
  public final AvatarImageView shareHeaderImageView;

  @NonNull
  public final GalvoToTextView shareHeaderSubtitleTextView;

  @NonNull
  public final GalvoToTextView shareHeaderTitleTextView;

  /**
   * Private; only bind calls it, after every child view has been found.
   */
  private RecyclerviewShareHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout shareHeaderContainer,
      @NonNull AvatarImageView shareHeaderImageView,
      @NonNull GalvoToTextView shareHeaderSubtitleTextView,
      @NonNull GalvoToTextView shareHeaderTitleTextView) {
    this.rootView = rootView;
    this.shareHeaderContainer = shareHeaderContainer;
    this.shareHeaderImageView = shareHeaderImageView;
    this.shareHeaderSubtitleTextView = shareHeaderSubtitleTextView;
    this.shareHeaderTitleTextView = shareHeaderTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewShareHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewShareHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added by hand below when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.recyclerview_share_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewShareHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all children are present.
      ConstraintLayout shareHeaderContainer = (ConstraintLayout) rootView;

      // Children are searched below rootView in field order, and id tracks the current one. If all
      // three are absent, the message names the image view.
      id = R.id.shareHeaderImageView;
      AvatarImageView shareHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareHeaderImageView == null) {
        break missingId;
      }

      id = R.id.shareHeaderSubtitleTextView;
      GalvoToTextView shareHeaderSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareHeaderSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.shareHeaderTitleTextView;
      GalvoToTextView shareHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareHeaderTitleTextView == null) {
        break missingId;
      }

      return new RecyclerviewShareHeaderBinding((ConstraintLayout) rootView, shareHeaderContainer, shareHeaderImageView, shareHeaderSubtitleTextView, shareHeaderTitleTextView);
    }
    // Resolves the int id to its package:type/entry name so the NullPointerException says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
