/*
 * Binds a section layout with title, description and show-all text views, none of which is the
 * root. bind resolves the three children in the order description, show-all, title, and throws on
 * the first absent one. The root is cast to ConstraintLayout only when the holder is constructed.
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
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewMediaAboutBinding implements ViewBinding {
  /**
   * Held privately and reached only through getRoot; no public field exposes the root in this
   * binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView mediaAboutDescriptionTextView;

  @NonNull
  public final GalvoToTextView mediaAboutShowAllTextView;

  @NonNull
  public final GalvoToTextView mediaAboutTitleTextView;

  private RecyclerviewMediaAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView mediaAboutDescriptionTextView,
      @NonNull GalvoToTextView mediaAboutShowAllTextView,
      @NonNull GalvoToTextView mediaAboutTitleTextView) {
    this.rootView = rootView;
    this.mediaAboutDescriptionTextView = mediaAboutDescriptionTextView;
    this.mediaAboutShowAllTextView = mediaAboutShowAllTextView;
    this.mediaAboutTitleTextView = mediaAboutTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewMediaAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the returned root has no parent until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewMediaAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_media_about, parent, false);
    // root is the layout's own top view because the inflater was told not to attach, and bind
    // needs that top view. Had the inflater attached the view, it would have returned the parent
    // instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewMediaAboutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // No cast comes before the lookups here, so an absent child is reported even when the root
      // is not a ConstraintLayout.
      id = R.id.mediaAboutDescriptionTextView;
      GalvoToTextView mediaAboutDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaAboutDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.mediaAboutShowAllTextView;
      GalvoToTextView mediaAboutShowAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaAboutShowAllTextView == null) {
        break missingId;
      }

      id = R.id.mediaAboutTitleTextView;
      GalvoToTextView mediaAboutTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaAboutTitleTextView == null) {
        break missingId;
      }

      // The cast is the last step: a root of another class with all three children present throws
      // ClassCastException here.
      return new RecyclerviewMediaAboutBinding((ConstraintLayout) rootView,
          mediaAboutDescriptionTextView, mediaAboutShowAllTextView, mediaAboutTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
