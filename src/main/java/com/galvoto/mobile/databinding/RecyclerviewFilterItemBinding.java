/*
 * Binds a single-text row layout. inflate builds the view tree, and bind checks that the one
 * required text child exists before returning a holder that exposes it together with the root.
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

public final class RecyclerviewFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind assigns the cast root here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout filterItemContainer;

  @NonNull
  public final GalvoToTextView filterItemTextView;

  private RecyclerviewFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filterItemContainer, @NonNull GalvoToTextView filterItemTextView) {
    this.rootView = rootView;
    this.filterItemContainer = filterItemContainer;
    this.filterItemTextView = filterItemTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the row comes back detached and the caller adds it
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup throws with the row already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFilterItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      ConstraintLayout filterItemContainer = (ConstraintLayout) rootView;

      id = R.id.filterItemTextView;
      GalvoToTextView filterItemTextView = ViewBindings.findChildViewById(rootView, id);
      // There is only one lookup, so id always holds R.id.filterItemTextView when the throw below
      // runs.
      if (filterItemTextView == null) {
        break missingId;
      }

      return new RecyclerviewFilterItemBinding((ConstraintLayout) rootView, filterItemContainer,
          filterItemTextView);
    }
    // getResourceName turns the integer id into its resource name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
