package com.galvoto.models.interfaces.presentation

import com.galvoto.models.musician.Profile

/**
 * An item whose musician is shown as a label.
 */
interface SimpleMusicianLabelPresentation {
    val profile: Profile?
}
