/*
 * Turns a row of the old studio downloads table into a Download so the row can be moved into the
 * downloads database. The studio columns take marketplace names: itemId becomes productId, ownerId
 * becomes profileId, and the musician fields become the seller fields. Nothing is checked or
 * converted on the way.
 */
package com.galvoto.models.downloads.studio

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink
import com.galvoto.models.downloads.DownloadType
import com.galvoto.models.images.Avatar

/**
 * A row of the older studio downloads database, read once to move it into the downloads
 * database (toDownload) and then deleted.
 */
@Entity(tableName = "download_items")
data class DownloadItem(
    @PrimaryKey
    @ColumnInfo(name = "uuid")
    var uuid: String,
    @ColumnInfo(name = "local_path")
    var localPath: String = "",
    @ColumnInfo(name = "item_id")
    var itemId: Int = 0,
    @ColumnInfo(name = "title")
    var title: String = "",
    @ColumnInfo(name = "type")
    var type: DownloadType = DownloadType.TRACK,
    @ColumnInfo(name = "owner_id")
    var ownerId: Int = 0,
    @ColumnInfo(name = "artwork")
    var artwork: Avatar? = null,
    @ColumnInfo(name = "musician_name")
    var musicianName: String? = null,
    @ColumnInfo(name = "musician_permalink")
    var musicianPermalink: String? = null,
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
        productId = itemId,
        title = title,
        downloadType = type,
        profileId = ownerId,
        featuredArtwork = artwork,
        sellerName = musicianName,
        sellerPermalink = musicianPermalink,
        downloadLinks = links,
        creationDate = creationDate
    )
}
