/*
 * Binds view_musician, a ConstraintLayout root holding a nested musicianContainer plus avatar,
 * name, location, ad label and two image views. The inflate overloads produce the view tree and
 * pass its root to bind. bind resolves all seven child ids in a fixed order and passes them to the
 * private constructor only when every lookup succeeds. The resulting instance exposes each child
 * as a public final field and the root through getRoot. A missing id stops the whole bind with a
 * NullPointerException naming it.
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
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_musician.
 */
public final class ViewMusicianBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView musicianADTextView;

  /**
   * Held separately from rootView: getRoot returns the outer layout, while this field is the child
   * found under R.id.musicianContainer.
   */
  @NonNull
  public final ConstraintLayout musicianContainer;

  /**
   * Typed as AvatarImageView rather than a plain image view; the view found in bind is cast to
   * this type on assignment.
   */
  @NonNull
  public final AvatarImageView musicianViewImageView;

  @NonNull
  public final GalvoToTextView musicianViewLocationTextView;

  @NonNull
  public final GalvoToTextView musicianViewNameTextView;

  @NonNull
  public final GalvoToImageView musicianViewUnlimitedImageView;

  @NonNull
  public final GalvoToImageView musicianViewVerifiedImageView;

  private ViewMusicianBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView musicianADTextView,
      @NonNull ConstraintLayout musicianContainer,
      @NonNull AvatarImageView musicianViewImageView,
      @NonNull GalvoToTextView musicianViewLocationTextView,
      @NonNull GalvoToTextView musicianViewNameTextView,
      @NonNull GalvoToImageView musicianViewUnlimitedImageView,
      @NonNull GalvoToImageView musicianViewVerifiedImageView) {
    this.rootView = rootView;
    this.musicianADTextView = musicianADTextView;
    this.musicianContainer = musicianContainer;
    this.musicianViewImageView = musicianViewImageView;
    this.musicianViewLocationTextView = musicianViewLocationTextView;
    this.musicianViewNameTextView = musicianViewNameTextView;
    this.musicianViewUnlimitedImageView = musicianViewUnlimitedImageView;
    this.musicianViewVerifiedImageView = musicianViewVerifiedImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMusicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMusicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false regardless of the argument. When the caller asks for attachment,
    // the root is added with addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.view_musician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMusicianBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field-declaration order. For example, if both the location and the name
      // views are missing, id is left at R.id.musicianViewLocationTextView and that name is
      // reported.
      id = R.id.musicianADTextView;
      GalvoToTextView musicianADTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicianADTextView == null) {
        break missingId;
      }

      id = R.id.musicianContainer;
      ConstraintLayout musicianContainer = ViewBindings.findChildViewById(rootView, id);
      if (musicianContainer == null) {
        break missingId;
      }

      id = R.id.musicianViewImageView;
      AvatarImageView musicianViewImageView = ViewBindings.findChildViewById(rootView, id);
      if (musicianViewImageView == null) {
        break missingId;
      }

      id = R.id.musicianViewLocationTextView;
      GalvoToTextView musicianViewLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicianViewLocationTextView == null) {
        break missingId;
      }

      id = R.id.musicianViewNameTextView;
      GalvoToTextView musicianViewNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicianViewNameTextView == null) {
        break missingId;
      }

      id = R.id.musicianViewUnlimitedImageView;
      GalvoToImageView musicianViewUnlimitedImageView = ViewBindings.findChildViewById(rootView, id);
      if (musicianViewUnlimitedImageView == null) {
        break missingId;
      }

      id = R.id.musicianViewVerifiedImageView;
      GalvoToImageView musicianViewVerifiedImageView = ViewBindings.findChildViewById(rootView, id);
      if (musicianViewVerifiedImageView == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null, so every field of the new binding
      // is set.
      return new ViewMusicianBinding((ConstraintLayout) rootView, musicianADTextView, musicianContainer, musicianViewImageView, musicianViewLocationTextView, musicianViewNameTextView, musicianViewUnlimitedImageView, musicianViewVerifiedImageView);
    }
    // Reached only by a break; id is then the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
