/*
 * Adds its end listener at construction, so with a null callback it acts as a plain
 * AutoTransition.
 */
package com.galvoto.fragments.animations

import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

/**
 * An AutoTransition that runs the callback once it ends.
 */
class AutoTransitionEndAnim(private val callback: (() -> Unit)?) : AutoTransition() {
    init {
        addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                // Runs each time this listener receives an end.
                callback?.invoke()
            }
        })
    }
}
