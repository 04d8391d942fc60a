package com.galvoto.models.interfaces.presentation

import com.galvoto.models.enums.DataState

/**
 * Something that keeps a state per key (e.g. loading or selected) for the views that show it.
 */
interface StatePresentation {
    fun getStates(): Map<String, DataState>

    /** Whether the state kept under this state's key is this one (e.g. DISABLED rather than ENABLED). */
    fun contains(state: DataState): Boolean = getStates()[state.key] == state
}
