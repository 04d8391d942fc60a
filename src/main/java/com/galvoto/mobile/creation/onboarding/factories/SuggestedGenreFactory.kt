/*
 * Turns a suggested-genre GraphQL fragment into a SuggestedGenre. initWith requires a non-null
 * fragment and id and throws a ParsingException otherwise, while text falls back to an empty
 * string. initWithSafe runs initWith through AnalyticsManager.runSafelyAndLog and returns a
 * nullable SuggestedGenre.
 */
package com.galvoto.mobile.creation.onboarding.factories

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.ExposedOnBoardingSuggestedGenreFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.file.AssetFactory
import com.galvoto.mobile.creation.models.factories.images.AvatarFactory
import com.galvoto.onboarding.listener.models.SuggestedGenre

class SuggestedGenreFactory {
    companion object {
        fun initWithSafe(suggestedGenreFragment: ExposedOnBoardingSuggestedGenreFragment?): SuggestedGenre? {
            return AnalyticsManager.runSafelyAndLog {
                initWith(suggestedGenreFragment)
            }
        }

        fun initWith(suggestedGenreFragment: ExposedOnBoardingSuggestedGenreFragment?): SuggestedGenre {
            if (suggestedGenreFragment == null) {
                // The fragment is null on this branch, so the first argument is always the string
                // "null".
                throw ParsingException.decodingException(
                    suggestedGenreFragment.toString(),
                    "suggestedGenreFragment is Null"
                )
            }
            // A missing image or audio does not fail the genre: the nullable results of the safe
            // avatar and asset factories are passed on as they are, and only a null id throws.
            return SuggestedGenre(
                avatar = AvatarFactory.initWithSafe(
                    suggestedGenreFragment.image?.artworkFragment
                ),
                id = suggestedGenreFragment.id
                    ?: throw ParsingException.decodingException(
                        "${suggestedGenreFragment.toString()}",
                        "suggestedGenreFragment.id is Null"
                    ),
                asset = AssetFactory.initWithSafe(
                    suggestedGenreFragment.audio?.audioFragment
                ),
                text = suggestedGenreFragment.text ?: ""
            )
        }
    }
}
