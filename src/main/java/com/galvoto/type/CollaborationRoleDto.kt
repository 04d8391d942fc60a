/*
 * Holds the schema object type "CollaborationRoleDto" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class CollaborationRoleDto {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "CollaborationRoleDto").build()
  }
}
