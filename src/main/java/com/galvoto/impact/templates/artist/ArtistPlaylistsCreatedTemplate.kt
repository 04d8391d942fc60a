/*
 * Builds the playlists-created story for an artist's recap. The playlist count is rendered through
 * quantityFormatter with singular and plural resources, and that label joins localized headings
 * and a description as the story text. Both image delegates and the feed text are null, so only
 * the raw resources, the background drawable and this text are supplied.
 */
package com.galvoto.impact.templates.artist

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.impact.R
import com.galvoto.impact.delegates.LottieImageDelegate
import com.galvoto.impact.delegates.LottieTextDelegate
import com.galvoto.impact.models.ImpactTemplate
import com.galvoto.impact.models.Template

class ArtistPlaylistsCreatedTemplate(context: Context?, numberOfPlaylists: Int) : ImpactTemplate {
    override val value = R.raw.artist_playlists_created_template

    override val templateType = Template.ARTIST_PLAYLISTS_CREATED

    override val displayTime = 5f

    override val canShare = true

    override var feedResourceId: Int? = R.raw.artist_playlists_created_post_template

    override var backgroundResourceId: Int? = R.drawable.bg_artist_playlists_created

    override var storyImageDelegate: LottieImageDelegate? = null

    /**
     * numberOfPlaylists is only a constructor argument, so the formatted label is fixed once here
     * and a new count needs a new template.
     */
    override var storyTextDelegate = LottieTextDelegate(
        textMap = mapOf(
            "2023 IMPACT" to R.string.lb_year_impact.idToString(context),
            "#BEATSTARSIMPACT" to R.string.lb_hashtag_impact.idToString(context),
            "52 PLAYLISTS CREATED" to numberOfPlaylists.quantityFormatter(
                context = context,
                singularRes = R.string.lb_x_playlist_created,
                pluralRes = R.string.lb_x_playlists_created
            ),
            "Cheers to orchestrating a sympathy of sounds and curating musical masterpieces!" to R.string.txt_playlist_description.idToString(
                context
            )
        )
    )

    override var feedImageDelegate: LottieImageDelegate? = null

    override var feedTextDelegate: LottieTextDelegate? = null
}
