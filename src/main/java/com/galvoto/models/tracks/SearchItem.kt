/*
 * Search results carry a SearchType; objectIdV2 is -1 unless overridden.
 */
package com.galvoto.models.tracks

import com.galvoto.api.search.models.SearchType
import com.galvoto.global.interfaces.Identifiable

interface SearchItem: Identifiable {

    val type: SearchType

    val objectIdV2: Int
        get() = -1

}
