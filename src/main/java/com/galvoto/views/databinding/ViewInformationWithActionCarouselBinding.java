/*
 * Binds the view_information_with_action_carousel layout: a title, a subtitle and an inner
 * container. inflate creates the tree, attaches it to a parent only when asked, and passes the
 * root to bind. bind resolves the three children in order and either builds the binding or throws
 * naming the first missing id.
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

/**
 * Holds the views of R.layout.view_information_with_action_carousel.
 */
public final class ViewInformationWithActionCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView informationSubtitle;

  @NonNull
  public final GalvoToTextView informationTitle;

  /**
   * An inner ConstraintLayout with its own id, separate from the private root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout informationWithActionContainer;

  /**
   * Private; bind calls it only after all three lookups succeed, so none of the fields is null.
   */
  private ViewInformationWithActionCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView informationSubtitle,
      @NonNull GalvoToTextView informationTitle,
      @NonNull ConstraintLayout informationWithActionContainer) {
    this.rootView = rootView;
    this.informationSubtitle = informationSubtitle;
    this.informationTitle = informationTitle;
    this.informationWithActionContainer = informationWithActionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInformationWithActionCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInformationWithActionCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is the explicit
    // step below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_information_with_action_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInformationWithActionCarouselBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Subtitle is checked before title, then the container; with the title missing, id ends at
    // R.id.informationTitle.
    missingId: {
      id = R.id.informationSubtitle;
      GalvoToTextView informationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (informationSubtitle == null) {
        break missingId;
      }

      id = R.id.informationTitle;
      GalvoToTextView informationTitle = ViewBindings.findChildViewById(rootView, id);
      if (informationTitle == null) {
        break missingId;
      }

      id = R.id.informationWithActionContainer;
      ConstraintLayout informationWithActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationWithActionContainer == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout.
      return new ViewInformationWithActionCarouselBinding((ConstraintLayout) rootView, informationSubtitle, informationTitle, informationWithActionContainer);
    }
    // getResourceName turns id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
