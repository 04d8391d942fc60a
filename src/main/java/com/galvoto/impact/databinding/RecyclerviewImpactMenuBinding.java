/*
 * Binds the views of the impact menu list item. inflate builds the layout and hands its root to
 * bind, which looks up the button and the container by id and returns both, with the root, in one
 * binding. bind throws rather than return a partial binding, so both fields are non-null; the root
 * is cast to ConstraintLayout.
 */
package com.galvoto.impact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.impact.R;
import com.galvoto.views.components.basic.GalvoToButton;

/**
 * Holds the views of R.layout.recyclerview_impact_menu.
 */
public final class RecyclerviewImpactMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton impactMenuButton;

  @NonNull
  public final ConstraintLayout impactMenuContainer;

  private RecyclerviewImpactMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton impactMenuButton,
      @NonNull ConstraintLayout impactMenuContainer) {
    this.rootView = rootView;
    this.impactMenuButton = impactMenuButton;
    this.impactMenuContainer = impactMenuContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewImpactMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewImpactMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and only added afterwards; attachToParent with a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.recyclerview_impact_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewImpactMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view, in the
    // order written.
    missingId: {
      id = R.id.impactMenuButton;
      GalvoToButton impactMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (impactMenuButton == null) {
        break missingId;
      }

      id = R.id.impactMenuContainer;
      ConstraintLayout impactMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (impactMenuContainer == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new RecyclerviewImpactMenuBinding((ConstraintLayout) rootView, impactMenuButton, impactMenuContainer);
    }
    // Converts the id to its package:id/name resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
