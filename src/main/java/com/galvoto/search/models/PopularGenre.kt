/*
 * A genre tile for search that shows the genre's localized name and, as its subtitle, a formatted
 * track count. The background resource also serves as the placeholder, since the avatar is always
 * null.
 */
package com.galvoto.search.models

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.presentation.AvatarPresentation
import com.galvoto.models.interfaces.presentation.TextsPresentation
import com.galvoto.search.R

class PopularGenre(val genreType: GenreType,
                   totalGenre: Int?,
                   val background: Int): Identifiable, TextsPresentation, AvatarPresentation {
    /**
     * Two tiles of the same genre get the same identifier, whatever their count or background.
     */
    override val identifier: Int
        get() = genreType.hashCode()

    val totalGenre: Int? = totalGenre
    override val avatar: Avatar? = null

    override val placeholderRes: Int? = background

    override fun getTitle(context: Context?): String {
        return genreType.getGenreNameRes().idToString(context)
    }

    override fun getSubtitle(context: Context?): String {
        // Null and 0 give an empty subtitle; 1 uses the singular string with the raw number; any
        // other value uses the plural string with toNumberFormat applied.
        return when (totalGenre) {
            null -> {
                ""
            }
            0 -> {
                ""
            }
            1 -> {
                String.format(R.string.lb_x_track.idToString(context), totalGenre)
            }
            else -> {
                String.format(R.string.lb_x_tracks.idToString(context), totalGenre?.toNumberFormat())
            }
        }
    }
}
