/*
 * Gives typed access to the title text of the recyclerview_form_section layout, whose root is a
 * LinearLayout; the inflate methods build the view and bind finds the title or throws.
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
 * Binding for recyclerview_form_section.
 */
public final class RecyclerviewFormSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formSectionTitleTextView;

  /**
   * Private, so the only way to get an instance is bind, after the title has been found.
   */
  private RecyclerviewFormSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView formSectionTitleTextView) {
    this.rootView = rootView;
    this.formSectionTitleTextView = formSectionTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the root gets layout params that suit it; attaching is done below
    // on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.recyclerview_form_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormSectionBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup; if formSectionTitleTextView is absent, the break skips the return and the
    // throw below reports that id.
    missingId: {
      id = R.id.formSectionTitleTextView;
      TextView formSectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (formSectionTitleTextView == null) {
        break missingId;
      }

      return new RecyclerviewFormSectionBinding((LinearLayout) rootView, formSectionTitleTextView);
    }
    // getResourceName turns the stored int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
