/*
 * Lists the activity kinds a stats request can target and turns a raw string into one of them,
 * with NONE as the catch-all.
 */
package com.galvoto.api.stats.models

enum class ActivityTypeAPI {
    PLAYED, LIKED, RE_POSTED, FOLLOWED, POSTED, REPLIED_TO, MENTION, FREE_DOWNLOAD, VOLOCO_RECORD, NONE;

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "played" or any unlisted string falls
         * through to NONE.
         */
        fun initWith(name: String?) : ActivityTypeAPI {
            name?.let {
                when (it) {
                    "PLAYED" -> return PLAYED
                    "LIKED" -> return LIKED
                    "RE_POSTED" -> return RE_POSTED
                    "FOLLOWED" -> return FOLLOWED
                    "POSTED" -> return POSTED
                    "REPLIED_TO" -> return REPLIED_TO
                    "MENTION" -> return MENTION
                    "FREE_DOWNLOAD" -> return FREE_DOWNLOAD
                    "VOLOCO_RECORD" -> return VOLOCO_RECORD
                }
            }
            return NONE
        }
    }
}
