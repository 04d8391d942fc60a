/*
 * Adds a mutable filter count and a filter visibility flag to ActionPresentation.
 */
package com.galvoto.models.interfaces.presentation

interface FilterActionPresentation : ActionPresentation {
     var numberOfFilters : Int?
     var isFilterVisible: Boolean
}
