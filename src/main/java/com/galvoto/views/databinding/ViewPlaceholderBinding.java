/*
 * Binds view_placeholder, which shows an optional image, optional title and message text, and an
 * action button inside a ConstraintLayout. Callers get an instance from inflate, which creates the
 * layout and optionally attaches it, or from bind on an existing root. bind resolves the four
 * child ids in order and throws on the first missing one. The instance then gives typed access to
 * those children and to the root through getRoot.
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
import com.galvoto.views.components.OptionalImageView;
import com.galvoto.views.components.OptionalTextView;
import com.galvoto.views.components.basic.GalvoToButton;

/**
 * Holds the views of R.layout.view_placeholder.
 */
public final class ViewPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is held as OptionalImageView and the two text fields as OptionalTextView. bind
   * casts its lookup results to these types, so the layout must declare views of these classes
   * under the matching ids.
   */
  @NonNull
  public final OptionalImageView placeholderViewImageView;

  @NonNull
  public final OptionalTextView placeholderViewTitleTextView;

  @NonNull
  public final OptionalTextView placeholderViewMessageTextView;

  @NonNull
  public final GalvoToButton placeholderViewActionButton;

  private ViewPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull OptionalImageView placeholderViewImageView,
      @NonNull OptionalTextView placeholderViewTitleTextView,
      @NonNull OptionalTextView placeholderViewMessageTextView,
      @NonNull GalvoToButton placeholderViewActionButton) {
    this.rootView = rootView;
    this.placeholderViewImageView = placeholderViewImageView;
    this.placeholderViewTitleTextView = placeholderViewTitleTextView;
    this.placeholderViewMessageTextView = placeholderViewMessageTextView;
    this.placeholderViewActionButton = placeholderViewActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached and without
    // parent layout params.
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
      // Checked in the order image, title, message, action button; if the title and the button are
      // both missing, the exception names placeholderViewTitleTextView.
      id = R.id.placeholderViewImageView;
      OptionalImageView placeholderViewImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderViewImageView == null) {
        break missingId;
      }

      id = R.id.placeholderViewTitleTextView;
      OptionalTextView placeholderViewTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderViewTitleTextView == null) {
        break missingId;
      }

      id = R.id.placeholderViewMessageTextView;
      OptionalTextView placeholderViewMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderViewMessageTextView == null) {
        break missingId;
      }

      id = R.id.placeholderViewActionButton;
      GalvoToButton placeholderViewActionButton = ViewBindings.findChildViewById(rootView, id);
      if (placeholderViewActionButton == null) {
        break missingId;
      }

      return new ViewPlaceholderBinding((ConstraintLayout) rootView, placeholderViewImageView, placeholderViewTitleTextView, placeholderViewMessageTextView, placeholderViewActionButton);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the
    // layout id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
