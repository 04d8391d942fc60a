/*
 * Turns the shared streams on BasePlayer into maps keyed by the companion constants. Each method
 * builds a chain that subscribes upstream off the main thread, often thins bursts with
 * throttleLast, and maps every emission on the Android main thread. Most chains also add first and
 * last position flags read from whatever player playerCallbacks returns at that moment. The
 * handler keeps no state; each call returns a new chain that does nothing until subscribed.
 */
package com.galvoto.player

import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.interfaces.PlayerCallbacks
import com.galvoto.player.models.NullPlayable
import com.galvoto.player.models.NullQueue

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

// Methods that manage the RX observables and the player that they need to observe
class PlayerObservablesHandler {
  /**
   * Emits at most one progress map per second, the last one in each window. The first-position
   * flag is written into that same incoming map as 1 or 0, and a null callback or player gives 0.
   */
  fun progressObservable(playerCallbacks: PlayerCallbacks?): Observable<Map<String, Int>> {
    return BasePlayer.progressObservable
      .subscribeOn(Schedulers.io())
      .throttleLast(1, TimeUnit.SECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .map {
        it[PLAYER_IS_FIRST_POSITION] = if (playerCallbacks?.getPlayer()?.isFirstPosition() == true) 1 else 0

        it
      }
  }

  companion object {
    const val PLAYER_IS_FIRST_POSITION: String = "playerIsFirstPosition"
    const val PLAYER_IS_LAST_POSITION: String = "playerIsLastPosition"
    const val PLAYER_INDEX_FOR_PLAYABLE: String = "playerIndexForPlayable"
    const val PLAYER_CURRENT_QUEUE: String = "playerCurrentQueue"
    const val PLAYER_CURRENT_PLAYABLE: String = "playerCurrentPlayable"
    const val PLAYER_STATE: String = "playerState"
    const val PLAYER_IS_AD_PLAYING: String = "playerIsAdPlaying"
    const val PLAYER_CAN_SKIP_TIME: String = "playerCanSkipTime"
    const val PLAYER_TIMELINE_CHANGE_REASON: String = "playerTimelineChangeReason"
    const val PLAYER_DURATION_SETUP: String = "playerDurationSetup"
  }

  /**
   * Unlike the other chains, this one gives the position flags as Booleans rather than 1 or 0, and
   * the queue as null when it is a NullQueue.
   */
  fun queueObservable(playerCallbacks: PlayerCallbacks?): Observable<Map<String, Any?>> =
    BasePlayer.currentQueueObservable //detect when there is a change in the queue
      .throttleLast(100, TimeUnit.MILLISECONDS)
      .subscribeOn(Schedulers.single())
      .observeOn(AndroidSchedulers.mainThread())
      .map { newQueue ->

        val isFirstPosition = playerCallbacks?.getPlayer()?.isFirstPosition() ?: false
        val isLastPosition = playerCallbacks?.getPlayer()?.isLastPosition() ?: false
        // Example: if the current playable is a NullPlayable, takeIf yields null and the index
        // entry becomes -1; otherwise the index is what getIndex returns for it in the new queue.
        val currentPlayable = BasePlayer.currentPlayableObservable.value.takeIf { it !is NullPlayable }

        mapOf<String, Any?>(
          PLAYER_IS_FIRST_POSITION to isFirstPosition,
          PLAYER_IS_LAST_POSITION to isLastPosition,
          PLAYER_CURRENT_QUEUE to if (newQueue !is NullQueue) newQueue else null,
          PLAYER_INDEX_FOR_PLAYABLE to (currentPlayable?.let { newQueue.getIndex(it) } ?: -1)
        )
      }

  /**
   * There is no throttling, so every skip-counter tick reaches the main thread as flags plus the
   * counter converted with toInt.
   */
  fun canSkipADPlayingObservable(playerCallbacks: PlayerCallbacks?) =
    BasePlayer.skipTimeCounterObservable.subscribeOn(Schedulers.single())
      .observeOn(AndroidSchedulers.mainThread())
      .map {
        val isFirstPosition = playerCallbacks?.getPlayer()?.isFirstPosition() ?: false
        val isLastPosition = playerCallbacks?.getPlayer()?.isLastPosition() ?: false

        mapOf(
          PLAYER_IS_FIRST_POSITION to if (isFirstPosition) 1 else 0,
          PLAYER_IS_LAST_POSITION to if (isLastPosition) 1 else 0,
          PLAYER_CAN_SKIP_TIME to it.toInt()
        )
      }

  /**
   * Example: three timeline changes inside one 500 ms window deliver a single map carrying the
   * third reason.
   */
  fun timeLineChangedObservable(playerCallbacks: PlayerCallbacks?) =
    BasePlayer.timeLineChangedObservable
      .subscribeOn(Schedulers.single())
      .throttleLast(500, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .map {
        val isFirstPosition = playerCallbacks?.getPlayer()?.isFirstPosition() ?: false
        val isLastPosition = playerCallbacks?.getPlayer()?.isLastPosition() ?: false

        mapOf(
          PLAYER_IS_FIRST_POSITION to if (isFirstPosition) 1 else 0,
          PLAYER_IS_LAST_POSITION to if (isLastPosition) 1 else 0,
          PLAYER_TIMELINE_CHANGE_REASON to it
        )
      }

  /**
   * combineLatest stays silent until both the state and ad-playing streams have emitted once, then
   * emits the latest pair whenever either changes.
   */
  fun playerStateAndADPlayingObservable(playerCallbacks: PlayerCallbacks?): Observable<Map<String, Any>> =
    Observables.combineLatest(BasePlayer.onPlayerStateChangedObservable, BasePlayer.isAdPlayingObservable)
      .subscribeOn(Schedulers.single())
      .observeOn(AndroidSchedulers.mainThread())
      .map {
        mapOf<String, Any>(
          PLAYER_IS_AD_PLAYING to it.second,
          PLAYER_STATE to it.first
        )
      }

  /**
   * Upstream subscription starts 50 ms after subscribe is called, and a playable change and queue
   * change arriving in the same 300 ms window reach the subscriber as one pair.
   */
  fun playerCurrentPlayableObserver(playerCallbacks: PlayerCallbacks?): Observable<Map<String, Any>> =
    Observables.combineLatest(
      BasePlayer.currentPlayableObservable,
      BasePlayer.currentQueueObservable
    )
      .subscribeOn(Schedulers.single())
      .throttleLast(300, TimeUnit.MILLISECONDS)
      .delaySubscription(50, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .map { (playable, queue) ->
        mapOf<String, Any>(
          PLAYER_CURRENT_PLAYABLE to playable,
          PLAYER_CURRENT_QUEUE to queue
        )
      }
}
