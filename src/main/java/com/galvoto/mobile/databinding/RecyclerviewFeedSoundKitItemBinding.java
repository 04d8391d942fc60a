/*
 * Wraps the recyclerview_feed_sound_kit_item layout, exposing a feed header and a sound kit item
 * view. Both inflate overloads funnel through bind. bind verifies each child exists, then builds
 * the holder around the ConstraintLayout root. A missing child ends binding with a
 * NullPointerException naming its id.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.mobile.common.views.FeedItemHeaderView;
import com.galvoto.mobile.common.views.SoundKitItemView;

public final class RecyclerviewFeedSoundKitItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeedItemHeaderView soundKitHeader;

  @NonNull
  public final SoundKitItemView soundKitItemView;

  private RecyclerviewFeedSoundKitItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeedItemHeaderView soundKitHeader, @NonNull SoundKitItemView soundKitItemView) {
    this.rootView = rootView;
    this.soundKitHeader = soundKitHeader;
    this.soundKitItemView = soundKitItemView;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFeedSoundKitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFeedSoundKitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_feed_sound_kit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFeedSoundKitItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.soundKitHeader;
      // The lookup's result is cast to FeedItemHeaderView on assignment, so a view of a different
      // class with this id fails with ClassCastException.
      FeedItemHeaderView soundKitHeader = ViewBindings.findChildViewById(rootView, id);
      if (soundKitHeader == null) {
        break missingId;
      }

      id = R.id.soundKitItemView;
      SoundKitItemView soundKitItemView = ViewBindings.findChildViewById(rootView, id);
      if (soundKitItemView == null) {
        break missingId;
      }

      return new RecyclerviewFeedSoundKitItemBinding((ConstraintLayout) rootView, soundKitHeader,
          soundKitItemView);
    }
    // For example, if soundKitItemView is absent, id holds R.id.soundKitItemView. The message then
    // reads "Missing required view with ID: " followed by a name of the form
    // package:id/soundKitItemView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
