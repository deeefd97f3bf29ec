/*
 * Each suspend function calls one RepresentativeService endpoint inside processApiResponse and
 * returns the Results it builds. Numeric paging values become strings before the call: page 2 and
 * pageSize 20 are sent as "2" and "20".
 */
package com.quaberex.representative.api

import com.quaberex.representative.model.AddressListBean
import com.quaberex.representative.model.PageBean
import com.quaberex.representative.model.PrescriptionDetailBean
import com.quaberex.representative.model.PrescriptionListBean
import com.bralatec.net.MyRetrofitClient
import com.bralatec.net.response.processApiResponse
import com.bralatec.net.retrofit.bean.Results

class RepresentativeRepository {

    /**
     * Retrofit builds the service on first use.
     */
    private val apiservice: RepresentativeService by lazy {
        MyRetrofitClient.getService(RepresentativeService::class.java)
    }

    /**
     * pageNum arrives already a string; only pageSize is converted.
     */
    suspend fun addressList(pageNum: String, pageSize: Int, name: String): Results<PageBean<AddressListBean>> {
        return processApiResponse { apiservice.addressList(pageNum, pageSize.toString(), name) }
    }

    suspend fun prescriptionsList(orderType: String, page: Int, pageSize: Int): Results<PageBean<PrescriptionListBean>> {
        return processApiResponse { apiservice.prescriptionsList(orderType, page.toString(), pageSize.toString()) }
    }

    /**
     * A null inquiryId is passed to the service unchanged.
     */
    suspend fun prescriptionDetail(inquiryId: String?, prescribeType: String, prescribeId: String): Results<PrescriptionDetailBean> {
        return processApiResponse { apiservice.prescriptionDetail(inquiryId, prescribeType, prescribeId) }
    }
}
