/*
 * Binds a bottom-sheet style layout with a close button, title and description texts, an image,
 * and an included indicator header that is wrapped in its own binding. Both inflate methods create
 * the tree and pass its root to bind. bind resolves the five children in a fixed order and throws
 * a NullPointerException naming the first one that is absent. On success it returns a holder whose
 * fields point at those views and at the nested binding.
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
import com.galvoto.sheets.databinding.RecyclerviewIndicatorHeaderBinding;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class FragmentVolocoSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton volocoSheetCloseButton;

  @NonNull
  public final GalvoToTextView volocoSheetDescriptionTextView;

  @NonNull
  public final GalvoToImageView volocoSheetImageView;

  /**
   * Stores the nested binding, not the included view; the included root is available through that
   * binding's getRoot().
   */
  @NonNull
  public final RecyclerviewIndicatorHeaderBinding volocoSheetIndicatorView;

  @NonNull
  public final GalvoToTextView volocoSheetTitleTextView;

  /**
   * Private, so instances come only from bind, after all lookups and the nested bind have
   * completed.
   */
  private FragmentVolocoSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton volocoSheetCloseButton,
      @NonNull GalvoToTextView volocoSheetDescriptionTextView,
      @NonNull GalvoToImageView volocoSheetImageView,
      @NonNull RecyclerviewIndicatorHeaderBinding volocoSheetIndicatorView,
      @NonNull GalvoToTextView volocoSheetTitleTextView) {
    this.rootView = rootView;
    this.volocoSheetCloseButton = volocoSheetCloseButton;
    this.volocoSheetDescriptionTextView = volocoSheetDescriptionTextView;
    this.volocoSheetImageView = volocoSheetImageView;
    this.volocoSheetIndicatorView = volocoSheetIndicatorView;
    this.volocoSheetTitleTextView = volocoSheetTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVolocoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root's own layout attributes unresolved until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVolocoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent to build layout parameters but never attaches here. A null parent combined
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_voloco_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVolocoSheetBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // id is recorded before each lookup so the failure path after the block can name it. Only
      // the first missing child in this order is reported.
      id = R.id.volocoSheetCloseButton;
      GalvoToButton volocoSheetCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (volocoSheetCloseButton == null) {
        break missingId;
      }

      id = R.id.volocoSheetDescriptionTextView;
      GalvoToTextView volocoSheetDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (volocoSheetDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.volocoSheetImageView;
      GalvoToImageView volocoSheetImageView = ViewBindings.findChildViewById(rootView, id);
      if (volocoSheetImageView == null) {
        break missingId;
      }

      id = R.id.volocoSheetIndicatorView;
      // Looked up as a plain View because it is the root of an included layout, which is wrapped
      // on the next line.
      View volocoSheetIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (volocoSheetIndicatorView == null) {
        break missingId;
      }
      // Hands the included layout's child lookups to its binding class. Errors from that call
      // propagate directly and do not pass through the missingId report below.
      RecyclerviewIndicatorHeaderBinding binding_volocoSheetIndicatorView = RecyclerviewIndicatorHeaderBinding.bind(volocoSheetIndicatorView);

      id = R.id.volocoSheetTitleTextView;
      GalvoToTextView volocoSheetTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (volocoSheetTitleTextView == null) {
        break missingId;
      }

      // The cast happens only after every lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all children have been found.
      return new FragmentVolocoSheetBinding((ConstraintLayout) rootView, volocoSheetCloseButton,
          volocoSheetDescriptionTextView, volocoSheetImageView, binding_volocoSheetIndicatorView,
          volocoSheetTitleTextView);
    }
    // getResourceName expands the stored id into "package:id/name" so the message identifies the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
