package com.galvoto.negotiations.models

import com.galvoto.negotiations.models.forms.StartNegotiationForm

/**
 * What the user has entered so far while making an offer.
 */
class NegotiationForm(var startNegotiationForm: StartNegotiationForm? = null)
