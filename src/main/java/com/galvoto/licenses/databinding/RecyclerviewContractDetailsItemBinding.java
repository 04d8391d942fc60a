package com.galvoto.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.galvoto.views.components.figma.InformationCarouselView;

import com.galvoto.licenses.R;

/**
 * Holds the views of R.layout.recyclerview_contract_details_item.
 */
public final class RecyclerviewContractDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InformationCarouselView contractDetailsDefaultPriceView;

  @NonNull
  public final InformationCarouselView contractDetailsDescriptionView;

  @NonNull
  public final InformationCarouselView contractDetailsFeatureListView;

  @NonNull
  public final InformationCarouselView contractDetailsFilesToDeliverView;

  @NonNull
  public final InformationCarouselView contractDetailsMediaTypeView;

  @NonNull
  public final InformationCarouselView contractDetailsMinOfferPriceView;

  @NonNull
  public final InformationCarouselView contractDetailsRequireDownloaderToView;

  @NonNull
  public final InformationCarouselView contractDetailsTitleView;

  @NonNull
  public final InformationCarouselView contractDetailsTypeView;

  private RecyclerviewContractDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull InformationCarouselView contractDetailsDefaultPriceView,
      @NonNull InformationCarouselView contractDetailsDescriptionView,
      @NonNull InformationCarouselView contractDetailsFeatureListView,
      @NonNull InformationCarouselView contractDetailsFilesToDeliverView,
      @NonNull InformationCarouselView contractDetailsMediaTypeView,
      @NonNull InformationCarouselView contractDetailsMinOfferPriceView,
      @NonNull InformationCarouselView contractDetailsRequireDownloaderToView,
      @NonNull InformationCarouselView contractDetailsTitleView,
      @NonNull InformationCarouselView contractDetailsTypeView) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewContractDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_contract_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewContractDetailsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contractDetailsDefaultPriceView;
      InformationCarouselView contractDetailsDefaultPriceView = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsDefaultPriceView == null) {
        break missingId;
      }

      id = R.id.contractDetailsDescriptionView;
      InformationCarouselView contractDetailsDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsDescriptionView == null) {
        break missingId;
      }

      id = R.id.contractDetailsFeatureListView;
      InformationCarouselView contractDetailsFeatureListView = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsFeatureListView == null) {
        break missingId;
      }

      id = R.id.contractDetailsFilesToDeliverView;
      InformationCarouselView contractDetailsFilesToDeliverView = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsFilesToDeliverView == null) {
        break missingId;
      }

      id = R.id.contractDetailsMediaTypeView;
      InformationCarouselView contractDetailsMediaTypeView = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsMediaTypeView == null) {
        break missingId;
      }

      id = R.id.contractDetailsMinOfferPriceView;
      InformationCarouselView contractDetailsMinOfferPriceView = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsMinOfferPriceView == null) {
        break missingId;
      }

      id = R.id.contractDetailsRequireDownloaderToView;
      InformationCarouselView contractDetailsRequireDownloaderToView = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsRequireDownloaderToView == null) {
        break missingId;
      }

      id = R.id.contractDetailsTitleView;
      InformationCarouselView contractDetailsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsTitleView == null) {
        break missingId;
      }

      id = R.id.contractDetailsTypeView;
      InformationCarouselView contractDetailsTypeView = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsTypeView == null) {
        break missingId;
      }

      return new RecyclerviewContractDetailsItemBinding((ConstraintLayout) rootView, contractDetailsDefaultPriceView, contractDetailsDescriptionView, contractDetailsFeatureListView, contractDetailsFilesToDeliverView, contractDetailsMediaTypeView, contractDetailsMinOfferPriceView, contractDetailsRequireDownloaderToView, contractDetailsTitleView, contractDetailsTypeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
