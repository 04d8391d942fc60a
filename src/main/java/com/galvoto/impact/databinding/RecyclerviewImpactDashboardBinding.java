/*
 * Binds the views of the impact dashboard list item. inflate builds the layout and passes its root
 * to bind, which finds the avatar image, the button and the container by id and returns them,
 * together with the root, in one binding. bind throws instead of returning a partial binding, so
 * all three fields are non-null. The root is cast to ConstraintLayout, so the layout must have one
 * at its top.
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
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToButton;

/**
 * Holds the views of R.layout.recyclerview_impact_dashboard.
 */
public final class RecyclerviewImpactDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView impactDashboardAvatarImageView;

  @NonNull
  public final GalvoToButton impactDashboardButton;

  @NonNull
  public final ConstraintLayout impactDashboardContainer;

  private RecyclerviewImpactDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView impactDashboardAvatarImageView,
      @NonNull GalvoToButton impactDashboardButton,
      @NonNull ConstraintLayout impactDashboardContainer) {
    this.rootView = rootView;
    this.impactDashboardAvatarImageView = impactDashboardAvatarImageView;
    this.impactDashboardButton = impactDashboardButton;
    this.impactDashboardContainer = impactDashboardContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewImpactDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the item's root layout_ attributes are not resolved; a RecyclerView item
    // usually needs the three-argument form with its parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewImpactDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only added to parent when attachToParent is true; parent
    // must then be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.recyclerview_impact_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewImpactDashboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so breaking out leaves it holding the first id not found,
    // checked in the order written here.
    missingId: {
      // Only descendants of rootView are searched; a view carrying the id on the root itself would
      // not be found.
      id = R.id.impactDashboardAvatarImageView;
      AvatarImageView impactDashboardAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (impactDashboardAvatarImageView == null) {
        break missingId;
      }

      id = R.id.impactDashboardButton;
      GalvoToButton impactDashboardButton = ViewBindings.findChildViewById(rootView, id);
      if (impactDashboardButton == null) {
        break missingId;
      }

      id = R.id.impactDashboardContainer;
      ConstraintLayout impactDashboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (impactDashboardContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new RecyclerviewImpactDashboardBinding((ConstraintLayout) rootView, impactDashboardAvatarImageView, impactDashboardButton, impactDashboardContainer);
    }
    // The resource name, in the form package:id/name, identifies in the message which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
