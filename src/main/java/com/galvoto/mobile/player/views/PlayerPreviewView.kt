/*
 * Shows a row of five cover slots, from second previous through current to second next, and turns
 * horizontal swipes into a MotionLayout slide of the whole row. onTouch records the down position
 * and measures the travel on release. A long enough horizontal swipe writes a translation into the
 * swipeRightState or swipeLeftState constraint set and runs the matching transition. When that
 * transition completes, onTransitionCompleted moves each playable one slot in the swipe direction,
 * clears the slot at the far end, and resets progress to 0. The row then sits back in its start
 * layout, showing the shifted content. Touches are consumed only while playerCallbacks holds a
 * player.
 */
package com.galvoto.mobile.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import com.galvoto.global.extensions.idToDimenFloat
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.logD
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ViewPlayerPreviewBinding
import com.galvoto.player.interfaces.PlayerCallbacks
import kotlin.math.abs

class PlayerPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnTouchListener, MotionLayout.TransitionListener {

    companion object {
        const val TAG = "PLAYER_PREVIEW_VIEW"
    }

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout.
     */
    private val binding: ViewPlayerPreviewBinding =
        ViewPlayerPreviewBinding.inflate(context.layoutInflater, this, true)
    private var playerCallbacks: PlayerCallbacks? = null

    // Minimum travel distance for a gesture to count as a swipe
    private val minDistance = 100
    /**
     * Down and up coordinates are kept in fields because ACTION_DOWN and ACTION_UP arrive in
     * separate onTouch calls.
     */
    private var downX = 0f
    private var downY = 0f
    private var upX = 0f
    private var upY = 0f

    init {
        // The view registers itself both as its own touch listener and as the motion layout's
        // transition listener, so gesture and animation callbacks both arrive in this class.
        setOnTouchListener(this)

        binding.containerMotionLayout.setTransitionListener(this)
    }

    /**
     * When playerCallbacks or its player is null, the let is skipped and the elvis gives false, so
     * no touch is consumed. The returns inside the let leave onTouch directly with their value.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = playerCallbacks?.player?.let {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                logD(TAG, "Action was DOWN")
                downX = event.x
                downY = event.y
                // Returning true on down is needed to keep receiving the MOVE and UP events that
                // follow in this gesture.
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                logD(TAG, "Action was CANCEL")
                return true
            }
            MotionEvent.ACTION_OUTSIDE -> {
                logD(TAG, "Movement occurred outside bounds of current screen element")
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                logD(TAG, "Action was MOVE")
                return true
            }
            MotionEvent.ACTION_UP -> {
                logD(TAG, "Action was UP")
                upX = event.x
                upY = event.y
                // Deltas are down minus up, so a negative deltaX means the finger moved right.
                // Example: down x 300 and up x 120 give deltaX 180, which is handled as a
                // right-to-left swipe.
                val deltaX = downX - upX
                val deltaY = downY - upY

                // swipe horizontal?
                if (abs(deltaX) > abs(deltaY)) {
                    // Once this length check passes, deltaX is non-zero, so one of the two returns
                    // below always runs.
                    if (abs(deltaX) > minDistance) {
                        // left or right
                        if (deltaX < 0) {
                            with(binding) {
                                logD(TAG, "onLeftToRightSwipe")
                                // Every slot is moved by the cover width less two cover margins.
                                // Example: a 600 px cover with 24 px margins gives 552, so all
                                // five covers shift 552 px to the right.
                                val imageViewTranslationXWhenSwipedLeft =
                                    currentPlayableImageView.width - 2 *
                                        R.dimen.playerCoverMargin.idToDimenFloat(context)
                                containerMotionLayout?.let { motionLayout ->
                                    motionLayout.getConstraintSet(R.id.swipeRightState)
                                        ?.let { constraintSet ->
                                            with(constraintSet) {
                                                // The constraint set is edited before setTransition,
                                                // so the transition animates toward these offsets. A
                                                // view with no constraint in the set is skipped by
                                                // the safe calls.
                                                getConstraint(R.id.secondPreviousPlayableImageView)?.transform?.translationX =
                                                    imageViewTranslationXWhenSwipedLeft
                                                getConstraint(R.id.previousPlayableImageView)?.transform?.translationX =
                                                    imageViewTranslationXWhenSwipedLeft
                                                getConstraint(R.id.currentPlayableImageView)?.transform?.translationX =
                                                    imageViewTranslationXWhenSwipedLeft
                                                getConstraint(R.id.nextPlayableImageView)?.transform?.translationX =
                                                    imageViewTranslationXWhenSwipedLeft
                                                getConstraint(R.id.secondNextPlayableImageView)?.transform?.translationX =
                                                    imageViewTranslationXWhenSwipedLeft
                                            }
                                        }
                                    motionLayout.setTransition(R.id.swipeRightTransition)
                                    motionLayout.transitionToEnd()
                                }
                            }
                            return true
                        }
                        if (deltaX > 0) {
                            with(binding) {
                                logD(TAG, "onRightToLeftSwipe")
                                // The distance is the same as for the opposite swipe but is
                                // applied negated, so the row moves left. A missing width counts
                                // as 0.
                                val imageViewTranslationXWhenSwipedRight =
                                    (currentPlayableImageView?.width?.toFloat() ?: 0f) - 2 *
                                        R.dimen.playerCoverMargin.idToDimenFloat(context)
                                containerMotionLayout?.let { motionLayout ->
                                    motionLayout.getConstraintSet(R.id.swipeLeftState)
                                        ?.let { constraintSet ->
                                            with(constraintSet) {
                                                getConstraint(R.id.secondPreviousPlayableImageView)?.transform?.translationX =
                                                    -imageViewTranslationXWhenSwipedRight
                                                getConstraint(R.id.previousPlayableImageView)?.transform?.translationX =
                                                    -imageViewTranslationXWhenSwipedRight
                                                getConstraint(R.id.currentPlayableImageView)?.transform?.translationX =
                                                    -imageViewTranslationXWhenSwipedRight
                                                getConstraint(R.id.nextPlayableImageView)?.transform?.translationX =
                                                    -imageViewTranslationXWhenSwipedRight
                                                getConstraint(R.id.secondNextPlayableImageView)?.transform?.translationX =
                                                    -imageViewTranslationXWhenSwipedRight
                                            }
                                        }
                                    motionLayout.setTransition(R.id.swipeLeftTransition)
                                    motionLayout.transitionToEnd()
                                }
                            }
                            return true
                        }
                    } else {
                        //not long enough swipe...
                        return false
                    }
                }
                // Vertical travel beyond minDistance is consumed in either direction but starts no
                // animation; shorter travel returns false.
                if (abs(deltaY) > minDistance) {
                    // top or down
                    if (deltaY < 0) {
                        return true
                    }
                    if (deltaY > 0) {
                        return true
                    }
                } else {
                    //not long enough swipe...
                    return false
                }
                true
            }
            else -> {
                // All other actions fall through to LinearLayout's own touch handling.
                super.onTouchEvent(event)
            }
        }
    } ?: false

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        logD(TAG, "onTransitionStarted::executed")
        // Before a move toward swipeLeftState, the previous cover is made visible.
        when (endId) {
            R.id.swipeLeftState -> {
                binding.previousPlayableImageView?.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    override fun onTransitionChange(
        motionLayout: MotionLayout?,
        startId: Int,
        endId: Int,
        progress: Float
    ) {
        // Progress updates are only logged.
        logD(TAG, "onTransitionChange::executed")
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        logD(TAG, "onTransitionCompleted::executed ")
        when (currentId) {
            // After a right swipe, each slot takes the playable of its left-hand neighbour. The
            // writes go from the right end inward, so every source is read before it is
            // overwritten. Reversing the order would copy one playable into several slots.
            R.id.swipeRightState -> {
                logD(TAG, "currentId: R.id.swipeRightState")
                with(binding) {
                    secondNextPlayableImageView?.setPlayable(
                        nextPlayableImageView.playable,
                        false
                    )
                    nextPlayableImageView?.setPlayable(
                        currentPlayableImageView.playable,
                        false
                    )
                    currentPlayableImageView?.setPlayable(
                        previousPlayableImageView.playable,
                        false
                    )
                    previousPlayableImageView?.setPlayable(
                        secondPreviousPlayableImageView.playable,
                        false
                    )
                    // The leftmost slot has no neighbour to take from, so it is cleared and shows
                    // the placeholder.
                    secondPreviousPlayableImageView?.setPlayable(null, false)
                    // Setting progress to 0 returns the layout to its transition's start state.
                    // Because the content has already shifted by one slot, the row looks as if it
                    // moved by one cover.
                    containerMotionLayout?.setProgress(0f)
                }
            }

            // Mirrors the case above: each slot takes its right-hand neighbour's playable, written
            // from the left end inward, and the rightmost slot is cleared.
            R.id.swipeLeftState -> {
                logD(TAG, "currentId: R.id.swipeLeftState")
                with(binding) {
                    secondPreviousPlayableImageView?.setPlayable(
                        previousPlayableImageView.playable,
                        false
                    )
                    previousPlayableImageView?.setPlayable(
                        currentPlayableImageView.playable,
                        false
                    )
                    currentPlayableImageView?.setPlayable(nextPlayableImageView.playable, false)
                    nextPlayableImageView?.setPlayable(secondNextPlayableImageView.playable, false)
                    secondNextPlayableImageView?.setPlayable(null, false)
                    containerMotionLayout?.setProgress(0f)
                }
            }

            // Reached when the layout settles at the initial state; no content is shifted here.
            R.id.swipeInitialState -> {
                logD(TAG, "currentId: R.id.swipeInitialState")
            }
        }
    }

    override fun onTransitionTrigger(
        motionLayout: MotionLayout?,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) {
        // Triggers are only logged.
        logD(TAG, "onTransitionTrigger::executed")
    }
}
