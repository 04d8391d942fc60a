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
import com.galvoto.views.components.OptionalTextView;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_placeholder.
 */
public final class ViewPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView placeholderViewActionButton;

  @NonNull
  public final GalvoToImageView placeholderViewImageView;

  @NonNull
  public final OptionalTextView placeholderViewMessageTextView;

  @NonNull
  public final OptionalTextView placeholderViewTitleTextView;

  private ViewPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView placeholderViewActionButton,
      @NonNull GalvoToImageView placeholderViewImageView,
      @NonNull OptionalTextView placeholderViewMessageTextView,
      @NonNull OptionalTextView placeholderViewTitleTextView) {
    this.rootView = rootView;
    this.placeholderViewActionButton = placeholderViewActionButton;
    this.placeholderViewImageView = placeholderViewImageView;
    this.placeholderViewMessageTextView = placeholderViewMessageTextView;
    this.placeholderViewTitleTextView = placeholderViewTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.placeholderViewActionButton;
      GalvoToTextView placeholderViewActionButton = ViewBindings.findChildViewById(rootView, id);
      if (placeholderViewActionButton == null) {
        break missingId;
      }

      id = R.id.placeholderViewImageView;
      GalvoToImageView placeholderViewImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderViewImageView == null) {
        break missingId;
      }

      id = R.id.placeholderViewMessageTextView;
      OptionalTextView placeholderViewMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderViewMessageTextView == null) {
        break missingId;
      }

      id = R.id.placeholderViewTitleTextView;
      OptionalTextView placeholderViewTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderViewTitleTextView == null) {
        break missingId;
      }

      return new ViewPlaceholderBinding((ConstraintLayout) rootView, placeholderViewActionButton, placeholderViewImageView, placeholderViewMessageTextView, placeholderViewTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
