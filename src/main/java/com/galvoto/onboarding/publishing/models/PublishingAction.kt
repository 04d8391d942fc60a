package com.galvoto.onboarding.publishing.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a publishing step does once it is saved: go on to the next step, go back to the step list,
 * or close the onboarding.
 */
@Parcelize
enum class PublishingAction : Parcelable {
    SAVE_AND_CONTINUE,
    SAVE_AND_DONE,
    SAVE_AND_RETURN
}
