/*
 * Turns a row of the old marketplace downloads table into a Download so the row can be moved into
 * the downloads database. The Room columns map one to one onto Download's fields, with a few
 * renamed: uuid becomes id, artwork becomes featuredArtwork and links becomes downloadLinks.
 * Nothing is checked or converted on the way.
 */
package com.galvoto.models.downloads.marketplace

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink
import com.galvoto.models.downloads.DownloadType
import com.galvoto.models.images.Avatar

/**
 * A row of the older marketplace downloads database, read once to move it into the downloads
 * database (toDownload) and then deleted.
 */
@Entity(tableName = "download_products")
data class DownloadProduct(
    @PrimaryKey
    @ColumnInfo(name = "uuid")
    var uuid: String,
    @ColumnInfo(name = "local_path")
    var localPath: String = "",
    @ColumnInfo(name = "product_id")
    var productId: Int = 0,
    @ColumnInfo(name = "title")
    var title: String = "",
    @ColumnInfo(name = "type")
    var type: DownloadType = DownloadType.TRACK,
    @ColumnInfo(name = "profile_id")
    var profileId: Int = 0,
    @ColumnInfo(name = "artwork")
    var artwork: Avatar? = null,
    @ColumnInfo(name = "seller_name")
    var sellerName: String? = null,
    @ColumnInfo(name = "seller_permalink")
    var sellerPermalink: String? = null,
    @ColumnInfo(name = "links")
    var links: List<DownloadLink> = emptyList(),
    @ColumnInfo(name = "creation_date")
    var creationDate: Long = System.currentTimeMillis()
) {
    /**
     * Copies every column unchanged. The uuid stays the key and creationDate keeps the original
     * time. type keeps its DownloadType, whose folderPrefix names the product's folder, so the
     * moved entry still describes the same files at localPath.
     */
    fun toDownload(): Download = Download(
        id = uuid,
        localPath = localPath,
        productId = productId,
        title = title,
        downloadType = type,
        profileId = profileId,
        featuredArtwork = artwork,
        sellerName = sellerName,
        sellerPermalink = sellerPermalink,
        downloadLinks = links,
        creationDate = creationDate
    )
}
