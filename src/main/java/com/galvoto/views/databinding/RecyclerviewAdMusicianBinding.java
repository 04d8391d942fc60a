/*
 * Binds a list row that pairs a musician view with an outer container and a shimmer container.
 * Both inflate overloads end in bind, so an instance only comes from a run in which every lookup
 * found its child. The lookups run in the order container, shimmer container, musician view. The
 * first null ends the block, and the error names that id.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.R;
import com.galvoto.views.components.figma.media.MusicianView;

/**
 * Holds the views of R.layout.recyclerview_ad_musician.
 */
public final class RecyclerviewAdMusicianBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout musicianAdContainer;

  @NonNull
  public final ConstraintLayout musicianAdShimmerViewContainer;

  @NonNull
  public final MusicianView musicianAdView;

  private RecyclerviewAdMusicianBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout musicianAdContainer,
      @NonNull ConstraintLayout musicianAdShimmerViewContainer,
      @NonNull MusicianView musicianAdView) {
    this.rootView = rootView;
    this.musicianAdContainer = musicianAdContainer;
    this.musicianAdShimmerViewContainer = musicianAdShimmerViewContainer;
    this.musicianAdView = musicianAdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewAdMusicianBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with a null parent and no attach, so layout_ attributes on the root are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewAdMusicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the row root rather than
    // parent.
    View root = inflater.inflate(R.layout.recyclerview_ad_musician, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewAdMusicianBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.musicianAdContainer;
      ConstraintLayout musicianAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (musicianAdContainer == null) {
        break missingId;
      }

      id = R.id.musicianAdShimmerViewContainer;
      ConstraintLayout musicianAdShimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (musicianAdShimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.musicianAdView;
      MusicianView musicianAdView = ViewBindings.findChildViewById(rootView, id);
      if (musicianAdView == null) {
        break missingId;
      }

      // All three views exist at this point, and the cast needs a ConstraintLayout root.
      return new RecyclerviewAdMusicianBinding((ConstraintLayout) rootView, musicianAdContainer, musicianAdShimmerViewContainer, musicianAdView);
    }
    // The message uses the full resource name of id, which is the first id that had no child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
