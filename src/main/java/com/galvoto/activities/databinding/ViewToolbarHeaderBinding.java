/*
 * Binds R.layout.view_toolbar_header to typed fields for its container, image view, button and two
 * text views. inflate builds the view tree and hands the root to bind. bind finds each child by id
 * and stops at the first one that is absent. Otherwise it returns a binding holding the root and
 * all five children, and getRoot returns that root for whoever adds it to a screen.
 */
package com.galvoto.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.activities.R;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_toolbar_header.
 */
public final class ViewToolbarHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainToolbarContainer;

  @NonNull
  public final GalvoToImageView mainToolbarImageView;

  @NonNull
  public final GalvoToButton mainToolbarSelectButton;

  @NonNull
  public final GalvoToTextView mainToolbarSubtitleTextView;

  @NonNull
  public final GalvoToTextView mainToolbarTitleTextView;

  private ViewToolbarHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainToolbarContainer,
      @NonNull GalvoToImageView mainToolbarImageView,
      @NonNull GalvoToButton mainToolbarSelectButton,
      @NonNull GalvoToTextView mainToolbarSubtitleTextView,
      @NonNull GalvoToTextView mainToolbarTitleTextView) {
    this.rootView = rootView;
    this.mainToolbarContainer = mainToolbarContainer;
    this.mainToolbarImageView = mainToolbarImageView;
    this.mainToolbarSelectButton = mainToolbarSelectButton;
    this.mainToolbarSubtitleTextView = mainToolbarSubtitleTextView;
    this.mainToolbarTitleTextView = mainToolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes of the XML root are not applied against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout parameters for that parent
    // without adding the view. The addView below attaches the view only when asked, and it throws
    // if parent is null.
    View root = inflater.inflate(R.layout.view_toolbar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order the fields are declared. If the container and image view exist but
    // mainToolbarSelectButton does not, the block exits with id set to
    // R.id.mainToolbarSelectButton, and the two text views are never searched.
    missingId: {
      id = R.id.mainToolbarContainer;
      ConstraintLayout mainToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarContainer == null) {
        break missingId;
      }

      id = R.id.mainToolbarImageView;
      GalvoToImageView mainToolbarImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarImageView == null) {
        break missingId;
      }

      id = R.id.mainToolbarSelectButton;
      GalvoToButton mainToolbarSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarSelectButton == null) {
        break missingId;
      }

      id = R.id.mainToolbarSubtitleTextView;
      GalvoToTextView mainToolbarSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.mainToolbarTitleTextView;
      GalvoToTextView mainToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarTitleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another view class fails
      // here even when all five children exist.
      return new ViewToolbarHeaderBinding((ConstraintLayout) rootView, mainToolbarContainer, mainToolbarImageView, mainToolbarSelectButton, mainToolbarSubtitleTextView, mainToolbarTitleTextView);
    }
    // getResourceName turns the int id into its resource name for the message. For example, the
    // name ends in mainToolbarTitleTextView when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
