/*
 * Holds typed references to the views of the discover screen layout, so callers can skip repeated
 * id lookups. Either inflate overload builds the view tree from the layout and hands its root to
 * bind. bind can also wrap a tree inflated elsewhere; it resolves each required child by id and
 * builds the immutable holder. A missing child aborts binding with a NullPointerException naming
 * that id, and a root that is not a CoordinatorLayout fails the cast.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final GalvoToTextView discoverSearchTextView;

  @NonNull
  public final SwipeRefreshLayout fragmentRecyclerPullRefresh;

  @NonNull
  public final RecyclerView fragmentRecyclerView;

  /**
   * Same object as the root view; bind casts the root instead of looking it up by id.
   */
  @NonNull
  public final CoordinatorLayout fragmentRecyclerViewContainer;

  @NonNull
  public final MotionLayout fragmentRecyclerViewMotionLayout;

  @NonNull
  public final FrameLayout frame;

  private FragmentDiscoverBinding(@NonNull CoordinatorLayout rootView,
      @NonNull GalvoToTextView discoverSearchTextView,
      @NonNull SwipeRefreshLayout fragmentRecyclerPullRefresh,
      @NonNull RecyclerView fragmentRecyclerView,
      @NonNull CoordinatorLayout fragmentRecyclerViewContainer,
      @NonNull MotionLayout fragmentRecyclerViewMotionLayout, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.discoverSearchTextView = discoverSearchTextView;
    this.fragmentRecyclerPullRefresh = fragmentRecyclerPullRefresh;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.fragmentRecyclerViewContainer = fragmentRecyclerViewContainer;
    this.fragmentRecyclerViewMotionLayout = fragmentRecyclerViewMotionLayout;
    this.frame = frame;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without layout params from a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving attachment to the step below; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the view that
    // was not found, and the views found before the break are dropped.
    missingId: {
      id = R.id.discoverSearchTextView;
      GalvoToTextView discoverSearchTextView = ViewBindings.findChildViewById(rootView, id);
      if (discoverSearchTextView == null) {
        break missingId;
      }

      id = R.id.fragmentRecyclerPullRefresh;
      SwipeRefreshLayout fragmentRecyclerPullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerPullRefresh == null) {
        break missingId;
      }

      id = R.id.fragmentRecyclerView;
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      // No lookup here, because the container is the root itself: this step can never break out,
      // and a root of another type fails with ClassCastException instead.
      CoordinatorLayout fragmentRecyclerViewContainer = (CoordinatorLayout) rootView;

      id = R.id.fragmentRecyclerViewMotionLayout;
      MotionLayout fragmentRecyclerViewMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerViewMotionLayout == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      return new FragmentDiscoverBinding((CoordinatorLayout) rootView, discoverSearchTextView,
          fragmentRecyclerPullRefresh, fragmentRecyclerView, fragmentRecyclerViewContainer,
          fragmentRecyclerViewMotionLayout, frame);
    }
    // Reached only through a break; getResourceName turns the int id into its "package:type/entry"
    // form for the message, so a missing fragmentRecyclerView is reported by that name even if
    // later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
