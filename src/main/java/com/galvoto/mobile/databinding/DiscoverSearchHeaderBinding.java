/*
 * Binds the discover_search_header layout, whose root is a MotionLayout. inflate builds the layout
 * and passes its root to bind, which resolves the single text view. bind returns an instance
 * holding both views, or throws with the missing id's name.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class DiscoverSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * Refers to the same MotionLayout as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final MotionLayout discoverSearchContainer;

  @NonNull
  public final GalvoToTextView discoverSearchTextView;

  private DiscoverSearchHeaderBinding(@NonNull MotionLayout rootView,
      @NonNull MotionLayout discoverSearchContainer,
      @NonNull GalvoToTextView discoverSearchTextView) {
    this.rootView = rootView;
    this.discoverSearchContainer = discoverSearchContainer;
    this.discoverSearchTextView = discoverSearchTextView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when asked, so bind gets the layout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.discover_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverSearchHeaderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a wrong root type throws ClassCastException and never
      // reaches the missing-view error.
      MotionLayout discoverSearchContainer = (MotionLayout) rootView;

      id = R.id.discoverSearchTextView;
      GalvoToTextView discoverSearchTextView = ViewBindings.findChildViewById(rootView, id);
      if (discoverSearchTextView == null) {
        break missingId;
      }

      return new DiscoverSearchHeaderBinding((MotionLayout) rootView, discoverSearchContainer,
          discoverSearchTextView);
    }
    // Only the text view lookup can break out, so id here is always R.id.discoverSearchTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
