/*
 * Binds R.layout.activity_crash to typed fields. inflate creates the view tree and passes its root
 * to bind, which looks up both buttons and wraps them together with the root. getRoot returns that
 * root for use as the content view.
 */
package com.galvoto.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.activities.R;
import com.galvoto.views.components.basic.GalvoToButton;

/**
 * Holds the views of R.layout.activity_crash.
 */
public final class ActivityCrashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton crashRestartButtonView;

  @NonNull
  public final GalvoToButton crashErrorButton;

  private ActivityCrashBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton crashRestartButtonView,
      @NonNull GalvoToButton crashErrorButton) {
    this.rootView = rootView;
    this.crashRestartButtonView = crashRestartButtonView;
    this.crashErrorButton = crashErrorButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters from the root of the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the view itself when asked to. attachToParent
    // true with a null parent throws on parent.addView.
    View root = inflater.inflate(R.layout.activity_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If crashRestartButtonView is found but crashErrorButton is not, the block exits with id set
    // to R.id.crashErrorButton, and the message names that resource.
    missingId: {
      id = R.id.crashRestartButtonView;
      GalvoToButton crashRestartButtonView = ViewBindings.findChildViewById(rootView, id);
      if (crashRestartButtonView == null) {
        break missingId;
      }

      id = R.id.crashErrorButton;
      GalvoToButton crashErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (crashErrorButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root fails here
      // with a ClassCastException.
      return new ActivityCrashBinding((ConstraintLayout) rootView, crashRestartButtonView, crashErrorButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
