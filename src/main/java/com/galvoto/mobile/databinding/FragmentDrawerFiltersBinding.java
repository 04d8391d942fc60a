/*
 * Binds the drawer filters layout to typed fields. The inflate overloads build the view tree and
 * pass its root to bind, which looks up the back button, frame, title and toolbar in that order.
 * It returns the holder only when all four are found. A root that is not a ConstraintLayout fails
 * the cast, and a missing child ends with a NullPointerException naming its id.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class FragmentDrawerFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageButton backButton;

  @NonNull
  public final FrameLayout filtersFrameLayout;

  @NonNull
  public final GalvoToTextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDrawerFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageButton backButton, @NonNull FrameLayout filtersFrameLayout,
      @NonNull GalvoToTextView titleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.filtersFrameLayout = filtersFrameLayout;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawerFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawerFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for layout params;
    // attachment happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_drawer_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawerFiltersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of the lookups decides which id is reported when several views are missing: only
    // the first absent one reaches the exception.
    missingId: {
      id = R.id.backButton;
      GalvoToImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.filtersFrameLayout;
      FrameLayout filtersFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersFrameLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is only cast, never looked up by id, so it has no id check.
      return new FragmentDrawerFiltersBinding((ConstraintLayout) rootView, backButton,
          filtersFrameLayout, titleTextView, toolbar);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
