package com.galvoto.mobile.voloco.interfaces

import com.galvoto.mobile.voloco.models.SimpleVolocoItemData
import com.galvoto.models.auth.VolocoFromType

/**
 * The Voloco get-started dialog: where the user came from and the item to open in Voloco.
 */
interface VolocoNavigationCallbacks {
    var volocoFromType: VolocoFromType
    val volocoData: SimpleVolocoItemData
}
