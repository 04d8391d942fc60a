/*
 * Binds a ConstraintLayout-rooted layout to a details text view, a MusicianImageView and a
 * MusicianTextView, each found by ID. The static inflate methods build the hierarchy and pass its
 * root to bind, the only path to the private constructor. bind either returns all three references
 * or throws, naming the first one missing.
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
import com.galvoto.views.components.MusicianImageView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewCartGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView detailsTextView;

  @NonNull
  public final MusicianImageView musicianImageView;

  @NonNull
  public final MusicianTextView musicianTextView;

  /**
   * Stores the three children as given; bind has already rejected nulls before calling this.
   */
  private RecyclerviewCartGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView detailsTextView, @NonNull MusicianImageView musicianImageView,
      @NonNull MusicianTextView musicianTextView) {
    this.rootView = rootView;
    this.detailsTextView = detailsTextView;
    this.musicianImageView = musicianImageView;
    this.musicianTextView = musicianTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCartGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container LayoutParams and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCartGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false makes the inflater build LayoutParams suited to
    // parent while returning the inflated root itself.
    View root = inflater.inflate(R.layout.recyclerview_cart_group, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCartGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The order is detailsTextView, musicianImageView, musicianTextView; with only
    // musicianImageView absent, id holds R.id.musicianImageView at the break and musicianTextView
    // is never looked up.
    missingId: {
      id = R.id.detailsTextView;
      GalvoToTextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      id = R.id.musicianImageView;
      MusicianImageView musicianImageView = ViewBindings.findChildViewById(rootView, id);
      if (musicianImageView == null) {
        break missingId;
      }

      id = R.id.musicianTextView;
      MusicianTextView musicianTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicianTextView == null) {
        break missingId;
      }

      return new RecyclerviewCartGroupBinding((ConstraintLayout) rootView, detailsTextView,
          musicianImageView, musicianTextView);
    }
    // The resource name, not the integer ID, goes into the message so the missing view can be
    // matched to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
