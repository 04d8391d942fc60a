/*
 * Wraps the section selector row layout, which has a container, a checkbox, a counter text and a
 * title text under a ConstraintLayout root. inflate builds the tree and hands its root to bind.
 * bind resolves the four children in a fixed order and either returns the holder or throws an
 * exception naming the first id it could not find.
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
import com.galvoto.views.components.basic.GalvoToCheckBox;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_section_selector.
 */
public final class RecyclerviewSectionSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Obtained by its own id lookup in bind, not taken from the root passed in.
   */
  @NonNull
  public final ConstraintLayout sectionSelectorContainer;

  @NonNull
  public final GalvoToCheckBox sectionSelectorControlCheckBox;

  /**
   * Same type as sectionSelectorTitleTextView; only the id decides which of the two texts each
   * field refers to.
   */
  @NonNull
  public final GalvoToTextView sectionSelectorCounterTextView;

  @NonNull
  public final GalvoToTextView sectionSelectorTitleTextView;

  private RecyclerviewSectionSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sectionSelectorContainer,
      @NonNull GalvoToCheckBox sectionSelectorControlCheckBox,
      @NonNull GalvoToTextView sectionSelectorCounterTextView,
      @NonNull GalvoToTextView sectionSelectorTitleTextView) {
    this.rootView = rootView;
    this.sectionSelectorContainer = sectionSelectorContainer;
    this.sectionSelectorControlCheckBox = sectionSelectorControlCheckBox;
    this.sectionSelectorCounterTextView = sectionSelectorCounterTextView;
    this.sectionSelectorTitleTextView = sectionSelectorTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: nothing is attached and no parent supplies layout params.
   */
  @NonNull
  public static RecyclerviewSectionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSectionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent for layout params but attaching manually keeps the inflated root as the
    // value bind receives.
    View root = inflater.inflate(R.layout.recyclerview_section_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSectionSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run container, checkbox, counter, then title. For example, a layout without both
    // the checkbox and the title reports sectionSelectorControlCheckBox, the earlier of the two.
    missingId: {
      id = R.id.sectionSelectorContainer;
      ConstraintLayout sectionSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionSelectorContainer == null) {
        break missingId;
      }

      id = R.id.sectionSelectorControlCheckBox;
      GalvoToCheckBox sectionSelectorControlCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sectionSelectorControlCheckBox == null) {
        break missingId;
      }

      id = R.id.sectionSelectorCounterTextView;
      GalvoToTextView sectionSelectorCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionSelectorCounterTextView == null) {
        break missingId;
      }

      id = R.id.sectionSelectorTitleTextView;
      GalvoToTextView sectionSelectorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionSelectorTitleTextView == null) {
        break missingId;
      }

      // The root cast is the last step; a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child was found.
      return new RecyclerviewSectionSelectorBinding((ConstraintLayout) rootView, sectionSelectorContainer, sectionSelectorControlCheckBox, sectionSelectorCounterTextView, sectionSelectorTitleTextView);
    }
    // Converts the stored id to its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
