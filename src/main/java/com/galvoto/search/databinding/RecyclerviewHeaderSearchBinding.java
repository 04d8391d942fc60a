/*
 * Binds the recyclerview_header_search layout, whose only required child is the search bar edit
 * text. inflate builds the tree, and bind resolves that one id and wraps it with the
 * ConstraintLayout root.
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
import com.galvoto.views.components.basic.GalvoToEditText;

public final class RecyclerviewHeaderSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToEditText searchHeaderSearchBar;

  private RecyclerviewHeaderSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToEditText searchHeaderSearchBar) {
    this.rootView = rootView;
    this.searchHeaderSearchBar = searchHeaderSearchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewHeaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewHeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so parent only shapes layout params. addView
    // below attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_header_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewHeaderSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the search bar is absent, id still holds R.id.searchHeaderSearchBar, so the thrown
    // NullPointerException names it by its resource name. A root that is not a ConstraintLayout
    // fails instead at the cast, with ClassCastException.
    missingId: {
      id = R.id.searchHeaderSearchBar;
      GalvoToEditText searchHeaderSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderSearchBar == null) {
        break missingId;
      }

      return new RecyclerviewHeaderSearchBinding((ConstraintLayout) rootView,
          searchHeaderSearchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
