/*
 * Names sign-in providers with lower-case strings and converts them to and from JSON through a
 * Moshi adapter. The adapter writes value and reads through initWith, so both must use the same
 * strings.
 */
package com.galvoto.api.app.enums

import com.galvoto.api.models.SuperAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class SocialProvider(val value: String){
    APPLE("apple"),
    FACEBOOK("facebook"),
    TWITTER("twitter"),
    GOOGLE("google"),
    SOUND_CLOUD("soundcloud");

    companion object{
        fun initWith(value:String?) = when(value){
            APPLE.value->APPLE
            FACEBOOK.value->FACEBOOK
            TWITTER.value->TWITTER
            GOOGLE.value->GOOGLE
            SOUND_CLOUD.value-> SOUND_CLOUD
            else->null

        }
    }

    /**
     * toJson writes SOUND_CLOUD as "soundcloud", for example; fromJson returns null for an
     * unrecognised string instead of failing the parse.
     */
    class Adapter : SuperAdapter<SocialProvider>() {
        @ToJson
        fun toJson(socialProvider: SocialProvider): String {
            return socialProvider.value
        }
        @FromJson
        fun fromJson(socialProviderString: String): SocialProvider? {
            return initWith(socialProviderString)
        }
    }
}
