/*
 * Wraps the row layout recyclerview_filter_instrument. The static inflate methods build the view
 * tree, and bind looks up the icon, the name and the plain view children by id, then passes them
 * with the root to the private constructor. Callers reach the child views through the public final
 * fields and the root through getRoot. If a child is missing, or the root is not a
 * ConstraintLayout, bind throws instead of returning a partly filled binding.
 */
package com.galvoto.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.search.R;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewFilterInstrumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind casts the root itself into this field instead of
   * looking up a child, so the layout root also serves as the container.
   */
  @NonNull
  public final ConstraintLayout filterInstrumentContainer;

  @NonNull
  public final GalvoToImageView filterInstrumentIconImageView;

  @NonNull
  public final GalvoToTextView filterInstrumentNameTextView;

  @NonNull
  public final View filterInstrumentView;

  private RecyclerviewFilterInstrumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filterInstrumentContainer,
      @NonNull GalvoToImageView filterInstrumentIconImageView,
      @NonNull GalvoToTextView filterInstrumentNameTextView, @NonNull View filterInstrumentView) {
    this.rootView = rootView;
    this.filterInstrumentContainer = filterInstrumentContainer;
    this.filterInstrumentIconImageView = filterInstrumentIconImageView;
    this.filterInstrumentNameTextView = filterInstrumentNameTextView;
    this.filterInstrumentView = filterInstrumentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFilterInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFilterInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies layout params. Attaching, when asked
    // for, happens next through addView, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.recyclerview_filter_instrument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFilterInstrumentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // child in check order: icon, then name, then view.
    missingId: {
      ConstraintLayout filterInstrumentContainer = (ConstraintLayout) rootView;

      id = R.id.filterInstrumentIconImageView;
      GalvoToImageView filterInstrumentIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (filterInstrumentIconImageView == null) {
        break missingId;
      }

      id = R.id.filterInstrumentNameTextView;
      GalvoToTextView filterInstrumentNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterInstrumentNameTextView == null) {
        break missingId;
      }

      id = R.id.filterInstrumentView;
      View filterInstrumentView = ViewBindings.findChildViewById(rootView, id);
      if (filterInstrumentView == null) {
        break missingId;
      }

      return new RecyclerviewFilterInstrumentBinding((ConstraintLayout) rootView,
          filterInstrumentContainer, filterInstrumentIconImageView, filterInstrumentNameTextView,
          filterInstrumentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
