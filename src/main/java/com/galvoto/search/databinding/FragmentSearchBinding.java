/*
 * Holds typed references to the views of the fragment_search layout: a CoordinatorLayout root with
 * a filter item view and two RecyclerViews. Both inflate methods end in bind. bind looks up each
 * required child by ID once, then either returns a binding whose fields point at those views or
 * throws naming the first ID it could not find. The binding keeps no other state, and its fields
 * are fixed when it is built.
 */
package com.galvoto.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.search.R;
import com.galvoto.views.components.figma.FilterItemView;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * This is the same object as searchContainer, because bind casts the root once for each field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FilterItemView filterItemView;

  @NonNull
  public final RecyclerView searchAutoCompleteRecyclerView;

  @NonNull
  public final CoordinatorLayout searchContainer;

  @NonNull
  public final RecyclerView searchResultsRecyclerView;

  private FragmentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FilterItemView filterItemView,
      @NonNull RecyclerView searchAutoCompleteRecyclerView,
      @NonNull CoordinatorLayout searchContainer, @NonNull RecyclerView searchResultsRecyclerView) {
    this.rootView = rootView;
    this.filterItemView = filterItemView;
    this.searchAutoCompleteRecyclerView = searchAutoCompleteRecyclerView;
    this.searchContainer = searchContainer;
    this.searchResultsRecyclerView = searchResultsRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so the parent
    // still supplies layout params while the add happens below. If attachToParent is true and
    // parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still names the view that was missing. For
    // example, if searchAutoCompleteRecyclerView is absent, filterItemView is found, id becomes
    // R.id.searchAutoCompleteRecyclerView, and the exception names that ID.
    missingId: {
      id = R.id.filterItemView;
      FilterItemView filterItemView = ViewBindings.findChildViewById(rootView, id);
      if (filterItemView == null) {
        break missingId;
      }

      id = R.id.searchAutoCompleteRecyclerView;
      RecyclerView searchAutoCompleteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchAutoCompleteRecyclerView == null) {
        break missingId;
      }

      // The container is the root itself, not a child, so no ID is checked. A root that is not a
      // CoordinatorLayout fails here with ClassCastException rather than the missing-ID message.
      CoordinatorLayout searchContainer = (CoordinatorLayout) rootView;

      id = R.id.searchResultsRecyclerView;
      RecyclerView searchResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsRecyclerView == null) {
        break missingId;
      }

      return new FragmentSearchBinding((CoordinatorLayout) rootView, filterItemView,
          searchAutoCompleteRecyclerView, searchContainer, searchResultsRecyclerView);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
