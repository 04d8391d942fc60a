/*
 * Binds the player layout, whose MotionLayout root holds a gradient background, a full player and
 * a mini player. The inflate overloads build the tree and pass its root to bind. bind finds the
 * three children by id in order, reuses the root as the container field, and throws naming the
 * first missing id.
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
import com.galvoto.mobile.player.views.FullPlayerView;
import com.galvoto.playerviews.views.MiniPlayerView;
import com.galvoto.views.components.gradient.FullscreenColorLayerGradientView;

public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final FullscreenColorLayerGradientView colorGradientView;

  @NonNull
  public final FullPlayerView fullscreenPlayerView;

  @NonNull
  public final MiniPlayerView miniPlayerView;

  /**
   * Same object as the root; bind takes it by casting rootView, so it has no id lookup.
   */
  @NonNull
  public final MotionLayout playerContainerMotionLayoutView;

  private FragmentPlayerBinding(@NonNull MotionLayout rootView,
      @NonNull FullscreenColorLayerGradientView colorGradientView,
      @NonNull FullPlayerView fullscreenPlayerView, @NonNull MiniPlayerView miniPlayerView,
      @NonNull MotionLayout playerContainerMotionLayoutView) {
    this.rootView = rootView;
    this.colorGradientView = colorGradientView;
    this.fullscreenPlayerView = fullscreenPlayerView;
    this.miniPlayerView = miniPlayerView;
    this.playerContainerMotionLayoutView = playerContainerMotionLayoutView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the manual addView below attaches, and it runs only when attachToParent is true with a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in field order, so if both the full and mini player are absent, the message
    // names fullscreenPlayerView.
    missingId: {
      id = R.id.colorGradientView;
      FullscreenColorLayerGradientView colorGradientView = ViewBindings.findChildViewById(rootView, id);
      if (colorGradientView == null) {
        break missingId;
      }

      id = R.id.fullscreenPlayerView;
      FullPlayerView fullscreenPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenPlayerView == null) {
        break missingId;
      }

      id = R.id.miniPlayerView;
      MiniPlayerView miniPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerView == null) {
        break missingId;
      }

      // This step cannot break out; if the root is not a MotionLayout, the cast throws
      // ClassCastException instead of the missing-view error.
      MotionLayout playerContainerMotionLayoutView = (MotionLayout) rootView;

      return new FragmentPlayerBinding((MotionLayout) rootView, colorGradientView,
          fullscreenPlayerView, miniPlayerView, playerContainerMotionLayoutView);
    }
    // Only a break reaches here, and id is left on the failed lookup for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
