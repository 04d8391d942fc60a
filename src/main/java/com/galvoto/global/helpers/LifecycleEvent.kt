/*
 * Fixed set of lifecycle stages as constants, with no behaviour attached.
 */
package com.galvoto.global.helpers

enum class LifecycleEvent {
    ON_PAUSED,
    ON_STOPPED,
    ON_SAVE_INSTANCE_STATE,
    ON_DESTROYED,
    ON_VIEW_DESTROYED,
    ON_DETACHED
}
