/*
 * Gives a lyrics pad screen typed access to the views inside its ScrollView root: time labels, a
 * seek bar, the text input, a name label, a container and a rhyme search button. inflate builds
 * the tree from the layout and hands the root to bind. bind resolves the seven children in a fixed
 * order and constructs the holder only when each one is present. A missing child throws a
 * NullPointerException naming its id, and a root of another type fails the cast.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToEditText;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.google.android.material.button.MaterialButton;

public final class FragmentLyricsPadBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GalvoToTextView currentTimeTextView;

  @NonNull
  public final GalvoToTextView durationTimeTextView;

  @NonNull
  public final GalvoToEditText inputEditText;

  @NonNull
  public final GalvoToTextView lyricsNameTextView;

  /**
   * Found by id below the root, not the root itself, which here is a ScrollView.
   */
  @NonNull
  public final ConstraintLayout lyricsPadViewContainer;

  @NonNull
  public final MaterialButton rhymeSearchButton;

  @NonNull
  public final SeekBar seekProgress;

  private FragmentLyricsPadBinding(@NonNull ScrollView rootView,
      @NonNull GalvoToTextView currentTimeTextView,
      @NonNull GalvoToTextView durationTimeTextView, @NonNull GalvoToEditText inputEditText,
      @NonNull GalvoToTextView lyricsNameTextView,
      @NonNull ConstraintLayout lyricsPadViewContainer, @NonNull MaterialButton rhymeSearchButton,
      @NonNull SeekBar seekProgress) {
    this.rootView = rootView;
    this.currentTimeTextView = currentTimeTextView;
    this.durationTimeTextView = durationTimeTextView;
    this.inputEditText = inputEditText;
    this.lyricsNameTextView = lyricsNameTextView;
    this.lyricsPadViewContainer = lyricsPadViewContainer;
    this.rhymeSearchButton = rhymeSearchButton;
    this.seekProgress = seekProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLyricsPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLyricsPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the explicit addView below runs only when attachToParent is true
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lyrics_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLyricsPadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup sets id first, so a break leaves id naming the view that failed, and the views
    // found earlier are discarded.
    missingId: {
      id = R.id.currentTimeTextView;
      GalvoToTextView currentTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTextView == null) {
        break missingId;
      }

      id = R.id.durationTimeTextView;
      GalvoToTextView durationTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTimeTextView == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      GalvoToEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.lyricsNameTextView;
      GalvoToTextView lyricsNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (lyricsNameTextView == null) {
        break missingId;
      }

      id = R.id.lyricsPadViewContainer;
      // Null here means no view with this id exists below the root; a view with the id but of
      // another class fails the assignment with ClassCastException instead.
      ConstraintLayout lyricsPadViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyricsPadViewContainer == null) {
        break missingId;
      }

      id = R.id.rhymeSearchButton;
      MaterialButton rhymeSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (rhymeSearchButton == null) {
        break missingId;
      }

      id = R.id.seekProgress;
      SeekBar seekProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekProgress == null) {
        break missingId;
      }

      // The ScrollView cast is not checked by id, so only the root's class matters, and all seven
      // children must already be non-null to get here.
      return new FragmentLyricsPadBinding((ScrollView) rootView, currentTimeTextView,
          durationTimeTextView, inputEditText, lyricsNameTextView, lyricsPadViewContainer,
          rhymeSearchButton, seekProgress);
    }
    // getResourceName gives the "package:type/entry" form, so a missing seekProgress, for example,
    // yields a message ending in id/seekProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
