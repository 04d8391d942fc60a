/*
 * Sends and reads back one GraphQL mutation that detaches an ID image asset, chosen by assetId,
 * from a publishing deal, using Apollo's runtime API. The mutation class supplies the minified
 * query document, its one variable, the operation name and an operation id, and builds request
 * bodies through OperationRequestBodyComposer. Parsing hands this operation to
 * SimpleOperationResponseParser, and responseFieldMapper builds Data. Data reads the nullable
 * detach result, DetachPublishingDealIdImageAsset reads its __typename, and Fragments passes the
 * same reader on to AgreementFragment. Each nested type also has a marshaller that writes the same
 * fields back in the same order.
 */
package com.galvoto.publishing

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.AgreementFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostDetachIdImageToPublishingAgreementMutation(
   val assetId: String
) : Mutation<PostDetachIdImageToPublishingAgreementMutation.Data, PostDetachIdImageToPublishingAgreementMutation.Data, Operation.Variables> {
   @Transient
   private val variables: Operation.Variables = object : Operation.Variables() {
      override fun valueMap(): Map<String, Any?> {
         val result = mutableMapOf<String, Any?>()
         result["assetId"] = assetId
         return result
      }

      // Writes assetId as a String to match the $assetId: String! declaration in QUERY_DOCUMENT.
      // This marshaller and valueMap must list the same keys.
      override fun marshaller(): InputFieldMarshaller {
         return InputFieldMarshaller { writer ->
            writer.writeString("assetId", assetId)
         }
      }
   }

   override fun queryDocument(): String = QUERY_DOCUMENT

   override fun variables(): Operation.Variables = variables

   override fun name(): OperationName = OPERATION_NAME

   override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
      Data.invoke(responseReader)
   }

   /**
    * The four parse overloads funnel into this one. ByteString input is first wrapped in an okio
    * Buffer, and overloads without adapters pass ScalarTypeAdapters.DEFAULT.
    */
   @Throws(IOException::class)
   override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
      return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
   }

   @Throws(IOException::class)
   override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
      return parse(Buffer().write(byteString), scalarTypeAdapters)
   }

   @Throws(IOException::class)
   override fun parse(source: BufferedSource): Response<Data> {
      return parse(source, ScalarTypeAdapters.DEFAULT)
   }

   @Throws(IOException::class)
   override fun parse(byteString: ByteString): Response<Data> {
      return parse(byteString, ScalarTypeAdapters.DEFAULT)
   }

   /**
    * Defaults to sending the full query text with no persisted-query flag, so the server needs no
    * prior registration of OPERATION_ID.
    */
   override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
      return OperationRequestBodyComposer.compose(
         operation = this,
         autoPersistQueries = false,
         withQueryDocument = true,
         scalarTypeAdapters = scalarTypeAdapters
      )
   }

   override fun composeRequestBody(): ByteString {
      return OperationRequestBodyComposer.compose(
         operation = this,
         autoPersistQueries = false,
         withQueryDocument = true,
         scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
      )
   }

   /**
    * Passes the caller's flags to the composer unchanged, so it is the only overload that can turn
    * on autoPersistQueries or leave out the query text.
    */
   override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
   ): ByteString {
      return OperationRequestBodyComposer.compose(
         operation = this,
         autoPersistQueries = autoPersistQueries,
         withQueryDocument = withQueryDocument,
         scalarTypeAdapters = scalarTypeAdapters
      )
   }

   override fun operationId(): String = OPERATION_ID

   /**
    * The operation's data type and its wrapped type are both Data, so no conversion is needed.
    */
   override fun wrapData(data: Data?): Data? = data

   /**
    * detachPublishingDealIdImageAsset is null when the response has null for that field.
    */
   data class Data(
      val detachPublishingDealIdImageAsset: DetachPublishingDealIdImageAsset?
   ) : Operation.Data {
      override fun marshaller(): ResponseFieldMarshaller {
         return ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], detachPublishingDealIdImageAsset?.marshaller())
         }
      }

      companion object {
         /**
          * The argument map points at the variable assetId, not a literal value, so the argument
          * resolves against valueMap. The true flag marks the field nullable, matching the
          * property type.
          */
         private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("detachPublishingDealIdImageAsset", "detachPublishingDealIdImageAsset", mapOf<String, Any>(
               "assetId" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "assetId"
               )
            ), true, null))

         /**
          * readObject gives the nested reader to DetachPublishingDealIdImageAsset.invoke, which
          * reads the deal's fields.
          */
         fun invoke(reader: ResponseReader): Data {
            return Data(
               detachPublishingDealIdImageAsset = reader.readObject(RESPONSE_FIELDS[0]) {
                  DetachPublishingDealIdImageAsset.invoke(it)
               }
            )
         }

         fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
            invoke(responseReader)
         }
      }
   }

   /**
    * The "Deal" default for __typename applies only when this type is built directly, because
    * invoke always reads the type name from the response.
    */
   data class DetachPublishingDealIdImageAsset(
      val __typename: String = "Deal",
      val fragments: Fragments
   ) {
      fun marshaller(): ResponseFieldMarshaller {
         return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields go to the same writer right after __typename, not into a
            // nested object, because a fragment spread flattens into its parent selection.
            fragments.marshaller().marshal(writer)
         }
      }

      companion object {
         private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

         fun invoke(reader: ResponseReader): DetachPublishingDealIdImageAsset {
            // The !! means a response without __typename throws a NullPointerException instead of
            // building a partial object.
            return DetachPublishingDealIdImageAsset(
               __typename = reader.readString(RESPONSE_FIELDS[0])!!,
               fragments = Fragments.invoke(reader)
            )
         }

         fun Mapper(): ResponseFieldMapper<DetachPublishingDealIdImageAsset> = ResponseFieldMapper { responseReader ->
            invoke(responseReader)
         }
      }

      data class Fragments(
         val agreementFragment: AgreementFragment
      ) {
         fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
               writer.writeFragment(agreementFragment.marshaller())
            }
         }

         companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

            fun invoke(reader: ResponseReader): Fragments {
               // readFragment reads the same response object again, so AgreementFragment.invoke
               // sees every field of the deal, not a sub-object.
               val value0 = reader.readFragment(RESPONSE_FIELDS[0]) { reader1 ->
                  AgreementFragment.invoke(reader1)
               }
               // A null result from readFragment makes the !! throw. Every response must therefore
               // carry the full AgreementFragment.
               return Fragments(
                  agreementFragment = value0!!
               )
            }

            fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
               invoke(responseReader)
            }
         }
      }
   }

   companion object {
      /**
       * Returned by operationId(). Whether the composer uses it depends on the flags passed to
       * composeRequestBody.
       */
      const val OPERATION_ID: String = "dfd8aaed34003128595c83c7e3f226c19fc780d2ed96fbe688ed6ef9754bc4a5"

      /**
       * Built once, when the companion object is first used. trimMargin strips the leading |
       * margins before minify compacts the text. ${'$'} puts a literal $ into the raw string,
       * where a bare $ would begin a template. The fragment selections here must list the fields
       * that AgreementFragment and the fragments it includes read.
       */
      val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation PostDetachIdImageToPublishingAgreement(${'$'}assetId: String!) {
        |  detachPublishingDealIdImageAsset(assetId: ${'$'}assetId) {
        |    __typename
        |    ...AgreementFragment
        |  }
        |}
        |fragment AgreementFragment on Deal {
        |  __typename
        |  idNumber
        |  ipiNumber
        |  society
        |  firstName
        |  lastName
        |  professionalName
        |  citizenship
        |  address {
        |    __typename
        |    ...AddressFragment
        |  }
        |  idImagesV2 {
        |    __typename
        |    ...ArtworkFileFragment
        |  }
        |  incompleteReasons
        |  signUrl
        |  status
        |  error
        |  isBusinessEntityRequired
        |  businessIpiNumber
        |  businessPro
        |  hasLegalBusinessOwnerOfProBusiness
        |  businessOwnerOfProBusiness
        |  letterOfDirectionRequired
        |  managementPublisherName
        |  managementPublisherAgreementEndDate
        |  publisherManagementType
        |}
        |fragment AddressFragment on Address {
        |  __typename
        |  firstName
        |  lastName
        |  phone
        |  companyName
        |  street1
        |  street2
        |  region
        |  city
        |  country
        |  postalCode
        |}
        |fragment ArtworkFileFragment on ImageFile {
        |  __typename
        |  assetId
        |  signedUrl
        |  contentType
        |  name
        |  width
        |  height
        |}
        """.trimMargin())

      /**
       * Must match the operation name declared in QUERY_DOCUMENT, which is
       * PostDetachIdImageToPublishingAgreement.
       */
      val OPERATION_NAME: OperationName = object : OperationName {
         override fun name(): String = "PostDetachIdImageToPublishingAgreement"
      }
   }
}
