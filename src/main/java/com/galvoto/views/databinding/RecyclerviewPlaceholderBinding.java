/*
 * Wraps the placeholder row layout, which holds an image, a title, a message and two buttons
 * inside a ConstraintLayout root. inflate builds the tree and passes the root to bind. bind looks
 * up five children in a fixed order and then builds the holder, with the root reused as the
 * container. The first child that cannot be found stops the process, and its resource name goes
 * into the exception.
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
 * Holds the views of R.layout.recyclerview_placeholder.
 */
public final class RecyclerviewPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind passes the root for this field as well, so it and rootView are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout placeholderHolderContainerView;

  @NonNull
  public final OptionalImageView placeholderHolderImageView;

  @NonNull
  public final OptionalTextView placeholderHolderTitleTextView;

  /**
   * Shares a type with the title view; only the id separates the two, so swapping ids in the
   * layout would swap which text each field reaches.
   */
  @NonNull
  public final OptionalTextView placeholderHolderMessageTextView;

  @NonNull
  public final GalvoToButton placeholderHolderActionButton;

  /**
   * Same type as placeholderHolderActionButton; the two buttons differ only by the id bind uses to
   * find them.
   */
  @NonNull
  public final GalvoToButton placeholderHolderInteractiveActionButton;

  private RecyclerviewPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout placeholderHolderContainerView,
      @NonNull OptionalImageView placeholderHolderImageView,
      @NonNull OptionalTextView placeholderHolderTitleTextView,
      @NonNull OptionalTextView placeholderHolderMessageTextView,
      @NonNull GalvoToButton placeholderHolderActionButton,
      @NonNull GalvoToButton placeholderHolderInteractiveActionButton) {
    this.rootView = rootView;
    this.placeholderHolderContainerView = placeholderHolderContainerView;
    this.placeholderHolderImageView = placeholderHolderImageView;
    this.placeholderHolderTitleTextView = placeholderHolderTitleTextView;
    this.placeholderHolderMessageTextView = placeholderHolderMessageTextView;
    this.placeholderHolderActionButton = placeholderHolderActionButton;
    this.placeholderHolderInteractiveActionButton = placeholderHolderInteractiveActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent-derived layout params; the caller decides later where the
   * root goes.
   */
  @NonNull
  public static RecyclerviewPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating unattached keeps the inflated root as the return value;
    // addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.recyclerview_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run image, title, message, action button, then interactive button. For example, a
    // layout that lacks both the message view and the interactive button reports
    // placeholderHolderMessageTextView, because that check comes first.
    missingId: {
      id = R.id.placeholderHolderImageView;
      OptionalImageView placeholderHolderImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderHolderImageView == null) {
        break missingId;
      }

      id = R.id.placeholderHolderTitleTextView;
      OptionalTextView placeholderHolderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderHolderTitleTextView == null) {
        break missingId;
      }

      id = R.id.placeholderHolderMessageTextView;
      OptionalTextView placeholderHolderMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderHolderMessageTextView == null) {
        break missingId;
      }

      id = R.id.placeholderHolderActionButton;
      GalvoToButton placeholderHolderActionButton = ViewBindings.findChildViewById(rootView, id);
      if (placeholderHolderActionButton == null) {
        break missingId;
      }

      id = R.id.placeholderHolderInteractiveActionButton;
      GalvoToButton placeholderHolderInteractiveActionButton = ViewBindings.findChildViewById(rootView, id);
      if (placeholderHolderInteractiveActionButton == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once for the container; a
      // non-ConstraintLayout root fails here with ClassCastException.
      return new RecyclerviewPlaceholderBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, placeholderHolderImageView, placeholderHolderTitleTextView, placeholderHolderMessageTextView, placeholderHolderActionButton, placeholderHolderInteractiveActionButton);
    }
    // Maps the stored id to its full resource name, so the message names the exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
