/*
 * Gives typed access to the profile tab layout: a ConstraintLayout root holding two tab text views
 * and a selector view. inflate builds the tree and calls bind. bind casts the root, looks up the
 * three children by id and throws a NullPointerException naming the first one absent; otherwise it
 * builds an instance with final fields.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewProfileTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root layout itself, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GalvoToTextView profileInformationTabTextView;

  @NonNull
  public final GalvoToTextView profileMusicTabTextView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup without a
   * ClassCastException.
   */
  @NonNull
  public final View profileSelectorView;

  /**
   * Private; bind calls it only after all three lookups succeed.
   */
  private ViewProfileTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull GalvoToTextView profileInformationTabTextView,
      @NonNull GalvoToTextView profileMusicTabTextView, @NonNull View profileSelectorView) {
    this.rootView = rootView;
    this.container = container;
    this.profileInformationTabTextView = profileInformationTabTextView;
    this.profileMusicTabTextView = profileMusicTabTextView;
    this.profileSelectorView = profileSelectorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means attaching only happens through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_profile_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The id is stored before each lookup so that after a break it names the view that was not
      // found; the first absent id in this order is the one reported.
      id = R.id.profileInformationTabTextView;
      GalvoToTextView profileInformationTabTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileInformationTabTextView == null) {
        break missingId;
      }

      id = R.id.profileMusicTabTextView;
      GalvoToTextView profileMusicTabTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileMusicTabTextView == null) {
        break missingId;
      }

      id = R.id.profileSelectorView;
      View profileSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (profileSelectorView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container.
      return new ViewProfileTabBinding((ConstraintLayout) rootView, container,
          profileInformationTabTextView, profileMusicTabTextView, profileSelectorView);
    }
    // The message ends with the full resource name of the missing id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
