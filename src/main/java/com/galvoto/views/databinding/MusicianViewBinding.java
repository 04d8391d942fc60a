/*
 * Binds the author text, a second text view and two badge images of an inflated musician_view
 * layout under its root. inflate produces the views and hands them to bind. bind resolves the four
 * ids in order (author, custom, unlimited, verified) and throws for the first that has no matching
 * child. A returned binding therefore holds all four views and the ConstraintLayout root.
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
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.musician_view.
 */
public final class MusicianViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView authorTextView;

  @NonNull
  public final GalvoToTextView customTextView;

  @NonNull
  public final GalvoToImageView unlimitedImageView;

  @NonNull
  public final GalvoToImageView verifiedImageView;

  private MusicianViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView authorTextView,
      @NonNull GalvoToTextView customTextView,
      @NonNull GalvoToImageView unlimitedImageView,
      @NonNull GalvoToImageView verifiedImageView) {
    this.rootView = rootView;
    this.authorTextView = authorTextView;
    this.customTextView = customTextView;
    this.unlimitedImageView = unlimitedImageView;
    this.verifiedImageView = verifiedImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicianViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This matches inflating with no parent: nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicianViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.musician_view, parent, false);
    if (attachToParent) {
      // Adding the root here, instead of through inflate, keeps root as the inflated layout, which
      // bind must receive.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicianViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.authorTextView;
      // The lookup searches the descendants of rootView, and a null result jumps past the return
      // to the error path.
      GalvoToTextView authorTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorTextView == null) {
        break missingId;
      }

      id = R.id.customTextView;
      GalvoToTextView customTextView = ViewBindings.findChildViewById(rootView, id);
      if (customTextView == null) {
        break missingId;
      }

      id = R.id.unlimitedImageView;
      GalvoToImageView unlimitedImageView = ViewBindings.findChildViewById(rootView, id);
      if (unlimitedImageView == null) {
        break missingId;
      }

      id = R.id.verifiedImageView;
      GalvoToImageView verifiedImageView = ViewBindings.findChildViewById(rootView, id);
      if (verifiedImageView == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if musician_view has another root type.
      return new MusicianViewBinding((ConstraintLayout) rootView, authorTextView, customTextView, unlimitedImageView, verifiedImageView);
    }
    // id is the last value assigned before the break, which is the id of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
