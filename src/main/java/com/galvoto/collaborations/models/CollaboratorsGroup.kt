package com.galvoto.collaborations.models

/**
 * The collaborators of one content item, listed together: its main collaborator (the owner) and
 * the guests sharing it.
 */
class CollaboratorsGroup<T : SuperCollaborator>(val collaborators: MutableList<T> = mutableListOf())
