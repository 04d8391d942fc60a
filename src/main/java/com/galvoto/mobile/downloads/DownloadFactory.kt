/*
 * Builds Download records that point each file of a free track, purchased track or marketplace
 * transaction at a local product directory. Each public entry returns null when its required input
 * is missing: no URL, no purchase links, or an unknown product type. The two track paths share
 * createFromTrack, which asks StorageStore for a directory per owner, download type and product
 * id. It then points each link at a file inside that directory and takes seller data from the
 * media's musician. Transaction items follow the same steps inline but take the seller from the
 * product.
 */
package com.galvoto.mobile.downloads

import android.content.Context

import com.galvoto.downloads.DownloadsWrapper
import com.galvoto.global.extensions.addExtensionToTheName
import com.galvoto.global.extensions.sanitizeFileName
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.global.stores.StorageStore
import com.galvoto.mobile.transactions.models.MarketplaceTransaction
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink
import com.galvoto.models.downloads.DownloadType

import java.util.UUID

class DownloadFactory {
    companion object {
        fun createFreeDownload(context: Context?, media: Media, trackUrlDownload: String?): Download? {
            // Without a URL there is nothing to fetch, so no Download is built.
            trackUrlDownload ?: return null

            // An objectId containing "TK" gives "mp3"; any other id gives "rar".
            val extension = if (media.objectId.contains("TK")) "mp3" else "rar"
            val fileName: String = media.title()
                ?.addExtensionToTheName(extension)
                ?.sanitizeFileName()
                ?: ""

            // The single link gets a fresh random id, and FREE_TRACK is passed on to the directory
            // lookup instead of the default TRACK.
            return createFromTrack(
                context = context,
                media = media,
                downloadLinks = mutableListOf(
                    DownloadLink(id = UUID.randomUUID().toString(), format = "mp3", path = trackUrlDownload, fileName = fileName)
                ),
                downloadType = DownloadType.FREE_TRACK
            )
        }

        fun createFromTrackPurchaseData(context: Context?, track: Track): Download? {
            // Returns null when there is no purchase data or no link list; the type defaults to
            // TRACK.
            val downloadLinks = track.purchaseData?.downloadLinks ?: return null
            return createFromTrack(context = context, media = track, downloadLinks = downloadLinks)
        }

        fun createFromTransactionItem(context: Context?, transaction: MarketplaceTransaction.Item): Download? {
            val profileId = DownloadsWrapper.getOwnerId()
            // An unrecognised product type returns null before any directory is resolved.
            val downloadType = DownloadType.initWith(transaction.product.type) ?: return null
            val directory = StorageStore.getProductDirectory(context, profileId, downloadType, transaction.product.id)
            // Only the first seller typed "PRIMARY" is used; with none, sellerName and
            // sellerPermalink stay null.
            val seller = transaction.product.sellers.firstOrNull { it.type == "PRIMARY" }

            // Changes each existing link in place, setting its path to the directory, a slash and
            // the sanitised file name. For a directory "/d", the path is "/d/" followed by that
            // name.
            val downloadLinks = transaction.downloadLinks.map {
                it.path = directory.toString() + "/" + it.fileName.sanitizeFileName()
                it
            }

            // Each call creates a new random id, so building twice for one product gives two
            // distinct records.
            return Download(
                id = UUID.randomUUID().toString(),
                localPath = directory.toString(),
                productId = transaction.product.id,
                title = transaction.product.title,
                downloadType = downloadType,
                profileId = profileId,
                featuredArtwork = transaction.product.artwork,
                sellerName = seller?.name,
                sellerPermalink = seller?.permalink,
                downloadLinks = downloadLinks
            )
        }

        /**
         * media.objectIdV2 serves as both the directory key and the productId, so both track entry
         * points file by the same id.
         */
        private fun createFromTrack(context: Context?, media: Media, downloadLinks: List<DownloadLink>, downloadType: DownloadType = DownloadType.TRACK): Download {
            val profileId = DownloadsWrapper.getOwnerId()
            val directory = StorageStore.getProductDirectory(context, profileId, downloadType, media.objectIdV2)

            val downloadLinks = downloadLinks.map {
                it.path = directory.toString() + "/" + it.fileName.sanitizeFileName()
                it
            }

            return Download(
                id = UUID.randomUUID().toString(),
                localPath = directory.toString(),
                productId = media.objectIdV2,
                title = media.title() ?: "",
                downloadType = downloadType,
                profileId = profileId,
                featuredArtwork = media.artwork(),
                sellerName = media.musician()?.displayName,
                sellerPermalink = media.musician()?.profile?.permalink,
                downloadLinks = downloadLinks
            )
        }
    }
}
