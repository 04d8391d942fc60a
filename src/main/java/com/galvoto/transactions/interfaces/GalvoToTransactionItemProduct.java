package com.galvoto.transactions.interfaces;

import com.galvoto.models.images.Avatar;
import com.galvoto.models.transactions.ProductSeller;
import com.galvoto.models.transactions.TransactionType;

import java.util.List;

/**
 * What a transaction item sold: a track, an album, a deal or a kit, with its sellers and, for
 * albums and deals, the items inside it.
 */
public interface GalvoToTransactionItemProduct {
    int getProductId();

    String getProductTitle();

    TransactionType getProductType();

    String getProductDescription();

    int getProductSize();

    Avatar getProductArtWork();

    List<GalvoToTransactionItem> getProductTransactionItems();

    List<ProductSeller> getSeller();

    Integer getSellerId();

    boolean isProKit();

    String getLicenseProductId();
}
