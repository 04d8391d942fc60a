package com.galvoto.onboarding.publishing.deeplinking

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The agreement pages return to the app once signed; the signing step listens here for the
 * publishing agreement and the IMRO (partner) agreement.
 */
object AgreementDeepLinkManager {
    val onAgreementSigned: PublishSubject<Boolean> = PublishSubject.create()

    val onIMROAgreementSigned: PublishSubject<Boolean> = PublishSubject.create()
}
