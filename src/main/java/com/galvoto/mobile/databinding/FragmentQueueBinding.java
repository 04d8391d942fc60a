/*
 * Binds the player queue layout. The inflate overloads build the tree, and bind resolves the
 * recycler view, toolbar and toolbar title, reusing the ConstraintLayout root as the background
 * field. A missing child stops binding with a NullPointerException naming its id, so the layout
 * must keep these ids.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class FragmentQueueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fragmentRecyclerView;

  /**
   * Same object as the root; bind obtains it by a cast, not by id.
   */
  @NonNull
  public final ConstraintLayout playerQueueBackground;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final GalvoToTextView toolbarTitleTextView;

  private FragmentQueueBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentRecyclerView,
      @NonNull ConstraintLayout playerQueueBackground, @NonNull Toolbar toolbar,
      @NonNull GalvoToTextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.playerQueueBackground = playerQueueBackground;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueueBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragmentRecyclerView;
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      // Placed between lookups but has no id, so it never triggers a break; only the cast can
      // fail, with ClassCastException.
      ConstraintLayout playerQueueBackground = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTextView;
      GalvoToTextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // Reached only if the recycler view, toolbar and title were all found.
      return new FragmentQueueBinding((ConstraintLayout) rootView, fragmentRecyclerView,
          playerQueueBackground, toolbar, toolbarTitleTextView);
    }
    // id is whatever the failing lookup set, for example R.id.toolbar when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
