package com.galvoto.models.interfaces

import android.content.Context

interface MediumPresentation : SimplePresentation {

    /**
     * Adds a description to the image and title that SimplePresentation requires.
     */
    fun getDescriptionToPresent(context: Context): String

}
