/*
 * Binds the recyclerview_information_with_action layout: a ConstraintLayout holding an icon, a
 * title, a subtitle, primary and secondary action texts, and a foreground view. Either inflate
 * overload builds the tree and passes it to bind. bind checks six child IDs in order, treats the
 * root as the container, and builds a holder whose fields cannot be reassigned. If any child is
 * absent, bind throws with the resource name of the first missing ID, so it never returns a partly
 * filled binding.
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
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewInformationWithActionBinding implements ViewBinding {
  /**
   * This is the same instance as informationWithActionContainer, since bind passes the cast root
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View informationActionForeground;

  @NonNull
  public final GalvoToImageView informationIcon;

  @NonNull
  public final GalvoToTextView informationPrimaryAction;

  @NonNull
  public final GalvoToTextView informationSecondaryAction;

  @NonNull
  public final GalvoToTextView informationSubtitle;

  @NonNull
  public final GalvoToTextView informationTitle;

  @NonNull
  public final ConstraintLayout informationWithActionContainer;

  private RecyclerviewInformationWithActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View informationActionForeground, @NonNull GalvoToImageView informationIcon,
      @NonNull GalvoToTextView informationPrimaryAction,
      @NonNull GalvoToTextView informationSecondaryAction,
      @NonNull GalvoToTextView informationSubtitle, @NonNull GalvoToTextView informationTitle,
      @NonNull ConstraintLayout informationWithActionContainer) {
    this.rootView = rootView;
    this.informationActionForeground = informationActionForeground;
    this.informationIcon = informationIcon;
    this.informationPrimaryAction = informationPrimaryAction;
    this.informationSecondaryAction = informationSecondaryAction;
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
  public static RecyclerviewInformationWithActionBinding inflate(@NonNull LayoutInflater inflater) {
    // This behaves the same as passing a null parent and false, so no layout params from a parent
    // are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewInformationWithActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the layout root, which bind casts to
    // ConstraintLayout. If it attached, it would return the parent instead. With attachToParent
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.recyclerview_information_with_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewInformationWithActionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run foreground, icon, primary, secondary, subtitle, title, and id is updated before
    // each one. For example, if only informationSubtitle is missing, the first four succeed, id is
    // R.id.informationSubtitle at the break, and informationTitle is never looked up.
    missingId: {
      id = R.id.informationActionForeground;
      View informationActionForeground = ViewBindings.findChildViewById(rootView, id);
      if (informationActionForeground == null) {
        break missingId;
      }

      id = R.id.informationIcon;
      GalvoToImageView informationIcon = ViewBindings.findChildViewById(rootView, id);
      if (informationIcon == null) {
        break missingId;
      }

      id = R.id.informationPrimaryAction;
      GalvoToTextView informationPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (informationPrimaryAction == null) {
        break missingId;
      }

      id = R.id.informationSecondaryAction;
      GalvoToTextView informationSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (informationSecondaryAction == null) {
        break missingId;
      }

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

      // The container is the root rather than a looked-up child. If the root is not a
      // ConstraintLayout, this throws ClassCastException after all six lookups have passed.
      ConstraintLayout informationWithActionContainer = (ConstraintLayout) rootView;

      return new RecyclerviewInformationWithActionBinding((ConstraintLayout) rootView,
          informationActionForeground, informationIcon, informationPrimaryAction,
          informationSecondaryAction, informationSubtitle, informationTitle,
          informationWithActionContainer);
    }
    // Control reaches here only by break, with id holding the first absent view's ID, which
    // getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
