/*
 * Maps the file row layout to typed fields: the root LinearLayout, exposed both as rootView and
 * fileItemViewContainer, and four required children. inflate builds the tree and hands it to bind,
 * and bind can also wrap a view inflated elsewhere. A missing child makes bind throw rather than
 * return a partly filled object.
 */
package com.galvoto.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galvoto.views.components.AvatarImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.files.R;

/**
 * Binding for recyclerview_file_item.
 */
public final class RecyclerviewFileItemBinding implements ViewBinding {
  /**
   * getRoot returns this, and it is the same view as fileItemViewContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fileItemViewContainer;

  @NonNull
  public final AvatarImageView fileImageView;

  @NonNull
  public final ImageView fileTypeImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView descriptionTextView;

  private RecyclerviewFileItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fileItemViewContainer, @NonNull AvatarImageView fileImageView, @NonNull ImageView fileTypeImageView, @NonNull TextView titleTextView, @NonNull TextView descriptionTextView) {
    this.rootView = rootView;
    this.fileItemViewContainer = fileItemViewContainer;
    this.fileImageView = fileImageView;
    this.fileTypeImageView = fileTypeImageView;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent. The
    // manual addView then attaches only on request and throws if parent is null.
    View root = inflater.inflate(R.layout.recyclerview_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFileItemBinding bind(@NonNull View rootView) {
    int id;
    // Children are searched in field order. The first null breaks out with id still holding that
    // child's id, so the later views are not looked up.
    missingId: {
      id = R.id.fileImageView;
      AvatarImageView fileImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileImageView == null) {
        break missingId;
      }

      id = R.id.fileTypeImageView;
      ImageView fileTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // Not searched, because findChildViewById only checks descendants of rootView. Throws
      // ClassCastException if the root is some other view type.
      LinearLayout fileItemViewContainer = (LinearLayout) rootView;

      return new RecyclerviewFileItemBinding((LinearLayout) rootView, fileItemViewContainer, fileImageView, fileTypeImageView, titleTextView, descriptionTextView);
    }
    // Turns the int id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
