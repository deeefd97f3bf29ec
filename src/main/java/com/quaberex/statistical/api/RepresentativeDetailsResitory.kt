/*
 * Wraps every call on the statistics service in processApiResponse, so callers get a Results value
 * instead of a raw Retrofit response. All methods share one lazily created service instance.
 * getDistributor hands its single Results back through a cold Flow. The other calls are suspend
 * functions that return their Results directly.
 */
package com.quaberex.statistical.api

import com.quaberex.manger.user.RepresentativeInfo
import com.quaberex.statistical.model.DoctorDetails
import com.quaberex.statistical.model.DrugsDetails
import com.quaberex.statistical.model.InquiryDetails
import com.quaberex.statistical.model.PrescriptionDetails
import com.quaberex.statistical.model.StatisticaCount
import com.bralatec.net.MyRetrofitClient
import com.bralatec.net.response.processApiResponse
import com.bralatec.net.retrofit.bean.Results
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RepresentativeDetailsResitory {

  /**
   * Built on first use through MyRetrofitClient, then reused by every method of this repository.
   */
  private val apiservice by lazy {
    MyRetrofitClient.getService(RepresentativeDetailsService::class.java)
  }

  /**
   * Nothing is requested until the flow is collected, and each collection sends a new request and
   * emits exactly one Results.
   */
  suspend fun getDistributor(distributorId: String?):Flow<Results<RepresentativeInfo>> = flow {
    emit(processApiResponse { apiservice.getDistributor(distributorId) })
  }

  /**
   * The map is forwarded unchanged, and the service decides whether it travels as a JSON body, as
   * form fields or as query parameters.
   */
  suspend fun inviteDoctorList(map: Map<String, String>):Results<DoctorDetails> {
    return processApiResponse { apiservice.inviteDoctorList(map) }
  }

  suspend fun statisticalInquiry(map: Map<String, String>):Results<InquiryDetails> {
    return processApiResponse { apiservice.statisticalInquiry(map) }
  }

  suspend fun statisticalMedicine(map: Map<String, String>):Results<DrugsDetails> {
    return processApiResponse { apiservice.statisticalMedicine(map) }
  }

  suspend fun statisticalcount(map: Map<String, String>):Results<StatisticaCount> {
    return processApiResponse { apiservice.statisticalcount(map) }
  }

  suspend fun statisticalPrescription(map: Map<String, String>):Results<PrescriptionDetails> {
    return processApiResponse { apiservice.statisticalPrescription(map) }
  }

}
