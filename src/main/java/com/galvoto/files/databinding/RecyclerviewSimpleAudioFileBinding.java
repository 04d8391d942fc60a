/*
 * Wraps the audio row layout used by SimpleAudioFileHolder: a LinearLayout root, also exposed as
 * simpleAudioFileContainer, a PlayButton, and title and duration TextViews. The holder's
 * ViewHolder calls bind once on its view and then sets click listeners on the play button and the
 * container. bind throws if any child is absent.
 */
package com.galvoto.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.files.R;
import com.galvoto.playerviews.views.PlayButton;

/**
 * Binding for recyclerview_simple_audio_file.
 */
public final class RecyclerviewSimpleAudioFileBinding implements ViewBinding {
  /**
   * Same object as simpleAudioFileContainer, so a listener set on either is the same listener.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout simpleAudioFileContainer;

  /**
   * SimpleAudioFileHolder routes taps on this button to its play method, and taps on the container
   * to onClick.
   */
  @NonNull
  public final PlayButton simpleAudioFilePlayButton;

  @NonNull
  public final TextView simpleAudioFileTitleTextView;

  @NonNull
  public final TextView simpleAudioFileDurationTextView;

  private RecyclerviewSimpleAudioFileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout simpleAudioFileContainer, @NonNull PlayButton simpleAudioFilePlayButton, @NonNull TextView simpleAudioFileTitleTextView, @NonNull TextView simpleAudioFileDurationTextView) {
    this.rootView = rootView;
    this.simpleAudioFileContainer = simpleAudioFileContainer;
    this.simpleAudioFilePlayButton = simpleAudioFilePlayButton;
    this.simpleAudioFileTitleTextView = simpleAudioFileTitleTextView;
    this.simpleAudioFileDurationTextView = simpleAudioFileDurationTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSimpleAudioFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSimpleAudioFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent. Attaching is manual and throws on a null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_simple_audio_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSimpleAudioFileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing child, leaving its id in id for the message.
    missingId: {
      id = R.id.simpleAudioFilePlayButton;
      PlayButton simpleAudioFilePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (simpleAudioFilePlayButton == null) {
        break missingId;
      }

      id = R.id.simpleAudioFileTitleTextView;
      TextView simpleAudioFileTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (simpleAudioFileTitleTextView == null) {
        break missingId;
      }

      id = R.id.simpleAudioFileDurationTextView;
      TextView simpleAudioFileDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (simpleAudioFileDurationTextView == null) {
        break missingId;
      }

      // Cast, not searched, because findChildViewById checks only descendants of the root. A root
      // that is not a LinearLayout throws ClassCastException.
      LinearLayout simpleAudioFileContainer = (LinearLayout) rootView;

      return new RecyclerviewSimpleAudioFileBinding((LinearLayout) rootView, simpleAudioFileContainer, simpleAudioFilePlayButton, simpleAudioFileTitleTextView, simpleAudioFileDurationTextView);
    }
    // Resource name of the missing id for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
