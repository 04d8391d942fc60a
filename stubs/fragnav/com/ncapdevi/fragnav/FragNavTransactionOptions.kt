// Stand-in for the unserved com.ncapdevi:frag-nav library (see FragNavController.kt): the options
// of one fragment transaction.
package com.ncapdevi.fragnav

import androidx.annotation.AnimRes

class FragNavTransactionOptions private constructor(builder: Builder) {
    val allowStateLoss = builder.allowStateLoss
    val enterAnimation = builder.enterAnimation
    val exitAnimation = builder.exitAnimation
    val popEnterAnimation = builder.popEnterAnimation
    val popExitAnimation = builder.popExitAnimation

    /**
     * This stub's builder keeps only state loss and animations; the library's also takes shared
     * elements and transitions.
     */
    class Builder {
        internal var allowStateLoss = false
        internal var enterAnimation = 0
        internal var exitAnimation = 0
        internal var popEnterAnimation = 0
        internal var popExitAnimation = 0

        fun allowStateLoss(allow: Boolean) = apply { allowStateLoss = allow }

        fun customAnimations(@AnimRes enter: Int, @AnimRes exit: Int, @AnimRes popEnter: Int, @AnimRes popExit: Int) = apply {
            enterAnimation = enter
            exitAnimation = exit
            popEnterAnimation = popEnter
            popExitAnimation = popExit
        }

        fun build() = FragNavTransactionOptions(this)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
