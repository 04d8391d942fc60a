/*
 * Binds one track-selection row: a ConstraintLayout root with a GalvoToButton, a CheckBox, title
 * and subtitle GalvoToTextViews and an AvatarImageView. inflate builds the row and passes its root
 * to bind, which resolves the five children by id, throwing with the first missing one's name, and
 * hands them to the private constructor. The constructor takes checkBox before deleteButton, the
 * reverse of the field and lookup order, so bind passes its arguments in constructor order rather
 * than lookup order.
 */
package com.galvoto.negotiations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.components.AvatarImageView;
import com.galvoto.negotiations.R;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_simple_track_selection_item.
 */
public final class RecyclerviewSimpleTrackSelectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton deleteButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final GalvoToTextView subtitleTextView;

  @NonNull
  public final GalvoToTextView titleTextView;

  @NonNull
  public final AvatarImageView trackImageView;

  /**
   * Parameter order differs from the field order above: checkBox comes first, then deleteButton;
   * each value is stored in the field of its own name.
   */
  private RecyclerviewSimpleTrackSelectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox,
      @NonNull GalvoToButton deleteButton,
      @NonNull GalvoToTextView subtitleTextView,
      @NonNull GalvoToTextView titleTextView,
      @NonNull AvatarImageView trackImageView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.deleteButton = deleteButton;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.trackImageView = trackImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSimpleTrackSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with no attach; the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSimpleTrackSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; addView below does that only for attachToParent true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_simple_track_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSimpleTrackSelectionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // deleteButton is looked up before checkBox, so with both missing the exception names
      // deleteButton.
      id = R.id.deleteButton;
      GalvoToButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      GalvoToTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.trackImageView;
      AvatarImageView trackImageView = ViewBindings.findChildViewById(rootView, id);
      if (trackImageView == null) {
        break missingId;
      }

      // Argument order follows the constructor, not the lookup order above; the cast needs a
      // ConstraintLayout root element.
      return new RecyclerviewSimpleTrackSelectionItemBinding((ConstraintLayout) rootView, checkBox, deleteButton, subtitleTextView, titleTextView, trackImageView);
    }
    // Names the id of the lookup that failed, taken from id as it stood at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
