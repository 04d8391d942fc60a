/*
 * Binds a ConstraintLayout row holding a checkbox, an inner ConstraintLayout container and a text
 * view, all required and exposed as final fields. The inflate overloads create the layout and
 * defer to bind. bind looks the three children up in order: checkbox, container, text. It builds
 * the binding only when every lookup succeeds, and otherwise throws naming the first missing id.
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
 * Holds the views of R.layout.recyclerview_header_multi_selector.
 */
public final class RecyclerviewHeaderMultiSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToCheckBox controlCheckBox;

  /**
   * A ConstraintLayout found by id below the root and distinct from rootView, although both share
   * a type.
   */
  @NonNull
  public final ConstraintLayout headerMultiSelectorViewContainer;

  @NonNull
  public final GalvoToTextView headerSelectorTextView;

  /**
   * rootView and the container are both ConstraintLayout, so passing them in swapped order would
   * compile yet point getRoot at the inner view.
   */
  private RecyclerviewHeaderMultiSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToCheckBox controlCheckBox,
      @NonNull ConstraintLayout headerMultiSelectorViewContainer,
      @NonNull GalvoToTextView headerSelectorTextView) {
    this.rootView = rootView;
    this.controlCheckBox = controlCheckBox;
    this.headerMultiSelectorViewContainer = headerMultiSelectorViewContainer;
    this.headerSelectorTextView = headerSelectorTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewHeaderMultiSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewHeaderMultiSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params for the root, while the addView
    // below does the attaching, if any. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_header_multi_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewHeaderMultiSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: a layout with the checkbox but no container breaks at the second check with id
    // equal to R.id.headerMultiSelectorViewContainer, so the text view lookup never runs and the
    // error names the container.
    missingId: {
      id = R.id.controlCheckBox;
      GalvoToCheckBox controlCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (controlCheckBox == null) {
        break missingId;
      }

      id = R.id.headerMultiSelectorViewContainer;
      ConstraintLayout headerMultiSelectorViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerMultiSelectorViewContainer == null) {
        break missingId;
      }

      id = R.id.headerSelectorTextView;
      GalvoToTextView headerSelectorTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerSelectorTextView == null) {
        break missingId;
      }

      // Only the root's type remains unchecked here; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new RecyclerviewHeaderMultiSelectorBinding((ConstraintLayout) rootView, controlCheckBox, headerMultiSelectorViewContainer, headerSelectorTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The reported name is the package-qualified resource name of the id recorded at the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
