/*
 * Wraps the view_loading_text_button_bar layout: a FrameLayout root holding a Button and a
 * ProgressBar. inflate creates the tree and passes it to bind. bind finds the button and then the
 * progress bar by id and returns the binding, or throws naming the first id not found.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;

/**
 * Binding for view_loading_text_button_bar.
 */
public final class ViewLoadingTextButtonBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ProgressBar loadingProgress;

  private ViewLoadingTextButtonBarBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingTextButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingTextButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the return value is the layout root. addView then attaches it
    // on request, and parent is required in that case.
    View root = inflater.inflate(R.layout.view_loading_text_button_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingTextButtonBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is tried first, so with both views missing the message names actionButton.
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // Binding a root that is not a FrameLayout throws ClassCastException here.
      return new ViewLoadingTextButtonBarBinding((FrameLayout) rootView, actionButton, loadingProgress);
    }
    // id holds the id of the failed lookup, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
