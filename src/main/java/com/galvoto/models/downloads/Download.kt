package com.galvoto.models.downloads

import android.os.Parcelable
import com.galvoto.global.interfaces.Identifiable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvoto.models.images.Avatar
import kotlinx.parcelize.Parcelize

/**
 * A product's files as they are kept on the device: the product (productId, title, seller), the
 * folder they go to (localPath, under the owner profileId) and one DownloadLink per file.
 * Stored in the downloads database, one row per download (links, type, artwork and date as JSON
 * text through its converters).
 */
@Parcelize
@Entity(tableName = "downloads")
data class Download(
    @PrimaryKey
    @ColumnInfo(name = "uuid")
    var id: String,
    @ColumnInfo(name = "local_path")
    var localPath: String = "",
    @ColumnInfo(name = "product_id")
    var productId: Int = 0,
    @ColumnInfo(name = "title")
    var title: String = "",
    @ColumnInfo(name = "download_type")
    var downloadType: DownloadType = DownloadType.ALL,
    @ColumnInfo(name = "profile_id")
    var profileId: Int = 0,
    @ColumnInfo(name = "featured_artwork")
    var featuredArtwork: Avatar? = null,
    @ColumnInfo(name = "seller_name")
    var sellerName: String? = null,
    @ColumnInfo(name = "seller_permalink")
    var sellerPermalink: String? = null,
    @ColumnInfo(name = "download_links")
    var downloadLinks: List<DownloadLink> = emptyList(),
    @ColumnInfo(name = "creation_date")
    var creationDate: Long = System.currentTimeMillis()
) : Parcelable, Identifiable {

    /** Lists tell downloads apart by their id. */
    override val identifier: Int
        get() = id.hashCode()

    /** The id by its older name, which the database and the lists match on. */
    val uuid: String
        get() = id

    /** The files. */
    val links: List<DownloadLink>
        get() = downloadLinks

    val type: DownloadType
        get() = downloadType

    val name: String
        get() = title

    /**
     * The link at position, or null when position is null or outside the list.
     */
    fun getSelectedLink(position: Int?): DownloadLink? = position?.let { downloadLinks.getOrNull(it) }
}
