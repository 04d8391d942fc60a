/*
 * Binds the placeholder_carousel_tracks layout and exposes only its LinearLayout root, with no
 * child views. inflate inflates the layout and passes it to bind, which checks the argument and
 * casts it.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvoto.mobile.R;

public final class PlaceholderCarouselTracksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlaceholderCarouselTracksBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderCarouselTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderCarouselTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.placeholder_carousel_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderCarouselTracksBinding bind(@NonNull View rootView) {
    // With no child lookups there is no other step that would fail early on null, so this check
    // gives a clear message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new PlaceholderCarouselTracksBinding((LinearLayout) rootView);
  }
}
