/*
 * Declares the Retrofit GET endpoints for the representative's doctor list, order list and order
 * detail. Each is a suspend function that returns the raw Response, so a caller can check the HTTP
 * status before unwrapping the BaseResponse envelope. The two lists come back as one PageBean
 * page, and the paging numbers travel as strings, sent unchanged as query parameters.
 */
package com.quaberex.representative.api

import com.quaberex.representative.model.AddressListBean
import com.quaberex.representative.model.PageBean
import com.quaberex.representative.model.PrescriptionDetailBean
import com.quaberex.representative.model.PrescriptionListBean
import com.bralatec.net.retrofit.net.BaseResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface RepresentativeService {

    /** The doctors invited by the logged-in representative, filtered by name, one page. */
    @GET("base/doctor/addressList")
    suspend fun addressList(
        @Query("pageNum") pageNum: String,
        @Query("pageSize") pageSize: String,
        @Query("name") name: String
    ): Response<BaseResponse<PageBean<AddressListBean>>>

    /** The orders (prescriptions) of the representative's doctors with the given status ("" all). */
    @GET("reconciliation/rep/prescription/orderList")
    suspend fun prescriptionsList(
        @Query("orderType") orderType: String,
        @Query("pageNum") pageNum: String,
        @Query("pageSize") pageSize: String
    ): Response<BaseResponse<PageBean<PrescriptionListBean>>>

    @GET("reconciliation/rep/prescription/detail")
    suspend fun prescriptionDetail(
        @Query("inquiryId") inquiryId: String?,
        @Query("prescribeType") prescribeType: String,
        @Query("prescribeId") prescribeId: String
    ): Response<BaseResponse<PrescriptionDetailBean>>
}
