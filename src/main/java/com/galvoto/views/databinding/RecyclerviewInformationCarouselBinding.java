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
import com.galvoto.views.components.figma.InformationWithActionView;

/**
 * Holds the views of R.layout.recyclerview_information_carousel.
 */
public final class RecyclerviewInformationCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InformationWithActionView informationActionView;

  @NonNull
  public final ConstraintLayout informationWithActionContainer;

  private RecyclerviewInformationCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull InformationWithActionView informationActionView,
      @NonNull ConstraintLayout informationWithActionContainer) {
    this.rootView = rootView;
    this.informationActionView = informationActionView;
    this.informationWithActionContainer = informationWithActionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewInformationCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewInformationCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_information_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewInformationCarouselBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.informationActionView;
      InformationWithActionView informationActionView = ViewBindings.findChildViewById(rootView, id);
      if (informationActionView == null) {
        break missingId;
      }

      id = R.id.informationWithActionContainer;
      ConstraintLayout informationWithActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationWithActionContainer == null) {
        break missingId;
      }

      return new RecyclerviewInformationCarouselBinding((ConstraintLayout) rootView, informationActionView, informationWithActionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
