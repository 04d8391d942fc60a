/*
 * Converts the API's comments-interaction response, and its yeah/booh counts, into app models.
 * Each initWith returns null for a null input, so callers must handle a missing result.
 */
package com.galvoto.social.models

import com.galvoto.api.social.models.CommentsInteractionAPI
import com.galvoto.models.social.SocialInteraction

class CommentsInteraction(
	val code: Int,
	val message: String,
	val stats: CommentsStats,
	val socialInteraction: SocialInteraction
) {
	class CommentsStats(
		val yeahs: Int,
		val boohs: Int
	) {
		companion object {
			fun initWith(commentsStatsAPI: CommentsInteractionAPI.CommentsStatsAPI?): CommentsStats? {
				return if (commentsStatsAPI != null) {
					CommentsStats(
						yeahs = commentsStatsAPI.yeahs,
						boohs = commentsStatsAPI.boohs
					)
				} else null
			}
		}
	}

	companion object {
		fun initWith(commentsInteractionAPI: CommentsInteractionAPI?): CommentsInteraction? {
			return if (commentsInteractionAPI != null) {
				val socialInteraction = SocialInteraction.initWith(commentsInteractionAPI.socialInteraction)
				// stats is non-nullable in this model, so a response without a stats block yields
				// no interaction at all, even when code, message and socialInteraction are
				// present.
				val stats = CommentsStats.initWith(commentsInteractionAPI.stats) ?: return null
				CommentsInteraction(
					stats = stats,
					code = commentsInteractionAPI.code,
					message = commentsInteractionAPI.message,
					socialInteraction = socialInteraction
				)
			} else null
		}
	}
}
