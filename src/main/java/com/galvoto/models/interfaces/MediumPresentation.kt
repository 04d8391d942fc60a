package com.galvoto.models.interfaces

/**
 * A SimplePresentation with a description line (getDescriptionToPresent).
 */
interface MediumPresentation : SimplePresentation, MediumPresentationBase
