/*
 * Wraps a contract item layout with a badge, an option button, a subtitle and a title, so callers
 * can fill and wire them through typed fields. inflate builds the tree, and bind resolves the four
 * children by id in field order, throwing on the first absent one with its resource name. The
 * constructor is private, so bind is the only way to get an instance. The binding registers no
 * listeners; click handling on contractOptionButton is up to whoever holds the binding.
 */
package com.galvoto.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.galvoto.views.components.BadgeTextView;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToTextView;

import com.galvoto.licenses.R;

/**
 * Holds the views of R.layout.view_contract_item.
 */
public final class ViewContractItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeTextView contractBadgeTextView;

  @NonNull
  public final GalvoToButton contractOptionButton;

  @NonNull
  public final GalvoToTextView contractSubtitleTextView;

  @NonNull
  public final GalvoToTextView contractTitleTextView;

  /**
   * contractSubtitleTextView and contractTitleTextView share a type, so swapping them in a call
   * would compile; bind passes them in declared order.
   */
  private ViewContractItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeTextView contractBadgeTextView,
      @NonNull GalvoToButton contractOptionButton,
      @NonNull GalvoToTextView contractSubtitleTextView,
      @NonNull GalvoToTextView contractTitleTextView) {
    this.rootView = rootView;
    this.contractBadgeTextView = contractBadgeTextView;
    this.contractOptionButton = contractOptionButton;
    this.contractSubtitleTextView = contractSubtitleTextView;
    this.contractTitleTextView = contractTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContractItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout size attributes are not turned into LayoutParams until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContractItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the item root; the parent only lends
    // LayoutParams. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_contract_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContractItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Four lookups in field order. If contractOptionButton is missing, id is
    // R.id.contractOptionButton at the break, and the subtitle and title lookups are never made,
    // even if they would also fail.
    missingId: {
      id = R.id.contractBadgeTextView;
      BadgeTextView contractBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (contractBadgeTextView == null) {
        break missingId;
      }

      id = R.id.contractOptionButton;
      GalvoToButton contractOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (contractOptionButton == null) {
        break missingId;
      }

      id = R.id.contractSubtitleTextView;
      GalvoToTextView contractSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (contractSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.contractTitleTextView;
      GalvoToTextView contractTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (contractTitleTextView == null) {
        break missingId;
      }

      // Reached only after every child was found; the cast still requires a ConstraintLayout root.
      return new ViewContractItemBinding((ConstraintLayout) rootView, contractBadgeTextView, contractOptionButton, contractSubtitleTextView, contractTitleTextView);
    }
    // getResourceName gives a name such as com.galvoto.licenses:id/contractOptionButton, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
