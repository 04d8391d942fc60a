/*
 * Wraps R.layout.recyclerview_section_with_toggle: a ConstraintLayout root, a toggle button, a
 * LinearLayoutCompat and two text views. inflate inflates the layout, attaches it to parent only
 * on request, and passes it to bind. bind resolves the four children by id in field order. Any
 * absent child stops bind with a NullPointerException naming that id, so a returned binding has
 * every field set.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.views.components.basic.GalvoToToggleButton;

public final class RecyclerviewSectionWithToggleBinding implements ViewBinding {
  /**
   * Same object as container; getRoot() returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself here, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GalvoToToggleButton formSectionWithToggleButton;

  /**
   * Typed as LinearLayoutCompat; a view of another class under this id would fail with a
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearLayoutCompat formSectionWithToggleButtonContainer;

  @NonNull
  public final GalvoToTextView formSectionWithToggleLabelTextView;

  @NonNull
  public final GalvoToTextView formSectionWithToggleSectionTextView;

  private RecyclerviewSectionWithToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull GalvoToToggleButton formSectionWithToggleButton,
      @NonNull LinearLayoutCompat formSectionWithToggleButtonContainer,
      @NonNull GalvoToTextView formSectionWithToggleLabelTextView,
      @NonNull GalvoToTextView formSectionWithToggleSectionTextView) {
    this.rootView = rootView;
    this.container = container;
    this.formSectionWithToggleButton = formSectionWithToggleButton;
    this.formSectionWithToggleButtonContainer = formSectionWithToggleButtonContainer;
    this.formSectionWithToggleLabelTextView = formSectionWithToggleLabelTextView;
    this.formSectionWithToggleSectionTextView = formSectionWithToggleSectionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSectionWithToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSectionWithToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The actual attach is the addView call below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_section_with_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSectionWithToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Although this cast sits inside the block, it runs before any lookup, so a root that is not
      // a ConstraintLayout throws a ClassCastException, not the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups stop at the first miss: if the toggle button and both text views are absent, the
      // message names only formSectionWithToggleButton.
      id = R.id.formSectionWithToggleButton;
      GalvoToToggleButton formSectionWithToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (formSectionWithToggleButton == null) {
        break missingId;
      }

      id = R.id.formSectionWithToggleButtonContainer;
      LinearLayoutCompat formSectionWithToggleButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (formSectionWithToggleButtonContainer == null) {
        break missingId;
      }

      id = R.id.formSectionWithToggleLabelTextView;
      GalvoToTextView formSectionWithToggleLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (formSectionWithToggleLabelTextView == null) {
        break missingId;
      }

      id = R.id.formSectionWithToggleSectionTextView;
      GalvoToTextView formSectionWithToggleSectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (formSectionWithToggleSectionTextView == null) {
        break missingId;
      }

      return new RecyclerviewSectionWithToggleBinding((ConstraintLayout) rootView, container,
          formSectionWithToggleButton, formSectionWithToggleButtonContainer,
          formSectionWithToggleLabelTextView, formSectionWithToggleSectionTextView);
    }
    // id holds the lookup that broke out, and getResourceName turns it into the readable name
    // placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
