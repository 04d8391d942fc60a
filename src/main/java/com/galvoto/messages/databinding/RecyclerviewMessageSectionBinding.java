/*
 * Wraps the inflated section row of a message thread: a ConstraintLayout root holding one text
 * view for the section's time. Both inflate overloads inflate the layout without attaching it,
 * attach it only when asked, and hand the root to bind. bind looks the text view up by id and
 * builds the holder. When the view is missing, bind throws a NullPointerException naming the id's
 * resource name.
 */
package com.galvoto.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.messages.R;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_message_section.
 */
public final class RecyclerviewMessageSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView sectionTimeTextView;

  private RecyclerviewMessageSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView sectionTimeTextView) {
    this.rootView = rootView;
    this.sectionTimeTextView = sectionTimeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewMessageSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewMessageSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout
    // parameters. The view is added by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_message_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewMessageSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sectionTimeTextView;
      GalvoToTextView sectionTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionTimeTextView == null) {
        break missingId;
      }

      // The cast needs the root passed in to be a ConstraintLayout. Any other view type throws
      // ClassCastException here rather than the missing-view message.
      return new RecyclerviewMessageSectionBinding((ConstraintLayout) rootView, sectionTimeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
