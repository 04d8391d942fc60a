/*
 * Binds the fragment_details_recycler_view layout, a ConstraintLayout holding a gradient view, a
 * SwipeRefreshLayout and a RecyclerView. inflate builds the layout and passes its root to bind.
 * bind finds the three children by id and also exposes the root itself as
 * detailsRecyclerViewContainer. A missing child causes an exception naming its id.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.mobile.common.views.ColorLayerGradientView;

public final class FragmentDetailsRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorLayerGradientView colorLayerGradientView;

  /**
   * Same object as rootView, filled by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout detailsRecyclerViewContainer;

  @NonNull
  public final SwipeRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDetailsRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorLayerGradientView colorLayerGradientView,
      @NonNull ConstraintLayout detailsRecyclerViewContainer,
      @NonNull SwipeRefreshLayout pullRefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.colorLayerGradientView = colorLayerGradientView;
    this.detailsRecyclerViewContainer = detailsRecyclerViewContainer;
    this.pullRefresh = pullRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached at inflation so bind receives the layout root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_details_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsRecyclerViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // If pullRefresh is absent, colorLayerGradientView has already been found and the root cast
    // has run. id is then R.id.pullRefresh at the break, and recyclerView is not looked up.
    missingId: {
      id = R.id.colorLayerGradientView;
      ColorLayerGradientView colorLayerGradientView = ViewBindings.findChildViewById(rootView, id);
      if (colorLayerGradientView == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after colorLayerGradientView was found.
      ConstraintLayout detailsRecyclerViewContainer = (ConstraintLayout) rootView;

      id = R.id.pullRefresh;
      SwipeRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentDetailsRecyclerViewBinding((ConstraintLayout) rootView,
          colorLayerGradientView, detailsRecyclerViewContainer, pullRefresh, recyclerView);
    }
    // Reached only after a break, with id naming the first missing of the three children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
