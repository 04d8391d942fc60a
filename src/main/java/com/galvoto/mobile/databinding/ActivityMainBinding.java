/*
 * Holds typed references to the views of the activity_main layout, so callers reach them as fields
 * instead of looking them up by id. Either inflate method builds the layout and hands its root to
 * bind. bind resolves each required child in a fixed order and either returns a fully populated
 * instance or throws, naming the first missing id. An instance only keeps references; it adds no
 * listeners and keeps no other state.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.activities.views.ToolbarHeaderView;
import com.galvoto.mobile.R;
import com.galvoto.views.components.LoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an object exists.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout mainActivityAppBarLayout;

  @NonNull
  public final BottomNavigationView mainActivityBottomNavigation;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout mainActivityCoordinatorLayoutContainer;

  @NonNull
  public final DrawerLayout mainActivityDrawerLayout;

  @NonNull
  public final FrameLayout mainActivityFiltersDrawerContainer;

  @NonNull
  public final ConstraintLayout mainActivityInnerContainer;

  @NonNull
  public final LoadingView mainActivityLoadingView;

  @NonNull
  public final FrameLayout mainActivityMainContainer;

  @NonNull
  public final ConstraintLayout mainActivityOutsideContainer;

  @NonNull
  public final FrameLayout mainActivityPlayerSlideContainer;

  @NonNull
  public final SlidingUpPanelLayout mainActivitySlidingUpPanelLayout;

  @NonNull
  public final Toolbar mainActivityToolbar;

  @NonNull
  public final ToolbarHeaderView mainActivityToolbarHeaderView;

  /**
   * Stores the references as given, without checks, because bind has already verified each one.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout mainActivityAppBarLayout,
      @NonNull BottomNavigationView mainActivityBottomNavigation,
      @NonNull CoordinatorLayout mainActivityCoordinatorLayoutContainer,
      @NonNull DrawerLayout mainActivityDrawerLayout,
      @NonNull FrameLayout mainActivityFiltersDrawerContainer,
      @NonNull ConstraintLayout mainActivityInnerContainer,
      @NonNull LoadingView mainActivityLoadingView, @NonNull FrameLayout mainActivityMainContainer,
      @NonNull ConstraintLayout mainActivityOutsideContainer,
      @NonNull FrameLayout mainActivityPlayerSlideContainer,
      @NonNull SlidingUpPanelLayout mainActivitySlidingUpPanelLayout,
      @NonNull Toolbar mainActivityToolbar, @NonNull ToolbarHeaderView mainActivityToolbarHeaderView) {
    this.rootView = rootView;
    this.mainActivityAppBarLayout = mainActivityAppBarLayout;
    this.mainActivityBottomNavigation = mainActivityBottomNavigation;
    this.mainActivityCoordinatorLayoutContainer = mainActivityCoordinatorLayoutContainer;
    this.mainActivityDrawerLayout = mainActivityDrawerLayout;
    this.mainActivityFiltersDrawerContainer = mainActivityFiltersDrawerContainer;
    this.mainActivityInnerContainer = mainActivityInnerContainer;
    this.mainActivityLoadingView = mainActivityLoadingView;
    this.mainActivityMainContainer = mainActivityMainContainer;
    this.mainActivityOutsideContainer = mainActivityOutsideContainer;
    this.mainActivityPlayerSlideContainer = mainActivityPlayerSlideContainer;
    this.mainActivitySlidingUpPanelLayout = mainActivitySlidingUpPanelLayout;
    this.mainActivityToolbar = mainActivityToolbar;
    this.mainActivityToolbarHeaderView = mainActivityToolbarHeaderView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout parameters from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is used for the root's layout parameters even when attachToParent is false;
   * attachToParent true requires a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand afterwards, so bind gets the layout root;
    // LayoutInflater would return the parent instead when attaching.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw here, after root has already been added to parent.
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout, or the casts below throw ClassCastException; each listed
   * id must be present somewhere below it.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Checks run in field order and stop at the first absent view. For example, if the drawer
    // layout is missing, id holds R.id.mainActivityDrawerLayout when the block is left, and the
    // remaining nine lookups are skipped.
    missingId: {
      id = R.id.mainActivityAppBarLayout;
      // The generic result is assigned without an explicit cast, so a view with this id but
      // another type throws ClassCastException here instead of breaking out.
      AppBarLayout mainActivityAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityAppBarLayout == null) {
        break missingId;
      }

      id = R.id.mainActivityBottomNavigation;
      BottomNavigationView mainActivityBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityBottomNavigation == null) {
        break missingId;
      }

      // The container needs no lookup because it is the root itself; id is left unchanged, since
      // no break follows before the next assignment.
      CoordinatorLayout mainActivityCoordinatorLayoutContainer = (CoordinatorLayout) rootView;

      id = R.id.mainActivityDrawerLayout;
      DrawerLayout mainActivityDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityDrawerLayout == null) {
        break missingId;
      }

      id = R.id.mainActivityFiltersDrawerContainer;
      FrameLayout mainActivityFiltersDrawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityFiltersDrawerContainer == null) {
        break missingId;
      }

      id = R.id.mainActivityInnerContainer;
      ConstraintLayout mainActivityInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityInnerContainer == null) {
        break missingId;
      }

      id = R.id.mainActivityLoadingView;
      LoadingView mainActivityLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityLoadingView == null) {
        break missingId;
      }

      id = R.id.mainActivityMainContainer;
      FrameLayout mainActivityMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityMainContainer == null) {
        break missingId;
      }

      id = R.id.mainActivityOutsideContainer;
      ConstraintLayout mainActivityOutsideContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityOutsideContainer == null) {
        break missingId;
      }

      id = R.id.mainActivityPlayerSlideContainer;
      FrameLayout mainActivityPlayerSlideContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityPlayerSlideContainer == null) {
        break missingId;
      }

      id = R.id.mainActivitySlidingUpPanelLayout;
      SlidingUpPanelLayout mainActivitySlidingUpPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainActivitySlidingUpPanelLayout == null) {
        break missingId;
      }

      id = R.id.mainActivityToolbar;
      Toolbar mainActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityToolbar == null) {
        break missingId;
      }

      id = R.id.mainActivityToolbarHeaderView;
      ToolbarHeaderView mainActivityToolbarHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityToolbarHeaderView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; rootView is cast again for the root field,
      // giving the same object as the container.
      return new ActivityMainBinding((CoordinatorLayout) rootView, mainActivityAppBarLayout,
          mainActivityBottomNavigation, mainActivityCoordinatorLayoutContainer,
          mainActivityDrawerLayout, mainActivityFiltersDrawerContainer, mainActivityInnerContainer,
          mainActivityLoadingView, mainActivityMainContainer, mainActivityOutsideContainer,
          mainActivityPlayerSlideContainer, mainActivitySlidingUpPanelLayout, mainActivityToolbar,
          mainActivityToolbarHeaderView);
    }
    // Reached only after a break, so id is the missing view's id. getResourceName gives its full
    // package:type/entry name, which ends in id/mainActivityToolbar when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
