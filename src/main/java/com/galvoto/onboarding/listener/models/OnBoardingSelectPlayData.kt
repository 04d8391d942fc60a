/*
 * Describes one selectable playable row in onboarding, with separate play and stop button data and
 * a mutable selection flag.
 */
package com.galvoto.onboarding.listener.models

import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.player.Playable
import com.galvoto.playerviews.models.SimplePlayButtonData
import com.galvoto.views.models.AvatarDataView

class OnBoardingSelectPlayData(
    val id: String,
    val title: String,
    val subtitle: String?,
    val avatarData: AvatarDataView?,
    val playable: Playable?,
    val playButtonData: SimplePlayButtonData,
    val stopButtonData: SimplePlayButtonData,
    val isAD: Boolean = false,
    var isSelected: Boolean = false
) :
    Identifiable {
    /**
     * Derived from the id's hash, so rows with equal ids share an identifier, while distinct ids
     * may still collide.
     */
    override val identifier: Int get() {
        return id.hashCode()
    }
}
