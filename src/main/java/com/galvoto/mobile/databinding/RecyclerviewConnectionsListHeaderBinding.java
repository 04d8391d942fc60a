/*
 * Binds the recyclerview_connections_list_header layout: a LinearLayout of buttons, edit and
 * delete image buttons, and two text views on a ConstraintLayout root. inflate creates the view
 * tree and hands it to bind. bind resolves each child id in order and constructs the binding only
 * when all five are present. The first missing id ends the search and is reported by name in a
 * NullPointerException.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewConnectionsListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a child found by id, unlike container, so a layout without it fails in bind.
   */
  @NonNull
  public final LinearLayout buttonsContainer;

  /**
   * This is the root view itself, identical to rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GalvoToImageButton deleteButton;

  @NonNull
  public final GalvoToImageButton editButton;

  @NonNull
  public final GalvoToTextView listNameTextView;

  @NonNull
  public final GalvoToTextView usersTextView;

  private RecyclerviewConnectionsListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull ConstraintLayout container,
      @NonNull GalvoToImageButton deleteButton, @NonNull GalvoToImageButton editButton,
      @NonNull GalvoToTextView listNameTextView, @NonNull GalvoToTextView usersTextView) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.container = container;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.listNameTextView = listNameTextView;
    this.usersTextView = usersTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewConnectionsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewConnectionsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching is controlled by attachToParent alone; a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.recyclerview_connections_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewConnectionsListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it identifies the failed view. The order
    // is buttonsContainer, deleteButton, editButton, listNameTextView, usersTextView; with
    // deleteButton and usersTextView both missing, deleteButton is named.
    missingId: {
      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      // The cast does not touch id and throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.deleteButton;
      GalvoToImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      GalvoToImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.listNameTextView;
      GalvoToTextView listNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (listNameTextView == null) {
        break missingId;
      }

      id = R.id.usersTextView;
      GalvoToTextView usersTextView = ViewBindings.findChildViewById(rootView, id);
      if (usersTextView == null) {
        break missingId;
      }

      return new RecyclerviewConnectionsListHeaderBinding((ConstraintLayout) rootView,
          buttonsContainer, container, deleteButton, editButton, listNameTextView, usersTextView);
    }
    // The numeric id is converted to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
