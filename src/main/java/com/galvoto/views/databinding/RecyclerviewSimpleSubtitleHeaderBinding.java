/*
 * Binds the views of the subtitle header layout to typed fields so callers reach them without
 * repeated lookups. The one-argument inflate delegates to the three-argument one, which builds the
 * layout and hands its root to bind; callers holding an existing view call bind directly. bind
 * looks up the container and then the text view, and throws a NullPointerException naming the
 * first id it cannot find. Instances only hold view references.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.R;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_simple_subtitle_header.
 */
public final class RecyclerviewSimpleSubtitleHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout simpleSubtitleContainer;

  @NonNull
  public final GalvoToTextView simpleSubtitleTextView;

  private RecyclerviewSimpleSubtitleHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout simpleSubtitleContainer,
      @NonNull GalvoToTextView simpleSubtitleTextView) {
    this.rootView = rootView;
    this.simpleSubtitleContainer = simpleSubtitleContainer;
    this.simpleSubtitleTextView = simpleSubtitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSimpleSubtitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSimpleSubtitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, not parent, and that
    // root is what bind must receive; parent still supplies layout params.
    View root = inflater.inflate(R.layout.recyclerview_simple_subtitle_header, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSimpleSubtitleHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.simpleSubtitleContainer;
      ConstraintLayout simpleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleSubtitleContainer == null) {
        break missingId;
      }

      id = R.id.simpleSubtitleTextView;
      GalvoToTextView simpleSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (simpleSubtitleTextView == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new RecyclerviewSimpleSubtitleHeaderBinding((ConstraintLayout) rootView, simpleSubtitleContainer, simpleSubtitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
