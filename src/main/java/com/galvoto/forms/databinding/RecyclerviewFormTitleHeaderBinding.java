/*
 * Wraps the recyclerview_form_title_header layout: a FrameLayout root holding one TextView. Both
 * inflate overloads funnel into bind. bind finds the TextView by id and wraps it with the root, or
 * throws a NullPointerException naming the id it could not find.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.FrameLayout;
import android.widget.TextView;
import com.galvoto.forms.R;

/**
 * Holds the views of R.layout.recyclerview_form_title_header.
 */
public final class RecyclerviewFormTitleHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView formTitleHeaderTextView;

  private RecyclerviewFormTitleHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView formTitleHeaderTextView) {
    this.rootView = rootView;
    this.formTitleHeaderTextView = formTitleHeaderTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout root that bind expects. addView then
    // attaches it when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.recyclerview_form_title_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormTitleHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.formTitleHeaderTextView;
      TextView formTitleHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (formTitleHeaderTextView == null) {
        break missingId;
      }

      // The cast ties this binding to a FrameLayout root; binding a view of another type throws
      // ClassCastException.
      return new RecyclerviewFormTitleHeaderBinding((FrameLayout) rootView, formTitleHeaderTextView);
    }
    // The only id tried is formTitleHeaderTextView, so that is the name the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
