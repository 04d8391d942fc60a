/*
 * Builds styled text spans for author names, the mini player price subtitle, the player highlight
 * title and artist, and the profile overview. Each companion function resolves font, color and
 * dimension resource IDs against the given Context and returns a new Span from the span library's
 * style builder. The values therefore follow that context's resources. The private constructor
 * leaves the companion functions as the only entry point.
 */
package com.galvoto.mobile.global.constants

import android.content.Context
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.mobile.R
import me.gujun.android.span.Span
import me.gujun.android.span.style

class Styles private constructor() {

    companion object {

        /**
         * Medium font in the secondary color at the default author size; it differs from
         * appDefaultAuthorTop only in its size resource.
         */
        fun appDefaultAuthor(context: Context): Span {
            return style {
                typeface = R.font.poppins_medium.idToFont(context)
                textColor = R.color.appSecondaryColor.idToColor(context)
                textSize = R.dimen.default_author_text_size.idToDimen(context)
            }
        }

        /**
         * Same font and color as appDefaultAuthor, but sized by the musician dimension.
         */
        fun appDefaultAuthorTop(context: Context): Span {
            return style {
                typeface = R.font.poppins_medium.idToFont(context)
                textColor = R.color.appSecondaryColor.idToColor(context)
                textSize = R.dimen.defaultAuthorTextSizeMusician.idToDimen(context)
            }
        }

        /**
         * Same font and size as appDefaultAuthor, but uses the primary color instead of the
         * secondary one.
         */
        fun appDefaultAuthorWhite(context: Context): Span {
            return style {
                typeface = R.font.poppins_medium.idToFont(context)
                textColor = R.color.appPrimaryColor.idToColor(context)
                textSize = R.dimen.default_author_text_size.idToDimen(context)
            }
        }

        fun miniPlayerSubtitlePrice(context: Context): Span {
            return style {
                textColor = R.color.appPrimaryColor.idToColor(context)
                typeface = R.font.poppins_regular.idToFont(context)
                textSize = R.dimen.playerSubtitleSize.idToDimen(context)
            }
        }

        /**
         * The title uses the semi-bold font and the artist style below uses regular weight, each
         * with its own large player size and both in the primary color.
         */
        fun playerHighLightTitle(context: Context): Span {
            return style {
                typeface = R.font.poppins_semi_bold.idToFont(context)
                textColor = R.color.appPrimaryColor.idToColor(context)
                textSize = R.dimen.playerTitleBigTextSize.idToDimen(context)
            }
        }

        fun playerHighLightArtist(context: Context): Span {
            return style {
                typeface = R.font.poppins_regular.idToFont(context)
                textColor = R.color.appPrimaryColor.idToColor(context)
                textSize = R.dimen.playerArtistBigTextSize.idToDimen(context)
            }
        }

        /**
         * The only style here that uses the bold font.
         */
        fun profileOverview(context: Context): Span {
            return style {
                typeface = R.font.poppins_bold.idToFont(context)
                textSize = R.dimen.profileTextSize.idToDimen(context)
                textColor = R.color.appPrimaryColor.idToColor(context)
            }
        }
    }
}
