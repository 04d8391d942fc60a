/*
 * Gives typed access to the player preview layout, whose root is a MotionLayout holding five
 * PlayableImageView children named for the current, previous, next, second-previous and
 * second-next positions. inflate builds the tree from the layout resource and delegates to bind.
 * bind casts the root, looks up the five children by id and throws a NullPointerException naming
 * the first one it cannot find. Instances are built only by bind, and their fields are final.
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
import com.galvoto.mobile.player.views.PlayableImageView;

public final class ViewPlayerPreviewBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * The root itself, not a looked-up child; it is the same object as rootView.
   */
  @NonNull
  public final MotionLayout containerMotionLayout;

  @NonNull
  public final PlayableImageView currentPlayableImageView;

  @NonNull
  public final PlayableImageView nextPlayableImageView;

  @NonNull
  public final PlayableImageView previousPlayableImageView;

  @NonNull
  public final PlayableImageView secondNextPlayableImageView;

  @NonNull
  public final PlayableImageView secondPreviousPlayableImageView;

  /**
   * Private; bind calls it only once all five image views have been found.
   */
  private ViewPlayerPreviewBinding(@NonNull MotionLayout rootView,
      @NonNull MotionLayout containerMotionLayout,
      @NonNull PlayableImageView currentPlayableImageView,
      @NonNull PlayableImageView nextPlayableImageView,
      @NonNull PlayableImageView previousPlayableImageView,
      @NonNull PlayableImageView secondNextPlayableImageView,
      @NonNull PlayableImageView secondPreviousPlayableImageView) {
    this.rootView = rootView;
    this.containerMotionLayout = containerMotionLayout;
    this.currentPlayableImageView = currentPlayableImageView;
    this.nextPlayableImageView = nextPlayableImageView;
    this.previousPlayableImageView = previousPlayableImageView;
    this.secondNextPlayableImageView = secondNextPlayableImageView;
    this.secondPreviousPlayableImageView = secondPreviousPlayableImageView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_player_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException for a missing child id and a ClassCastException if the root is
   * not a MotionLayout or a child has another class.
   */
  @NonNull
  public static ViewPlayerPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any id is set, so a wrong root type fails with ClassCastException
      // before any lookup runs.
      MotionLayout containerMotionLayout = (MotionLayout) rootView;

      // Each lookup stores its id first, so a break leaves id naming the view that was not found;
      // the order here decides which id is reported when several are absent.
      id = R.id.currentPlayableImageView;
      PlayableImageView currentPlayableImageView = ViewBindings.findChildViewById(rootView, id);
      if (currentPlayableImageView == null) {
        break missingId;
      }

      id = R.id.nextPlayableImageView;
      PlayableImageView nextPlayableImageView = ViewBindings.findChildViewById(rootView, id);
      if (nextPlayableImageView == null) {
        break missingId;
      }

      id = R.id.previousPlayableImageView;
      PlayableImageView previousPlayableImageView = ViewBindings.findChildViewById(rootView, id);
      if (previousPlayableImageView == null) {
        break missingId;
      }

      id = R.id.secondNextPlayableImageView;
      PlayableImageView secondNextPlayableImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondNextPlayableImageView == null) {
        break missingId;
      }

      id = R.id.secondPreviousPlayableImageView;
      PlayableImageView secondPreviousPlayableImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondPreviousPlayableImageView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root goes in twice, as rootView and as
      // containerMotionLayout.
      return new ViewPlayerPreviewBinding((MotionLayout) rootView, containerMotionLayout,
          currentPlayableImageView, nextPlayableImageView, previousPlayableImageView,
          secondNextPlayableImageView, secondPreviousPlayableImageView);
    }
    // The message carries the full resource name in package:type/entry form, for example ending in
    // id/nextPlayableImageView when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
