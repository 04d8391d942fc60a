/*
 * Binds the fragment_free_download layout, whose root ConstraintLayout holds a FrameLayout child
 * looked up as containerLayout. inflate creates the tree and bind finds that child, reusing the
 * root as freeDownloadLayout, before building the instance through the private constructor.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;

public final class FragmentFreeDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ConstraintLayout freeDownloadLayout;

  private FragmentFreeDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull ConstraintLayout freeDownloadLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.freeDownloadLayout = freeDownloadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_free_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.containerLayout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The cast follows the lookup, so a missing containerLayout is reported before a wrong root
      // type would throw ClassCastException.
      ConstraintLayout freeDownloadLayout = (ConstraintLayout) rootView;

      return new FragmentFreeDownloadBinding((ConstraintLayout) rootView, containerLayout,
          freeDownloadLayout);
    }
    // containerLayout is the only lookup, so id can only name that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
