/*
 * Identifies social media networks by upper-case strings and supplies a string resource label for
 * each. initWith turns a received string back into a constant, and labelRes is read from a
 * constant for display.
 */
package com.galvoto.api.app.enums

import com.galvoto.api.R

enum class SocialMediaNetwork(val value: String){
    FACEBOOK("FACEBOOK"),
    INSTAGRAM("INSTAGRAM"),
    SOUNDCLOUD("SOUNDCLOUD"),
    TIKTOK("TIKTOK"),
    TWITCH("TWITCH"),
    TWITTER("TWITTER"),
    YOUTUBE("YOUTUBE"),
    YOUTUBE_CHANNEL("YOUTUBE_CHANNEL");

    companion object{
        /**
         * The match is exact and case-sensitive, so a lower-case name or null gives null.
         */
        fun initWith(value:String?) = when (value) {
            INSTAGRAM.value->INSTAGRAM
            FACEBOOK.value->FACEBOOK
            TWITTER.value->TWITTER
            SOUNDCLOUD.value->SOUNDCLOUD
            TIKTOK.value->TIKTOK
            TWITCH.value->TWITCH
            YOUTUBE.value->YOUTUBE
            YOUTUBE_CHANNEL.value->YOUTUBE_CHANNEL
            else-> null

        }
    }

    /**
     * YOUTUBE_CHANNEL falls to the else branch, so it gets the empty string resource instead of a
     * label of its own.
     */
    val labelRes get() = when(this){
        FACEBOOK->R.string.lb_facebook
        INSTAGRAM->R.string.lb_instagram
        SOUNDCLOUD->R.string.lb_sound_cloud
        TIKTOK->R.string.lb_tik_tok
        TWITCH->R.string.lb_twitch
        TWITTER->R.string.lb_twitter
        YOUTUBE->R.string.lb_youtube
        else->R.string.empty
    }
}
