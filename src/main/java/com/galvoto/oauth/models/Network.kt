package com.galvoto.oauth.models

/**
 * Lists the social sign-in networks with their string identifiers. initWith maps an exact,
 * case-sensitive identifier back to its constant, and gives null for null or any unknown text.
 */
enum class Network(val value: String) {
    APPLE("apple"),
    FACEBOOK("facebook"),
    TWITTER("twitter"),
    GOOGLE("google"),
    SOUND_CLOUD("soundcloud");

    companion object {
        fun initWith(value: String?) = if (value == APPLE.value)
            APPLE
            else if (value == FACEBOOK.value)
            FACEBOOK
            else if (value == TWITTER.value)
            TWITTER
            else if (value == GOOGLE.value)
            GOOGLE
            else if (value == SOUND_CLOUD.value)
            SOUND_CLOUD
            else
            null
    }
}
