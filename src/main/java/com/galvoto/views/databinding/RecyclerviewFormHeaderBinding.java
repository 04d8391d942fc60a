/*
 * Binds a LinearLayout form header holding an image view and two text views, a title and a
 * description, all required. The inflate overloads create the layout and pass it to bind. bind
 * resolves the three children by id in order and builds the binding only when all are present,
 * otherwise throwing with the first id that was not found.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.R;

/**
 * Binding for recyclerview_form_header.
 */
public final class RecyclerviewFormHeaderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView formHeaderImageView;

  @NonNull
  public final TextView formHeaderTitleTextView;

  @NonNull
  public final TextView formHeaderDescriptionTextView;

  /**
   * The title and description share the TextView type, so their argument order matters even though
   * the compiler cannot check it.
   */
  private RecyclerviewFormHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView formHeaderImageView, @NonNull TextView formHeaderTitleTextView, @NonNull TextView formHeaderDescriptionTextView) {
    this.rootView = rootView;
    this.formHeaderImageView = formHeaderImageView;
    this.formHeaderTitleTextView = formHeaderTitleTextView;
    this.formHeaderDescriptionTextView = formHeaderDescriptionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater supplies layout params for the new root without attaching
    // it, and the attach is done below only on request.
    View root = inflater.inflate(R.layout.recyclerview_form_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break out of the block below it names the
    // first view that was not found.
    int id;
    // Given a layout with the image and title but no description, the first two checks pass and id
    // becomes R.id.formHeaderDescriptionTextView. The third check then breaks, and the throw below
    // reports that name.
    missingId: {
      id = R.id.formHeaderImageView;
      ImageView formHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (formHeaderImageView == null) {
        break missingId;
      }

      id = R.id.formHeaderTitleTextView;
      TextView formHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (formHeaderTitleTextView == null) {
        break missingId;
      }

      id = R.id.formHeaderDescriptionTextView;
      TextView formHeaderDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (formHeaderDescriptionTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new RecyclerviewFormHeaderBinding((LinearLayout) rootView, formHeaderImageView, formHeaderTitleTextView, formHeaderDescriptionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with the package-qualified name, for instance one ending in
    // id/formHeaderDescriptionTextView in the example above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
