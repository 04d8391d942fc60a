/*
 * Binds a card list row that holds a title text, a toggle button and an icon image under a
 * ConstraintLayout root. inflate builds the row, attaches it to parent only when asked, and
 * resolves it through bind. bind checks the title, the toggle and the icon in that order and
 * throws with the first id that has no child. No binding is ever returned with a missing view.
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
import com.galvoto.views.components.basic.GalvoToToggleButton;

/**
 * Holds the views of R.layout.recyclerview_card_list.
 */
public final class RecyclerviewCardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView cardListTitleTextView;

  @NonNull
  public final GalvoToToggleButton cardListToggleButton;

  @NonNull
  public final GalvoToImageView drawableIcon;

  private RecyclerviewCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView cardListTitleTextView,
      @NonNull GalvoToToggleButton cardListToggleButton,
      @NonNull GalvoToImageView drawableIcon) {
    this.rootView = rootView;
    this.cardListTitleTextView = cardListTitleTextView;
    this.cardListToggleButton = cardListToggleButton;
    this.drawableIcon = drawableIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row stays unattached, and the layout_ attributes on its root give no
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_card_list, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCardListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardListTitleTextView;
      // Each lookup first stores its id, so a break leaves id naming the view that was just
      // searched.
      GalvoToTextView cardListTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardListTitleTextView == null) {
        break missingId;
      }

      id = R.id.cardListToggleButton;
      GalvoToToggleButton cardListToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (cardListToggleButton == null) {
        break missingId;
      }

      id = R.id.drawableIcon;
      GalvoToImageView drawableIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawableIcon == null) {
        break missingId;
      }

      // The cast needs the root of recyclerview_card_list to be a ConstraintLayout.
      return new RecyclerviewCardListBinding((ConstraintLayout) rootView, cardListTitleTextView, cardListToggleButton, drawableIcon);
    }
    // The label and this local share the name missingId, which Java allows because labels have a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
