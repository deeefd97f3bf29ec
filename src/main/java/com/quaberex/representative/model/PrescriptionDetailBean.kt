/*
 * Holds one prescription's detail as the detail endpoint returns it, with its medicines and status
 * history in nested lists. The fees are kept as strings, so any sum or comparison over them needs
 * parsing first. copyNumber, patientAge and distributionType are the only numeric fields.
 */
package com.quaberex.representative.model

/**
 * What PrescriptionDetailLayoutBinding shows. prescriptionMedType "1" is herbal (herbalList,
 * copyNumber, decoctionMethod), "2" western medicine (medicineList). distributionType 1 is express
 * delivery (express fields), 2 is pick-up at the drug store (selfExpressCode, takeMedicineAddress).
 */
data class PrescriptionDetailBean(
    val prescriptionMedType: String? = null,
    val statusName: String? = null,
    val statusList: List<PrescriptionStatusBean>? = null,
    val patientName: String? = null,
    val patientSex: String? = null,
    val patientAge: Int? = null,
    val complain: String? = null,
    val diagnose: String? = null,
    val prescribePlan: String? = null,
    val herbalList: List<PrescriptionMedicineBean>? = null,
    val medicineList: List<PrescriptionMedicineBean>? = null,
    val copyNumber: Int? = null,
    val usage: String? = null,
    val decoctionMethod: String? = null,
    val doctorDevice: String? = null,
    val drugStore: String? = null,
    val drugVisibleInfo: String? = null,
    val distributionType: Int? = null,
    val distributionMode: String? = null,
    val expressType: String? = null,
    val expressNumber: String? = null,
    val latestExpressInfo: String? = null,
    val latestExpressTime: String? = null,
    val recipients: String? = null,
    val phone: String? = null,
    val receiveAddress: String? = null,
    val selfExpressCode: String? = null,
    val takeMedicineAddress: String? = null,
    val drugFee: String? = null,
    val expressFee: String? = null,
    val takeBoilFee: String? = null,
    val medicalServiceFee: String? = null,
    val totalFee: String? = null,
    val orderNumber: String? = null,
    val checkTime: String? = null
)

/**
 * One medicine line, used for both herbalList and medicineList. Dose, unit and spec are all kept
 * as text.
 */
data class PrescriptionMedicineBean(
    val medicineName: String? = null,
    val spec: String? = null,
    val dosage: String? = null,
    val unit: String? = null,
    val usage: String? = null
)

/**
 * One step of the status history in statusList: its name and its time, both as text.
 */
data class PrescriptionStatusBean(
    val statusName: String? = null,
    val time: String? = null
)
