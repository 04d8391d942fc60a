/*
 * Binds the recyclerview_details_media_section_header layout, whose root is a LinearLayout holding
 * one text view. inflate builds the tree, optionally attaches it to a parent, and calls bind. bind
 * returns the binding only if the text view exists; otherwise it throws an exception naming that
 * id.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewDetailsMediaSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only child view, found by id in bind.
   */
  @NonNull
  public final GalvoToTextView detailsMediaSectionTextView;

  private RecyclerviewDetailsMediaSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull GalvoToTextView detailsMediaSectionTextView) {
    this.rootView = rootView;
    this.detailsMediaSectionTextView = detailsMediaSectionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewDetailsMediaSectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewDetailsMediaSectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and attachment follows attachToParent through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_details_media_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewDetailsMediaSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so any break means detailsMediaSectionTextView was absent.
    missingId: {
      id = R.id.detailsMediaSectionTextView;
      GalvoToTextView detailsMediaSectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsMediaSectionTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RecyclerviewDetailsMediaSectionHeaderBinding((LinearLayout) rootView,
          detailsMediaSectionTextView);
    }
    // getResourceName gives the id's readable name for the message; the exception is a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
