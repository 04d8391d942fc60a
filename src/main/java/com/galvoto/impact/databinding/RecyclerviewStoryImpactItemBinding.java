/*
 * Binds the views of one impact story slide. inflate builds the layout and hands its root to bind,
 * which finds the three Lottie animation views (dummyFeedLottieAnimationView,
 * dummyStoryLottieAnimationView and lottieAnimationView) and the container by id, then returns
 * them with the root in one binding. Because bind throws instead of returning a partial binding,
 * all four fields are non-null. The root is cast to ConstraintLayout, so the layout must have one
 * at its top.
 */
package com.galvoto.impact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galvoto.impact.R;

/**
 * Holds the views of R.layout.recyclerview_story_impact_item.
 */
public final class RecyclerviewStoryImpactItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView dummyFeedLottieAnimationView;

  @NonNull
  public final LottieAnimationView dummyStoryLottieAnimationView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ConstraintLayout storyImpactItemContainer;

  private RecyclerviewStoryImpactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView dummyFeedLottieAnimationView,
      @NonNull LottieAnimationView dummyStoryLottieAnimationView,
      @NonNull LottieAnimationView lottieAnimationView,
      @NonNull ConstraintLayout storyImpactItemContainer) {
    this.rootView = rootView;
    this.dummyFeedLottieAnimationView = dummyFeedLottieAnimationView;
    this.dummyStoryLottieAnimationView = dummyStoryLottieAnimationView;
    this.lottieAnimationView = lottieAnimationView;
    this.storyImpactItemContainer = storyImpactItemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewStoryImpactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewStoryImpactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when attachToParent is true, in
    // which case a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.recyclerview_story_impact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewStoryImpactItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so breaking out leaves it on the first absent view. The lookup
    // order decides which id is reported when several are missing.
    missingId: {
      // findChildViewById searches only the descendants of rootView and gives null when none has
      // the id.
      id = R.id.dummyFeedLottieAnimationView;
      LottieAnimationView dummyFeedLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (dummyFeedLottieAnimationView == null) {
        break missingId;
      }

      id = R.id.dummyStoryLottieAnimationView;
      LottieAnimationView dummyStoryLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (dummyStoryLottieAnimationView == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.storyImpactItemContainer;
      ConstraintLayout storyImpactItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyImpactItemContainer == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new RecyclerviewStoryImpactItemBinding((ConstraintLayout) rootView, dummyFeedLottieAnimationView, dummyStoryLottieAnimationView, lottieAnimationView, storyImpactItemContainer);
    }
    // The resource name, in the form package:id/name, shows in the message which view the layout
    // lacks; binding a layout without it fails here at once rather than on later field use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
