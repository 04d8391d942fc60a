/*
 * Builds the OnBoardingSelectPlayData row models for onboarding selection lists, from either a
 * suggested genre or a suggested musician. Both overloads combine an avatar, the genre's asset
 * file or the musician's track, and two SimplePlayButtonData states: a preview state and a stop
 * state. All labels are resolved through idToString with a context that may be null. Callers use
 * the companion functions directly, so the class holds no state.
 */
package com.galvoto.onboarding.listener.factories

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.models.images.ImageFormat
import com.galvoto.onboarding.R
import com.galvoto.onboarding.listener.models.OnBoardingSelectPlayData
import com.galvoto.onboarding.listener.models.SuggestedGenre
import com.galvoto.onboarding.listener.models.SuggestedMusician
import com.galvoto.playerviews.models.SimplePlayButtonData
import com.galvoto.views.models.AvatarDataView

class OnBoardingSelectPlayDataFactory {

    companion object {

        /**
         * The genre name serves as both the id and the title, and the subtitle is null. The avatar
         * is square and takes an extra radius dimension. The stop state uses the small stop icon.
         */
        fun initWith(suggestedGenre: SuggestedGenre, context: Context?): OnBoardingSelectPlayData {

            return OnBoardingSelectPlayData(
                suggestedGenre.name,
                suggestedGenre.name,
                null,
                AvatarDataView(
                    suggestedGenre.avatar,
                    R.drawable.ic_placeholder_file_image_64,
                    R.dimen.onBoardingHeightGenreImageSize,
                    ImageFormat.SQUARE,
                    R.dimen.onBoardingRadiosGenreImageSize
                ),
                suggestedGenre.asset?.file,
                SimplePlayButtonData(
                    R.drawable.bt_preview_button,
                    R.drawable.ic_player_play_solid_24,
                    R.color.appInteractiveColor,
                    R.color.appInteractiveColor,
                    R.string.lb_preview.idToString(context)
                ),
                SimplePlayButtonData(
                    R.drawable.bt_stop_button,
                    R.drawable.ic_stop_12,
                    R.color.appPrimaryColor,
                    R.color.appPrimaryColor,
                    R.string.lb_stop.idToString(context)
                )
            )
        }

        fun initWith(suggestedMusician: SuggestedMusician, context: Context?, isSelected: Boolean = false): OnBoardingSelectPlayData {

            // If the profile is missing, the id and display name become empty strings. The
            // subtitle joins the formatted play count and the plays label with one space; a null
            // profile or null stats gives 0 plays. The avatar is a circle with no radius argument.
            // The stop state shows a pause icon but keeps the stop label. isSelected defaults to
            // false.
            return OnBoardingSelectPlayData(
                suggestedMusician.profile?.id ?: "",
                suggestedMusician.profile?.displayName ?: "",
                String.format("%s %s", (suggestedMusician.profile?.stats?.plays ?: 0).toNumberFormat(), R.string.lb_plays.idToString(context)),
                AvatarDataView(
                    suggestedMusician.profile?.avatar,
                    R.drawable.ic_placeholder_user_88,
                    R.dimen.onBoardingHeightGenreImageSize,
                    ImageFormat.CIRCLE
                ),
                suggestedMusician.track,
                SimplePlayButtonData(
                    R.drawable.bt_preview_button,
                    R.drawable.ic_player_play_solid_24,
                    R.color.appInteractiveColor,
                    R.color.appInteractiveColor,
                    R.string.lb_preview.idToString(context)
                ),
                SimplePlayButtonData(
                    R.drawable.bt_stop_button,
                    R.drawable.ic_player_pause_solid_24,
                    R.color.appPrimaryColor,
                    R.color.appPrimaryColor,
                    R.string.lb_stop.idToString(context)
                ),
                suggestedMusician.isAd,
                isSelected
            )
        }

    }

}
