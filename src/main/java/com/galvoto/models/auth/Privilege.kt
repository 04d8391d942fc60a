/*
 * Names account privileges and parses them from their string value.
 */
package com.galvoto.models.auth

enum class Privilege(val value: String) {
    DISTRIBUTION("DISTRIBUTION"),
    PUBLISHING_ACCESS("PUBLISHING_ACCESS"),
    PUBLISHING("PUBLISHING");
    
    companion object {
        /**
         * Only DISTRIBUTION and PUBLISHING are matched; "PUBLISHING_ACCESS", null and any other
         * string return null.
         */
        fun initWith(privilege: String?): Privilege? {
            return if (privilege == DISTRIBUTION.value) {
                DISTRIBUTION
            } else if (privilege == PUBLISHING.value) {
                PUBLISHING
            } else {
                null
            }
        }
    }
}
