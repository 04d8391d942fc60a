/*
 * Binds a section header layout with one text child. The root also serves as the container field,
 * and the text child is looked up by id. bind either returns the holder or throws an error naming
 * the absent id.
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

public final class RecyclerviewOptionsSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root view, set from the same cast in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GalvoToTextView optionSectionTextView;

  private RecyclerviewOptionsSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull GalvoToTextView optionSectionTextView) {
    this.rootView = rootView;
    this.container = container;
    this.optionSectionTextView = optionSectionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewOptionsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent set to false, so the addView branch is
    // skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewOptionsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_options_section, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. The add happens before bind, so a
      // failed bind leaves the row already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewOptionsSectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // A root of any other class throws ClassCastException here, before the text lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.optionSectionTextView;
      GalvoToTextView optionSectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionSectionTextView == null) {
        break missingId;
      }

      return new RecyclerviewOptionsSectionBinding((ConstraintLayout) rootView, container,
          optionSectionTextView);
    }
    // Reached only through the break above, so id is R.id.optionSectionTextView at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
