package com.galvoto.models.interfaces.presentation

interface MatchFilter {
     /**
      * The constraint is untyped, so implementations check what it is.
      */
     fun filter(constraint : Any) : Boolean
}
