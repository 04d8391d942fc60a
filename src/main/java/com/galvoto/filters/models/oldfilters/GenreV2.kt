/*
 * Builds filter items for genres from three sources: a genre API model, a track's genre and a
 * distribution genre. It passes name, permalink and short to FilterItem as title, value and
 * subtitle. Equality and hashing use only the name, so genres with different ids but the same name
 * count as the same.
 */
package com.galvoto.filters.models.oldfilters

import android.os.Parcelable
import com.galvoto.api.misc.models.GenreAPI
import com.galvoto.api.models.TrackAPI
import com.galvoto.global.extensions.capitalize
import com.galvoto.models.distribution.DistributionGenre
import com.galvoto.models.tracks.FilterItem
import kotlinx.parcelize.Parcelize

@Deprecated(message = "Use new Genre")
@Parcelize
data class GenreV2(
    val id: Int,
    val name: String,
    var short: String,
    @Deprecated(message = "remove after refactor to new API")
    val permalink: String? = null,
    @Deprecated(message = "remove after refactor to new API")
    val parentId: Int? = null,
    var subGenres: List<GenreV2>? = null
) : FilterItem(title = name, value = permalink, subtitle = short), Parcelable {
    companion object {
        @Deprecated(message = "Delete after refactor to new API")
        fun initWith(genreAPI: GenreAPI): GenreV2 {
            // Sub-genres are converted recursively to any depth. A missing list becomes an empty
            // list, not null.
            return GenreV2(
                id = genreAPI.id,
                name = genreAPI.details.title,
                short = genreAPI.details.title,
                permalink = genreAPI.details.uri,
                parentId = genreAPI.details.parentID,
                subGenres = genreAPI.subGenres?.map { GenreV2.initWith(it) }?.toMutableList() ?: mutableListOf()
            )
        }

        @Deprecated(message = "Delete after refactor to new API")
        fun initWith(genreAPI: TrackAPI.Genre): GenreV2 {
            // Sets no parentId and no subGenres, so both keep their null defaults.
            return GenreV2(
                id = genreAPI.id,
                name = genreAPI.name,
                short = genreAPI.name,
                permalink = genreAPI.permalink,
            )
        }

        /**
         * Returns null for null input. The numeric id is the hash of the string id, or 0 if that
         * is missing. The original string id goes into short. The name is lowercased and its
         * leading whitespace trimmed before capitalize, so " HIP HOP" becomes "hip hop" first.
         * Only one level of sub-genres is copied, and those have no permalink, so their FilterItem
         * value is null.
         */
        fun initWith(distributionGenre: DistributionGenre?): GenreV2? {
            return distributionGenre?.let {
                GenreV2(
                    id = it.id?.hashCode() ?: 0,
                    name = it.name?.lowercase()?.trimStart()?.capitalize() ?: "",
                    short = it.id ?: "",
                    subGenres = it.subGenres?.map { genre ->
                        GenreV2(
                            id = genre.id?.hashCode() ?: 0,
                            name = genre.name?.lowercase()?.trimStart()?.capitalize() ?: "",
                            short = genre.id ?: "",
                        )
                    }?.toMutableList()
                )
            }
        }
    }
    /**
     * Matches equals by using only the name, so hash-based sets and maps keep one entry per name.
     */
    override fun hashCode(): Int {
        return this.name.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is GenreV2 && this.name == other.name
    }
}
