/*
 * Binds the share link row layout. inflate builds the view tree and hands the root to bind. bind
 * finds the button, the link text view and the title text view by id and returns them alongside
 * the ConstraintLayout root. Once bind succeeds, every public field is non-null and the instance
 * cannot change.
 */
package com.galvoto.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.support.R;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_share_link.
 */
public final class RecyclerviewShareLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton shareLinkButton;

  @NonNull
  public final GalvoToTextView shareLinkTextView;

  @NonNull
  public final GalvoToTextView shareLinkTitleTextView;

  /**
   * Private; instances come only from bind, once every view has been found.
   */
  private RecyclerviewShareLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton shareLinkButton,
      @NonNull GalvoToTextView shareLinkTextView,
      @NonNull GalvoToTextView shareLinkTitleTextView) {
    this.rootView = rootView;
    this.shareLinkButton = shareLinkButton;
    this.shareLinkTextView = shareLinkTextView;
    this.shareLinkTitleTextView = shareLinkTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewShareLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewShareLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for its layout params. The manual addView below runs only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_share_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewShareLinkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is button, then link text, then title. If the button and the title are both
      // absent, the exception names the button.
      id = R.id.shareLinkButton;
      GalvoToButton shareLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkButton == null) {
        break missingId;
      }

      id = R.id.shareLinkTextView;
      GalvoToTextView shareLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkTextView == null) {
        break missingId;
      }

      id = R.id.shareLinkTitleTextView;
      GalvoToTextView shareLinkTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkTitleTextView == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; otherwise ClassCastException is thrown.
      return new RecyclerviewShareLinkBinding((ConstraintLayout) rootView, shareLinkButton, shareLinkTextView, shareLinkTitleTextView);
    }
    // getResourceName gives the package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
