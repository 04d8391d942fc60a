package com.galvoto.onboarding.publishing.fragments

import com.galvoto.global.GlobalConfig
import com.galvoto.global.extensions.openWebPage

/**
 * Opens the publishing terms and conditions page from the presentation screen's terms text.
 */
internal class TermsConditionsClickAction(private val receiver: PublishingPresentationFragment) : () -> Unit {
    override fun invoke() {
        receiver.activity?.openWebPage(GlobalConfig.GalvoTo.StudioApp.Publishing.TERMS_AND_CONDITIONS)
    }
}
