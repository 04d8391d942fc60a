/*
 * Finds the nine label-and-value rows of the contract details item layout and keeps them as
 * fields, together with the layout's root ConstraintLayout, so callers reach each row without an
 * id lookup. Both inflate methods inflate the layout without letting the inflater attach it, and
 * add it to the parent themselves only when asked. They then hand the root to bind, which looks up
 * every row in a fixed order and either builds the holder or throws, naming the first id it could
 * not find.
 */
package com.galvoto.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.galvoto.views.components.figma.LabelAndValueHorizontalView;
import com.galvoto.views.components.figma.LabelAndValueVerticalView;

import com.galvoto.licenses.R;

/**
 * Holds the views of R.layout.recyclerview_contract_details_item.
 */
public final class RecyclerviewContractDetailsItemBinding implements ViewBinding {
  /**
   * The top view of the layout, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Six rows are horizontal label-and-value views and three (description, feature list, files to
   * deliver) are vertical ones. Each field's class must match the view in the layout, or bind
   * fails with a ClassCastException when it assigns the found view.
   */
  @NonNull
  public final LabelAndValueHorizontalView contractDetailsDefaultPriceView;

  @NonNull
  public final LabelAndValueVerticalView contractDetailsDescriptionView;

  @NonNull
  public final LabelAndValueVerticalView contractDetailsFeatureListView;

  @NonNull
  public final LabelAndValueVerticalView contractDetailsFilesToDeliverView;

  @NonNull
  public final LabelAndValueHorizontalView contractDetailsMediaTypeView;

  @NonNull
  public final LabelAndValueHorizontalView contractDetailsMinOfferPriceView;

  @NonNull
  public final LabelAndValueHorizontalView contractDetailsRequireDownloaderToView;

  @NonNull
  public final LabelAndValueHorizontalView contractDetailsTitleView;

  @NonNull
  public final LabelAndValueHorizontalView contractDetailsTypeView;

  /**
   * Only bind calls this, after all nine views were found, so no field is null.
   */
  private RecyclerviewContractDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelAndValueHorizontalView contractDetailsDefaultPriceView,
      @NonNull LabelAndValueVerticalView contractDetailsDescriptionView,
      @NonNull LabelAndValueVerticalView contractDetailsFeatureListView,
      @NonNull LabelAndValueVerticalView contractDetailsFilesToDeliverView,
      @NonNull LabelAndValueHorizontalView contractDetailsMediaTypeView,
      @NonNull LabelAndValueHorizontalView contractDetailsMinOfferPriceView,
      @NonNull LabelAndValueHorizontalView contractDetailsRequireDownloaderToView,
      @NonNull LabelAndValueHorizontalView contractDetailsTitleView,
      @NonNull LabelAndValueHorizontalView contractDetailsTypeView) {
    this.rootView = rootView;
    this.contractDetailsDefaultPriceView = contractDetailsDefaultPriceView;
    this.contractDetailsDescriptionView = contractDetailsDescriptionView;
    this.contractDetailsFeatureListView = contractDetailsFeatureListView;
    this.contractDetailsFilesToDeliverView = contractDetailsFilesToDeliverView;
    this.contractDetailsMediaTypeView = contractDetailsMediaTypeView;
    this.contractDetailsMinOfferPriceView = contractDetailsMinOfferPriceView;
    this.contractDetailsRequireDownloaderToView = contractDetailsRequireDownloaderToView;
    this.contractDetailsTitleView = contractDetailsTitleView;
    this.contractDetailsTypeView = contractDetailsTypeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewContractDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewContractDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, even when attaching, so the inflater only uses parent to make the root's
    // layout parameters; attaching is done just below.
    View root = inflater.inflate(R.layout.recyclerview_contract_details_item, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewContractDetailsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found, and the views after it are not searched.
    missingId: {
      id = R.id.contractDetailsDefaultPriceView;
      LabelAndValueHorizontalView contractDetailsDefaultPriceView = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsDefaultPriceView == null) {
        break missingId;
      }

      id = R.id.contractDetailsDescriptionView;
      LabelAndValueVerticalView contractDetailsDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsDescriptionView == null) {
        break missingId;
      }

      id = R.id.contractDetailsFeatureListView;
      LabelAndValueVerticalView contractDetailsFeatureListView = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsFeatureListView == null) {
        break missingId;
      }

      id = R.id.contractDetailsFilesToDeliverView;
      LabelAndValueVerticalView contractDetailsFilesToDeliverView = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsFilesToDeliverView == null) {
        break missingId;
      }

      id = R.id.contractDetailsMediaTypeView;
      LabelAndValueHorizontalView contractDetailsMediaTypeView = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsMediaTypeView == null) {
        break missingId;
      }

      id = R.id.contractDetailsMinOfferPriceView;
      LabelAndValueHorizontalView contractDetailsMinOfferPriceView = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsMinOfferPriceView == null) {
        break missingId;
      }

      id = R.id.contractDetailsRequireDownloaderToView;
      LabelAndValueHorizontalView contractDetailsRequireDownloaderToView = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsRequireDownloaderToView == null) {
        break missingId;
      }

      id = R.id.contractDetailsTitleView;
      LabelAndValueHorizontalView contractDetailsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsTitleView == null) {
        break missingId;
      }

      id = R.id.contractDetailsTypeView;
      LabelAndValueHorizontalView contractDetailsTypeView = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsTypeView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. A root that is not a ConstraintLayout fails
      // the cast here.
      return new RecyclerviewContractDetailsItemBinding((ConstraintLayout) rootView, contractDetailsDefaultPriceView, contractDetailsDescriptionView, contractDetailsFeatureListView, contractDetailsFilesToDeliverView, contractDetailsMediaTypeView, contractDetailsMinOfferPriceView, contractDetailsRequireDownloaderToView, contractDetailsTitleView, contractDetailsTypeView);
    }
    // getResourceName gives the id's full package:type/entry name, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
