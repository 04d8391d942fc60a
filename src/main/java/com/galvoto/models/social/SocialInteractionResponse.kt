/*
 * Wraps the reply to a social action: a status code, a message, updated `Stats` and the new
 * `SocialInteraction`. `initWith` converts the API model and throws `ParsingException` when it is
 * null. `initWithSafe` runs `initWith` through `AnalyticsManager.runSafelyAndLog` and returns a
 * nullable result for callers that don't catch exceptions.
 */
package com.galvoto.models.social

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.social.models.SocialInteractionResponseAPI
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.Stats

class SocialInteractionResponse(
    val code: Int,
    val message: String,
    val stats: Stats,
    val socialInteraction: SocialInteraction
) {
    companion object {
        /**
         * The return type allows null, so callers must handle the case where no response is built.
         */
        fun initWithSafe(socialInteractionResponseAPI: SocialInteractionResponseAPI?): SocialInteractionResponse? {
            return AnalyticsManager.runSafelyAndLog {
                return@runSafelyAndLog initWith(socialInteractionResponseAPI)
            }
        }

        @Throws(ParsingException::class)
        fun initWith(socialInteractionResponseAPI: SocialInteractionResponseAPI?): SocialInteractionResponse {
            // Rejecting null here lets the lines below read the model's fields without checks.
            if (socialInteractionResponseAPI == null) throw ParsingException.decodingException(
                socialInteractionResponseAPI.toString(),
                "SocialInteractionResponse.socialInteractionResponseAPI is Null"
            )
            // Uses the non-throwing, deprecated `SocialInteraction.initWith`, so a missing
            // interaction object becomes all-false flags.
            val instance = SocialInteraction.initWith(socialInteractionResponseAPI.socialInteraction)
            val stats = Stats.initWith(socialInteractionResponseAPI.stats)
            // The code and message are passed through unchanged from the API model.
            return SocialInteractionResponse(
                socialInteractionResponseAPI.code
                , socialInteractionResponseAPI.message, stats, instance
            )
        }
    }
}
