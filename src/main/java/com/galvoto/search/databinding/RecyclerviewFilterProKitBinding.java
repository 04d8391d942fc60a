/*
 * Gives typed access to the pro-kit filter row layout: a ConstraintLayout root and an inner
 * ConstraintLayout container. inflate creates the layout unattached and hands it to bind. bind
 * finds the container by id and wraps both views, or throws an exception naming the missing view.
 * The root and the container are separate views even though they have the same type.
 */
package com.galvoto.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.search.R;

/**
 * Holds the views of R.layout.recyclerview_filter_pro_kit.
 */
public final class RecyclerviewFilterProKitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout filterProKitContainer;

  private RecyclerviewFilterProKitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filterProKitContainer) {
    this.rootView = rootView;
    this.filterProKitContainer = filterProKitContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFilterProKitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFilterProKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's own top view; it is added to the parent
    // only on request.
    View root = inflater.inflate(R.layout.recyclerview_filter_pro_kit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFilterProKitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.filterProKitContainer;
      // The lookup searches only below rootView's children, so the container has to be nested
      // inside the root rather than be the root itself.
      ConstraintLayout filterProKitContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterProKitContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new RecyclerviewFilterProKitBinding((ConstraintLayout) rootView, filterProKitContainer);
    }
    // The message carries the full resource name, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
