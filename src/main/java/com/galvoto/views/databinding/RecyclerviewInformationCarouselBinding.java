/*
 * Wraps one inflated carousel row so callers reach its container, foreground view, information
 * view and action text through typed final fields instead of repeated id lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves each child in a fixed
 * order and either builds the holder or throws an exception that names the first id it could not
 * find. The root is kept private and exposed only through getRoot, which satisfies the ViewBinding
 * contract.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.R;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.views.components.figma.InformationWithActionView;

/**
 * Holds the views of R.layout.recyclerview_information_carousel.
 */
public final class RecyclerviewInformationCarouselBinding implements ViewBinding {
  /**
   * The exact view bind received, cast to ConstraintLayout; getRoot hands back this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout informationWithActionContainer;

  @NonNull
  public final View informationActionForeground;

  @NonNull
  public final InformationWithActionView informationActionView;

  @NonNull
  public final GalvoToTextView informationAction;

  private RecyclerviewInformationCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout informationWithActionContainer,
      @NonNull View informationActionForeground,
      @NonNull InformationWithActionView informationActionView,
      @NonNull GalvoToTextView informationAction) {
    this.rootView = rootView;
    this.informationWithActionContainer = informationWithActionContainer;
    this.informationActionForeground = informationActionForeground;
    this.informationActionView = informationActionView;
    this.informationAction = informationAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: with no parent, the root gets no parent-derived layout params and is not
   * added to any hierarchy.
   */
  @NonNull
  public static RecyclerviewInformationCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewInformationCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can build layout params that match it, but attaching is
    // left to addView so that the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.recyclerview_information_carousel, parent, false);
    // Attaching needs a real parent; a true flag with a null parent fails on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewInformationCarouselBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in this order, and the first null leaves id holding that view's id. For
    // example, a layout that lacks both informationActionView and informationAction reports
    // informationActionView.
    missingId: {
      id = R.id.informationWithActionContainer;
      ConstraintLayout informationWithActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationWithActionContainer == null) {
        break missingId;
      }

      id = R.id.informationActionForeground;
      View informationActionForeground = ViewBindings.findChildViewById(rootView, id);
      if (informationActionForeground == null) {
        break missingId;
      }

      id = R.id.informationActionView;
      InformationWithActionView informationActionView = ViewBindings.findChildViewById(rootView, id);
      if (informationActionView == null) {
        break missingId;
      }

      id = R.id.informationAction;
      GalvoToTextView informationAction = ViewBindings.findChildViewById(rootView, id);
      if (informationAction == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // ConstraintLayout raises ClassCastException rather than the missing-view error.
      return new RecyclerviewInformationCarouselBinding((ConstraintLayout) rootView, informationWithActionContainer, informationActionForeground, informationActionView, informationAction);
    }
    // Converts the numeric id into its full resource name, so the message names the absent view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
