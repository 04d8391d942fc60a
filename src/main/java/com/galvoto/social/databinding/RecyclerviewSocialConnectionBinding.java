/*
 * Gives typed access to the social-connection row layout: a ConstraintLayout root with an inner
 * container and two GalvoToTextView texts. inflate builds the tree and delegates to bind. bind
 * looks up container, socialStatusText and socialTextView in that order, and builds the binding
 * only when all three exist. The first missing view stops the search, and the exception names its
 * id.
 */
package com.galvoto.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.social.R;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_social_connection.
 */
public final class RecyclerviewSocialConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A descendant found by id, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GalvoToTextView socialStatusText;

  @NonNull
  public final GalvoToTextView socialTextView;

  private RecyclerviewSocialConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull GalvoToTextView socialStatusText,
      @NonNull GalvoToTextView socialTextView) {
    this.rootView = rootView;
    this.container = container;
    this.socialStatusText = socialStatusText;
    this.socialTextView = socialTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSocialConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSocialConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached, when asked, by the addView
    // below.
    View root = inflater.inflate(R.layout.recyclerview_social_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSocialConnectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the missing view's id.
    // For example, with container and socialStatusText present but socialTextView absent, the
    // message names socialTextView.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.socialStatusText;
      GalvoToTextView socialStatusText = ViewBindings.findChildViewById(rootView, id);
      if (socialStatusText == null) {
        break missingId;
      }

      id = R.id.socialTextView;
      GalvoToTextView socialTextView = ViewBindings.findChildViewById(rootView, id);
      if (socialTextView == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a ConstraintLayout.
      return new RecyclerviewSocialConnectionBinding((ConstraintLayout) rootView, container, socialStatusText, socialTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
