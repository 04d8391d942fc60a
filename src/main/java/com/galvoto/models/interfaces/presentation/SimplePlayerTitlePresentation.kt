package com.galvoto.models.interfaces.presentation

import com.galvoto.models.player.Playable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * A playable row whose title follows the player: it is highlighted while playerId plays.
 */
interface SimplePlayerTitlePresentation {
    val playerId: String?
    val currentPlayableObservable: BehaviorSubject<out Playable>
}
