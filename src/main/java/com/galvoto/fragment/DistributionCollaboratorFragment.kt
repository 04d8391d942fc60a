/*
 * Models a GraphQL fragment on DistributionAdditionalArtist and converts it between Apollo
 * response readers and writers. The companion's invoke reads a typename, a name, an optional
 * nested contributorRole object and an optional primary flag, each by its position in
 * RESPONSE_FIELDS. The marshaller writes them back in the same order. ContributorRole holds a
 * Fragments object that hands its fields to DistributionContributorRoleFragment. Each class keeps
 * its own private RESPONSE_FIELDS array, so the indexes used when reading and writing must stay
 * aligned with that array.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class DistributionCollaboratorFragment(
  val __typename: String = "DistributionAdditionalArtist",
  val name: String,
  val contributorRole: ContributorRole?,
  val primary: Boolean?
) : GraphqlFragment {
  /**
   * Writes fields in the same order invoke reads them; a null contributorRole passes a null
   * marshaller, so the object is written as null.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], name)
    writer.writeObject(RESPONSE_FIELDS[2], contributorRole?.marshaller())
    writer.writeBoolean(RESPONSE_FIELDS[3], primary)
  }

  data class ContributorRole(
    val __typename: String = "ContributorRole",
    val fragments: Fragments
  ) {
    /**
     * Writes the role's own typename, then the fragment's fields into the same writer rather than
     * into a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val distributionContributorRoleFragment: DistributionContributorRoleFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(distributionContributorRoleFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! makes the embedded fragment required: a null result from readFragment fails with
         * an exception instead of building a Fragments without it.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val distributionContributorRoleFragment =
              reader.readFragment<DistributionContributorRoleFragment>(RESPONSE_FIELDS[0]) {
            DistributionContributorRoleFragment(it)
          }!!

          return Fragments(
              distributionContributorRoleFragment = distributionContributorRoleFragment
          )
        }

        /**
         * Wraps invoke for Apollo calls that take a ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ContributorRole {
        // A missing typename fails here through !! rather than leaving a null in a non-null
        // property.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads from the same reader as the typename, matching how the marshaller writes fragment
        // fields flat alongside it.
        val fragments = ContributorRole.Fragments(reader)

        return ContributorRole(
            __typename = __typename,
            fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<ContributorRole> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Query text whose selections mirror RESPONSE_FIELDS below; adding or removing a field means
     * changing both, plus invoke and marshaller.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment DistributionCollaboratorFragment on DistributionAdditionalArtist {\n"  +
        "  __typename\n"  +
        "  name\n"  +
        "  contributorRole {\n"  +
        "    __typename\n"  +
        "    ...DistributionContributorRoleFragment\n"  +
        "  }\n"  +
        "  primary\n"  +
        "}"

    /**
     * The order is significant, because invoke and marshaller address entries by index 0 to 3. The
     * typename and name entries are non-nullable, while contributorRole and primary are nullable.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forObject("contributorRole", "contributorRole", null, true, null),
      ResponseField.forBoolean("primary", "primary", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): DistributionCollaboratorFragment {
      // The !! makes typename and name required, so a missing value throws instead of producing a
      // partially built object.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val name = reader.readString(RESPONSE_FIELDS[1])!!
      // This yields null when the response has no contributorRole. Otherwise
      // ContributorRole.invoke parses the nested reader.
      val contributorRole =
          reader.readObject<ContributorRole>(RESPONSE_FIELDS[2]) { reader ->
        ContributorRole(reader)
      }
      // Stays nullable, since a missing primary flag is allowed and kept as null.
      val primary = reader.readBoolean(RESPONSE_FIELDS[3])

      return DistributionCollaboratorFragment(
          __typename = __typename,
          name = name,
          contributorRole = contributorRole,
          primary = primary
      )
    }

    fun Mapper(): ResponseFieldMapper<DistributionCollaboratorFragment> = ResponseFieldMapper {
      reader ->
      invoke(reader)
    }
  }
}
