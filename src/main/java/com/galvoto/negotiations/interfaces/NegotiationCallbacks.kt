package com.galvoto.negotiations.interfaces

import com.galvoto.negotiations.models.NegotiationForm
import com.galvoto.negotiations.models.NegotiationOffer

/**
 * Implemented by the dialog that hosts the offer screens; they share the form through it.
 */
interface NegotiationCallbacks {
    var negotiationForm: NegotiationForm

    fun offerCreated(offer: NegotiationOffer?)

    fun offerUpdated(offer: NegotiationOffer?) = Unit
}
