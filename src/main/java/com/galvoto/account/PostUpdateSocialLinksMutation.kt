/*
 * Defines an Apollo GraphQL mutation that sends one map of social network links and reads back the
 * member's updated profile links. The anonymous variables object exposes that map in two ways: as
 * a plain value map, and through a marshaller that writes it using the custom scalar adapter. A
 * response is parsed by SimpleOperationResponseParser, which calls responseFieldMapper. That
 * builds Data, then SetSocialLinks, then Profile, then SocialLink with its Fragments, and each
 * companion invoke reads its RESPONSE_FIELDS by index. Each nested marshaller writes the same
 * fields back in the same order, so the readers, the writers and QUERY_DOCUMENT must change
 * together.
 */
package com.galvoto.account

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.SocialLinkFragment
import com.galvoto.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * networkLinksMap is typed Any and is never inspected here. It reaches the server only through the
 * adapter supplied for CustomType.MAP_SOCIALNETWORK_STRINGSCALAR, so its shape must suit that
 * adapter. Data-class equality and hashCode use only this property.
 */
data class PostUpdateSocialLinksMutation(val networkLinksMap: Any) : Mutation<PostUpdateSocialLinksMutation.Data, PostUpdateSocialLinksMutation.Data, Operation.Variables> {

   @Transient private val variables = object : Operation.Variables() {
      override fun valueMap(): Map<String, Any?> {
         val result = mutableMapOf<String, Any?>()
         // The key must equal the variable name $networkLinksMap in QUERY_DOCUMENT and the
         // variableName in the setSocialLinks argument map below; otherwise the argument is sent
         // unbound.
         result["networkLinksMap"] = networkLinksMap
         return result
      }

      override fun marshaller(): InputFieldMarshaller {
         // Writes the map as a custom scalar rather than a plain object, so serialization goes
         // through whichever ScalarTypeAdapters the request body composer was given.
         return InputFieldMarshaller { writer ->
            writer.writeCustom("networkLinksMap", CustomType.MAP_SOCIALNETWORK_STRINGSCALAR, networkLinksMap)
         }
      }
   }

   override fun queryDocument(): String = QUERY_DOCUMENT

   override fun variables(): Operation.Variables = variables

   override fun name(): OperationName = OPERATION_NAME

   /**
    * The parser calls this with a reader positioned on the response's data object; each call
    * builds a fresh Data.
    */
   override fun responseFieldMapper(): ResponseFieldMapper<Data> {
      return ResponseFieldMapper { responseReader ->
         Data(responseReader)
      }
   }

   /**
    * The ByteString overloads wrap their bytes in a Buffer and delegate here. The overloads
    * without adapters pass ScalarTypeAdapters.DEFAULT, so every path ends in
    * SimpleOperationResponseParser.
    */
   override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) =
           SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

   override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) =
           parse(Buffer().write(byteString), scalarTypeAdapters)

   override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)

   override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)

   /**
    * Both fixed overloads pass autoPersistQueries false and withQueryDocument true, so the body
    * carries the full minified document. Only the three-argument overload lets a caller change
    * those flags.
    */
   override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) =
             OperationRequestBodyComposer.compose(
                    /* operation = */ this,
                    /* autoPersistQueries = */ false,
                    /* withQueryDocument = */ true,
                    /* scalarTypeAdapters = */ scalarTypeAdapters
            )

   override fun composeRequestBody() =
            OperationRequestBodyComposer.compose(
                    /* operation = */ this,
                    /* autoPersistQueries = */ false,
                    /* withQueryDocument = */ true,
                    /* scalarTypeAdapters = */ ScalarTypeAdapters.DEFAULT
            )

   override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                                   scalarTypeAdapters: ScalarTypeAdapters) =
             OperationRequestBodyComposer.compose(
                     operation = this,
                     autoPersistQueries = autoPersistQueries,
                     withQueryDocument = withQueryDocument,
                     scalarTypeAdapters = scalarTypeAdapters
             )

   override fun operationId(): String = OPERATION_ID

   /**
    * Data is also the wrapped type, so the parsed data is returned unchanged.
    */
   override fun wrapData(data: Data?): Data? = data

   /**
    * A successful (data-containing) GraphQL response from the server.
    */
   data class Data(
      val setSocialLinks: SetSocialLinks?
   ) : Operation.Data {
      /**
       * When setSocialLinks is null, a null marshaller is written, which emits the field as null;
       * the field is declared nullable.
       */
      override fun marshaller(): ResponseFieldMarshaller {
         return ResponseFieldMarshaller { writer ->
            writer.writeObject(
                     RESPONSE_FIELDS[0],
                     setSocialLinks?.marshaller()
            )
         }
      }

      companion object {
         /**
          * The GraphQL argument is named networkLinkMap, without the s, and is bound to the
          * variable networkLinksMap. Both spellings must keep matching the query document.
          */
         private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                  ResponseField.forObject(
                           "setSocialLinks",
                           "setSocialLinks",
                           mapOf(
                                    "networkLinkMap" to mapOf(
                                             "kind" to "Variable",
                                             "variableName" to "networkLinksMap"
                                    )
                           ),
                           true,
                           null
                  )
         )

         /**
          * readObject yields null for a null field, and the lambda builds SetSocialLinks only for
          * a present object.
          */
         operator fun invoke(reader: ResponseReader) = Data(
                  setSocialLinks = reader.readObject(
                           RESPONSE_FIELDS[0]) { reader ->
                     SetSocialLinks(reader)
                  }
         )

         fun Mapper(): ResponseFieldMapper<Data> {
            return ResponseFieldMapper { responseReader ->
               Data(responseReader)
            }
         }
      }
   }


   data class SetSocialLinks(
      val __typename: String = "Member",
      val profile: Profile?
   ) {
      /**
       * Writes __typename first and then profile, matching RESPONSE_FIELDS indexes 0 and 1 that
       * invoke reads.
       */
      fun marshaller(): ResponseFieldMarshaller {
         return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(
                     RESPONSE_FIELDS[1],
                     profile?.marshaller()
            )
         }
      }

      companion object {
         private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                  ResponseField.forString("__typename", "__typename",
                           null, false, null),
                  ResponseField.forObject(
                           "profile",
                           "profile",
                           null,
                           true,
                           null
                  )
         )

         /**
          * __typename is declared non-null, so a response without it throws NullPointerException
          * at the !! instead of falling back to the default "Member".
          */
         operator fun invoke(reader: ResponseReader) = SetSocialLinks(
                  __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                  profile = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                     Profile(reader)
                  }
         )

         fun Mapper(): ResponseFieldMapper<SetSocialLinks> {
            return ResponseFieldMapper { responseReader ->
               SetSocialLinks(responseReader)
            }
         }
      }
   }

   data class Profile(
      val __typename: String = "Profile",
      val socialLinks: List<SocialLink?>?
   ) {
      fun marshaller(): ResponseFieldMarshaller {
         return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null list passes through as null because of list?.forEach. Null entries are
            // written as null objects, which keeps list positions, e.g. [link, null] stays two
            // items.
            writer.writeList(RESPONSE_FIELDS[1], socialLinks) { list, listItemWriter ->
               list?.forEach { value ->
                  listItemWriter.writeObject(value?.marshaller())
               }
            }
         }
      }

      companion object {
         private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                  ResponseField.forString("__typename", "__typename",
                           null, false, null),
                  ResponseField.forList(
                           "socialLinks",
                           "socialLinks",
                           null,
                           true,
                           null
                  )
         )

         /**
          * Each list item is read as an object and mapped to SocialLink. Null items stay null in
          * the resulting List<SocialLink?>.
          */
         operator fun invoke(reader: ResponseReader) = Profile(
                  __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                  socialLinks = reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
                     listItemReader.readObject { reader ->
                        SocialLink(reader)
                     }
                  }
         )

         fun Mapper(): ResponseFieldMapper<Profile> {
            return ResponseFieldMapper { responseReader ->
               Profile(responseReader)
            }
         }
      }
   }

   data class SocialLink(
      val __typename: String = "SocialLink",
      val fragments: Fragments
   ) {
      fun marshaller(): ResponseFieldMarshaller {
         return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment marshaller writes into the same writer, so the fragment's fields land
            // beside __typename in one object, not nested under a key.
            fragments.marshaller().marshal(writer)
         }
      }

      data class Fragments(
         val socialLinkFragment: SocialLinkFragment
      ) {
         fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
               writer.writeFragment(socialLinkFragment.marshaller())
            }
         }

         companion object {
            /**
             * The fragment is keyed on __typename, so readFragment works on the same object the
             * SocialLink reader is already on.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                     ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * The !! makes a missing fragment fail with NullPointerException rather than produce a
             * SocialLink without fragment data.
             */
            operator fun invoke(reader: ResponseReader): Fragments {
               val socialLinkFragment = reader.readFragment(
                        RESPONSE_FIELDS[0]) { reader ->
                  SocialLinkFragment(reader)
               }!!

               return Fragments(
                        socialLinkFragment = socialLinkFragment
               )
            }

            fun Mapper(): ResponseFieldMapper<Fragments> {
               return ResponseFieldMapper { responseReader ->
                  Fragments(responseReader)
               }
            }
         }
      }

      companion object {
         /**
          * invoke reads index 0 for __typename and then hands the same reader to Fragments. The
          * fragment fields are therefore read from the same JSON object.
          */
         private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                  ResponseField.forString("__typename", "__typename",
                           null, false, null),
                  ResponseField.forString("__typename", "__typename",
                           null, false, null)
         )

         /**
          * Fragments(reader) resolves to the Fragments companion invoke, not the constructor,
          * because the argument is a ResponseReader.
          */
         operator fun invoke(reader: ResponseReader) = SocialLink(
                  __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                  fragments = Fragments(reader)
         )

         fun Mapper(): ResponseFieldMapper<SocialLink> {
            return ResponseFieldMapper { responseReader ->
               SocialLink(responseReader)
            }
         }
      }
   }

   companion object {
      /**
       * operationId() returns this constant. It goes into a request body only through the compose
       * overload whose caller sets autoPersistQueries.
       */
      const val OPERATION_ID: String = "6a9f0978d37cacf4a466eb6460824cb6ef5a2a6da2c90a81e18e942681f58ff5"

      /**
       * Minified once, when the companion is initialized. The SocialLinkFragment definition is
       * appended so the ...SocialLinkFragment spread resolves, and the fields it selects must
       * match what SocialLinkFragment(reader) reads.
       */
      val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
              "mutation PostUpdateSocialLinks(\$networkLinksMap: Map_SocialNetwork_StringScalar!) {\n" +
              "  setSocialLinks(networkLinkMap: \$networkLinksMap) {\n" +
              "    __typename\n" +
              "    profile {\n" +
              "      __typename\n" +
              "      socialLinks {\n" +
              "        __typename\n" +
              "        ...SocialLinkFragment\n" +
              "      }\n" +
              "    }\n" +
              "  }\n" +
              "}\n" +
              "fragment SocialLinkFragment on SocialLink {\n" +
              "  __typename\n" +
              "  profileName\n" +
              "  link\n" +
              "  network\n" +
              "  friendlyName\n" +
              "}"
      )

      /**
       * name() returns this object, and its string matches the operation name declared in
       * QUERY_DOCUMENT.
       */
      val OPERATION_NAME: OperationName = object : OperationName {
         override fun name(): String = "PostUpdateSocialLinks"
      }
   }
}
