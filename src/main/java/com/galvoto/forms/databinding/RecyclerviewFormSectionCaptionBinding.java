/*
 * Gives typed access to the caption text of the recyclerview_form_section_caption layout, whose
 * root is a LinearLayout; inflate passes the new tree to bind, which finds the caption or throws.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;

/**
 * Binding for recyclerview_form_section_caption.
 */
public final class RecyclerviewFormSectionCaptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formSectionCaptionTextView;

  /**
   * Private, so instances exist only through bind, once the caption view has been found.
   */
  private RecyclerviewFormSectionCaptionBinding(@NonNull LinearLayout rootView, @NonNull TextView formSectionCaptionTextView) {
    this.rootView = rootView;
    this.formSectionCaptionTextView = formSectionCaptionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormSectionCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormSectionCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root its layout params without attaching it; the separate
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_form_section_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormSectionCaptionBinding bind(@NonNull View rootView) {
    int id;
    // Only formSectionCaptionTextView is required; when it is missing, control skips the return
    // and falls through to the exception after the block.
    missingId: {
      id = R.id.formSectionCaptionTextView;
      TextView formSectionCaptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (formSectionCaptionTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookup succeeds, so a different root type
      // fails with a ClassCastException.
      return new RecyclerviewFormSectionCaptionBinding((LinearLayout) rootView, formSectionCaptionTextView);
    }
    // id is still R.id.formSectionCaptionTextView here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
