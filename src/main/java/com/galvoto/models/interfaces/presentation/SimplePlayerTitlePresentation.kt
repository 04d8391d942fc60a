package com.galvoto.models.interfaces.presentation

import com.galvoto.models.player.Playable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * An item whose title is highlighted while the player plays it.
 */
interface SimplePlayerTitlePresentation {
    val playerId: String?
    val currentPlayableObservable: BehaviorSubject<Playable>
}
