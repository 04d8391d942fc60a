/*
 * Maps social network names from the GraphQL schema to constants. safeValueOf falls back to
 * UNKNOWN__ for any string not listed, so newer server values parse without an exception. Both
 * knownValues and the EnumType name list leave out UNKNOWN__, so a constant added to the enum must
 * also be added to both lists by hand.
 */
package com.galvoto.type

@Suppress("warnings",
          "RedundantVisibilityModifier"
)

enum class SocialNetwork(
    val rawValue: String
) {
    APPLE("APPLE"),
    
    FACEBOOK("FACEBOOK"),
    
    GOOGLE("GOOGLE"),
    
    INSTAGRAM("INSTAGRAM"),
    
    SOUNDCLOUD("SOUNDCLOUD"),
    
    TIKTOK("TIKTOK"),
    
    TWITCH("TWITCH"),
    
    TWITTER("TWITTER"),
    
    YOUTUBE("YOUTUBE"),
    
    YOUTUBE_CHANNEL("YOUTUBE_CHANNEL"),
    
    UNKNOWN__("UNKNOWN__")
    ;
    
    companion object {
        /**
         * Returns a SocialNetwork constant from the raw value or [UNKNOWN__] if it does not exist.
         */
        fun safeValueOf(rawValue: String) = values().firstOrNull {
            // Compares the whole string exactly, so "YOUTUBE" picks YOUTUBE and never
            // YOUTUBE_CHANNEL, and "youtube" gives UNKNOWN__.
            it.rawValue == rawValue
        } ?: UNKNOWN__
        
        /**
         * Returns the list of known constants.
         * The [UNKNOWN__] constant is not listed.
         */
        fun knownValues(): Array<SocialNetwork> {
            return arrayOf(      
                APPLE,
                FACEBOOK,
                GOOGLE,
                INSTAGRAM,
                SOUNDCLOUD,
                TIKTOK,
                TWITCH,
                TWITTER,
                YOUTUBE,
                YOUTUBE_CHANNEL
            )
        }
        
        /**
         * Each name here must equal a constant's rawValue exactly.
         */
        val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType(
            "SocialNetwork",
            listOf(
                        "APPLE",
                        "FACEBOOK",
                        "GOOGLE",
                        "INSTAGRAM",
                        "SOUNDCLOUD",
                        "TIKTOK",
                        "TWITCH",
                        "TWITTER",
                        "YOUTUBE",
                        "YOUTUBE_CHANNEL"
            )
        )
    }
}
