/*
 * Binds the views of the impact story screen layout. inflate creates the layout and hands its root
 * to bind, which looks up each of the eight child views by id and wraps them, together with the
 * root, in one binding. Because bind fails rather than return a partial binding, every field is
 * non-null for the binding's lifetime. The layout root must be a ConstraintLayout, since bind
 * casts it.
 */
package com.galvoto.impact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.genius.multiprogressbar.MultiProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.impact.R;
import com.galvoto.views.components.basic.GalvoToButton;

/**
 * Holds the views of R.layout.fragment_impact_story.
 */
public final class FragmentImpactStoryBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; it is private, so callers reach it only through that
   * method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton impactStoryCloseButton;

  @NonNull
  public final ConstraintLayout impactStoryContainer;

  @NonNull
  public final GalvoToButton impactStoryItemDownloadButton;

  @NonNull
  public final GalvoToButton impactStoryItemFacebookButton;

  @NonNull
  public final GalvoToButton impactStoryItemInstagramButton;

  @NonNull
  public final MultiProgressBar impactStoryProgressBar;

  @NonNull
  public final RecyclerView impactStoryRecyclerView;

  @NonNull
  public final View impactStoryShareBar;

  private FragmentImpactStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton impactStoryCloseButton,
      @NonNull ConstraintLayout impactStoryContainer,
      @NonNull GalvoToButton impactStoryItemDownloadButton,
      @NonNull GalvoToButton impactStoryItemFacebookButton,
      @NonNull GalvoToButton impactStoryItemInstagramButton,
      @NonNull MultiProgressBar impactStoryProgressBar,
      @NonNull RecyclerView impactStoryRecyclerView,
      @NonNull View impactStoryShareBar) {
    this.rootView = rootView;
    this.impactStoryCloseButton = impactStoryCloseButton;
    this.impactStoryContainer = impactStoryContainer;
    this.impactStoryItemDownloadButton = impactStoryItemDownloadButton;
    this.impactStoryItemFacebookButton = impactStoryItemFacebookButton;
    this.impactStoryItemInstagramButton = impactStoryItemInstagramButton;
    this.impactStoryProgressBar = impactStoryProgressBar;
    this.impactStoryRecyclerView = impactStoryRecyclerView;
    this.impactStoryShareBar = impactStoryShareBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImpactStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImpactStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and the root is added to parent afterwards when
    // asked. parent must therefore be non-null whenever attachToParent is true, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_impact_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImpactStoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the first absent view.
    // The order of lookups decides which missing id is reported.
    missingId: {
      id = R.id.impactStoryCloseButton;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id; the root itself is never matched.
      GalvoToButton impactStoryCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (impactStoryCloseButton == null) {
        break missingId;
      }

      id = R.id.impactStoryContainer;
      ConstraintLayout impactStoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (impactStoryContainer == null) {
        break missingId;
      }

      id = R.id.impactStoryItemDownloadButton;
      GalvoToButton impactStoryItemDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (impactStoryItemDownloadButton == null) {
        break missingId;
      }

      id = R.id.impactStoryItemFacebookButton;
      GalvoToButton impactStoryItemFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (impactStoryItemFacebookButton == null) {
        break missingId;
      }

      id = R.id.impactStoryItemInstagramButton;
      GalvoToButton impactStoryItemInstagramButton = ViewBindings.findChildViewById(rootView, id);
      if (impactStoryItemInstagramButton == null) {
        break missingId;
      }

      id = R.id.impactStoryProgressBar;
      MultiProgressBar impactStoryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (impactStoryProgressBar == null) {
        break missingId;
      }

      id = R.id.impactStoryRecyclerView;
      RecyclerView impactStoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (impactStoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.impactStoryShareBar;
      View impactStoryShareBar = ViewBindings.findChildViewById(rootView, id);
      if (impactStoryShareBar == null) {
        break missingId;
      }

      // Reached only when all eight views were found.
      return new FragmentImpactStoryBinding((ConstraintLayout) rootView, impactStoryCloseButton, impactStoryContainer, impactStoryItemDownloadButton, impactStoryItemFacebookButton, impactStoryItemInstagramButton, impactStoryProgressBar, impactStoryRecyclerView, impactStoryShareBar);
    }
    // Turns the numeric id into its resource name, in the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any of these ids fails here, when it is bound, rather than later when a
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
