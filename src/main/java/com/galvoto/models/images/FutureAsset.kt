/*
 * Tracks one file through an upload: its id, name, current State, a progress value and, once
 * available, the resulting Asset. State gives each stage a fixed number for storage. initWith maps
 * a stored number back to a stage, and verifyState reports whether the stage is settled rather
 * than still in progress.
 */
package com.galvoto.models.images

import com.galvoto.models.files.Asset
import com.galvoto.models.musician.StateInterface

class FutureAsset(var fileID: String,
                  var name: String,
                  var state: State,
                  var progress: Double = 0.0,
                  var asset: Asset? = null) {

    /**
     * Each constant returns its own number, from IDLE at 0 to ERROR at 4.
     */
    enum class State : StateInterface {
        IDLE {
            private val value: Int = 0

            override fun getValue() = value
        },
        UPLOADING {
            private val value: Int = 1

            override fun getValue() = value
        },
        PROCESSING {
            private val value: Int = 2

            override fun getValue() = value
        },
        LOADED {
            private val value: Int = 3

            override fun getValue() = value
        },
        ERROR {
            private val value: Int = 4

            override fun getValue() = value
        };

        /**
         * IDLE, LOADED and ERROR count as settled and return true; UPLOADING and PROCESSING return
         * false.
         */
        override fun verifyState() = when (getValue()) {
            IDLE.getValue(),
            LOADED.getValue(),
            ERROR.getValue() -> true
            PROCESSING.getValue(),
            UPLOADING.getValue() -> false
            else -> false
        }

        companion object {

            /**
             * Maps a stored number back to a state. Any value without a branch yields IDLE.
             */
            fun initWith(value: Int) = when (value) {
                LOADED.getValue() -> LOADED
                UPLOADING.getValue() -> UPLOADING
                PROCESSING.getValue() -> PROCESSING
                ERROR.getValue() -> ERROR
                else -> IDLE
            }
        }

    }
}
