package com.galvoto.models.interfaces.presentation

interface MatchFilter {
     /**
      * The constraint is untyped and nullable, so implementations must handle both.
      */
     fun filter(constraint : Any?) : Boolean
}
