/*
 * Binds the activity_youtube layout: inflate builds the layout and passes its root to bind, which
 * checks for the web view and returns an instance holding the root and that view, or throws naming
 * the missing id.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;

public final class ActivityYoutubeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken by casting the root rather than by id.
   */
  @NonNull
  public final LinearLayout youtubeContainer;

  @NonNull
  public final WebView youtubeWebView;

  private ActivityYoutubeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout youtubeContainer, @NonNull WebView youtubeWebView) {
    this.rootView = rootView;
    this.youtubeContainer = youtubeContainer;
    this.youtubeWebView = youtubeWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The cast runs first, so a root that is not a LinearLayout throws ClassCastException before
      // the web view is looked up.
      LinearLayout youtubeContainer = (LinearLayout) rootView;

      id = R.id.youtubeWebView;
      WebView youtubeWebView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeWebView == null) {
        break missingId;
      }

      return new ActivityYoutubeBinding((LinearLayout) rootView, youtubeContainer, youtubeWebView);
    }
    // Only the web view lookup can break out, so this always names the resource of
    // R.id.youtubeWebView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
