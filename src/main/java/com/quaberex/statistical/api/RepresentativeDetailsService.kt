/*
 * Declares the Retrofit endpoints for distributor details and the representative's statistics.
 * Each endpoint returns Response<BaseResponse<T>>, which the repository unwraps with
 * processApiResponse. The same Map<String, String> argument is sent differently depending on the
 * endpoint: as a JSON body, as form fields or as a query string. Callers must use the keys that
 * each endpoint expects.
 */
package com.quaberex.statistical.api

import com.quaberex.manger.user.RepresentativeInfo
import com.quaberex.statistical.model.DoctorDetails
import com.quaberex.statistical.model.DrugsDetails
import com.quaberex.statistical.model.InquiryDetails
import com.quaberex.statistical.model.PrescriptionDetails
import com.quaberex.statistical.model.StatisticaCount
import com.bralatec.net.retrofit.net.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface RepresentativeDetailsService {


  /**
   * When distributorId is null, Retrofit leaves the query parameter out of the URL entirely.
   */
  @GET("base/distributor/detail")
  suspend fun getDistributor(@Query("distributorId") distributorId: String?): Response<BaseResponse<RepresentativeInfo>>

  /**
   * The map becomes the request body through the converter registered on the client, and these
   * headers mark both the request and the expected reply as JSON.
   */
  @Headers("Content-Type: application/json","Accept: application/json")
  @POST("base/distributor/inviteDoctorList")
  suspend fun inviteDoctorList(
    @Body map:Map<String,String>
  ): Response<BaseResponse<DoctorDetails>>

  @FormUrlEncoded
  @POST("inquiry/representative/inquiry/queryInquiryList")
  suspend fun statisticalInquiry(
    @FieldMap map: Map<String,String>
  ): Response<BaseResponse<InquiryDetails>>

  /**
   * Each map entry becomes a query parameter, for example mapOf("k" to "v") appends ?k=v to this
   * path.
   */
  @GET("reconciliation/distribution/statistical/medicine/user")
  suspend fun statisticalMedicine(
    @QueryMap map: Map<String,String>
  ): Response<BaseResponse<DrugsDetails>>

  @GET("reconciliation/rep/prescription/listPrescription")
  suspend fun statisticalPrescription(
    @QueryMap map: Map<String,String>
  ): Response<BaseResponse<PrescriptionDetails>>

  @GET("reconciliation/distribution/statistical/count")
  suspend fun statisticalcount(
    @QueryMap map: Map<String,String>
  ): Response<BaseResponse<StatisticaCount>>
  
}
