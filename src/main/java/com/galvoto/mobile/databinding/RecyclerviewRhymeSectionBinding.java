/*
 * Binds the recyclerview_rhyme_section layout to its single title text view and its
 * ConstraintLayout root. inflate produces the tree and passes the root to bind. bind finds the
 * title by id and returns the binding, or throws an exception naming the id when the title is
 * absent.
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
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Its one public field is never null, since bind throws rather than constructing a binding with a
 * missing title.
 */
public final class RecyclerviewRhymeSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView titleTextView;

  private RecyclerviewRhymeSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewRhymeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach, so the view comes back detached and without layout
    // params built by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewRhymeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_rhyme_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup runs before the root cast, so a root of a type other than ConstraintLayout fails
   * with ClassCastException only after the title has been found.
   */
  @NonNull
  public static RecyclerviewRhymeSectionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new RecyclerviewRhymeSectionBinding((ConstraintLayout) rootView, titleTextView);
    }
    // The name is resolved through rootView's resources, giving the full package:type/entry string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
