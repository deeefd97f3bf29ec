/*
 * goInto packs the three ids into extras, and initData reads them back to observe and request the
 * detail from the view model. A null detail hides the content container and shows the empty view.
 * Any other detail makes showDetail fill every section. Two TextRowAdapter lists carry the status
 * history and, for non-herbal prescriptions, the medicines. statusRows keeps the whole history so
 * that the "more" button can show it after showDetail first shows one row.
 */
package com.quaberex.representative.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralatec.baseui.activity.QMBaseTitleBarVmActivity
import com.bralatec.baseui.viewbinding.binding
import com.quaberex.representative.R
import com.quaberex.representative.databinding.PrescriptionDetailLayoutBinding
import com.quaberex.representative.model.PrescriptionDetailBean
import com.quaberex.representative.viewmodel.PrescriptionDetailViewModel

/**
 * One prescription (order) as the server gives it for the ids passed to goInto: status and its
 * history, delivery or pick-up, patient and diagnosis, the drugs (herbal tags or a medicine list),
 * fees and order number. A failed request shows the empty view.
 */
class PrescriptionDetailActivity : QMBaseTitleBarVmActivity<PrescriptionDetailViewModel>() {

    companion object {
        /**
         * Keys written by goInto and read back in initData; both sides must use these same
         * constants.
         */
        private const val EXTRA_INQUIRY_ID = "inquiryId"
        private const val EXTRA_PRESCRIBE_TYPE = "prescribeType"
        private const val EXTRA_PRESCRIBE_ID = "prescribeId"

        /** prescriptionMedType of a herbal prescription; other types list their medicines. */
        private const val MED_TYPE_HERBAL = "1"

        /** distributionType of express delivery; other types are picked up at the drug store. */
        private const val DISTRIBUTION_EXPRESS = 1

        /**
         * inquiryId may be null and is passed through as is.
         */
        fun goInto(context: Context, inquiryId: String?, prescribeType: String, prescribeId: String) {
            val intent = Intent(context, PrescriptionDetailActivity::class.java)
                .putExtra(EXTRA_INQUIRY_ID, inquiryId)
                .putExtra(EXTRA_PRESCRIBE_TYPE, prescribeType)
                .putExtra(EXTRA_PRESCRIBE_ID, prescribeId)
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val binding by binding(PrescriptionDetailLayoutBinding::inflate)

    private val statusAdapter = TextRowAdapter()

    private val medicineAdapter = TextRowAdapter()

    /**
     * The full history from the last showDetail call, kept for the "more" click.
     */
    private var statusRows: List<String> = emptyList()

    override fun getLayoutView(): View = binding.root

    override fun getEmptyView(): View? = binding.emptyView

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.prescription_detail_title))
        binding.statusRv.layoutManager = LinearLayoutManager(this)
        binding.statusRv.adapter = statusAdapter
        binding.medicineRv.layoutManager = LinearLayoutManager(this)
        binding.medicineRv.adapter = medicineAdapter
        // Shows every row and hides the button. showDetail shows the button again only if a later
        // detail has more than one entry.
        binding.checkMoreDistributeTv.setOnClickListener {
            statusAdapter.setRows(statusRows)
            binding.checkMoreDistributeTv.visibility = View.GONE
        }
    }

    override fun initData() {
        mViewModel.detailLiveData.observe(this) { detail ->
            if (detail == null) {
                binding.prescribeDetailContainer.visibility = View.GONE
                showEmptyView(getString(R.string.prescription_detail_empty), R.mipmap.empty_order)
            } else {
                hideEmptyView()
                binding.prescribeDetailContainer.visibility = View.VISIBLE
                showDetail(detail)
            }
        }
        // Missing type or id extras become empty strings; a missing inquiryId stays null.
        mViewModel.prescriptionDetail(
            intent.getStringExtra(EXTRA_INQUIRY_ID),
            intent.getStringExtra(EXTRA_PRESCRIBE_TYPE) ?: "",
            intent.getStringExtra(EXTRA_PRESCRIBE_ID) ?: ""
        )
    }

    private fun showDetail(detail: PrescriptionDetailBean) {
        binding.statusTv.text = detail.statusName ?: ""
        // The history shows its latest entry until 查看更多 opens all of it.
        statusRows = detail.statusList.orEmpty().map { "${it.statusName ?: ""}  ${it.time ?: ""}" }
        // With 3 entries, the first row shows and the button appears. With 0 or 1 entry, the
        // button stays gone.
        statusAdapter.setRows(statusRows.take(1))
        binding.checkMoreDistributeTv.visibility = if (statusRows.size > 1) View.VISIBLE else View.GONE

        binding.distributionModeTv.text = detail.distributionMode ?: ""
        // Any other distributionType, null included, shows the pick-up container instead.
        val express = detail.distributionType == DISTRIBUTION_EXPRESS
        binding.expressDistributionContainer.visibility = if (express) View.VISIBLE else View.GONE
        binding.selfExpressContainer.visibility = if (express) View.GONE else View.VISIBLE
        // Both the express and pick-up texts are set every time; the hidden container just keeps
        // its text.
        binding.expressNumberTv.text = detail.expressNumber ?: ""
        binding.expressTypeTv.text = detail.expressType ?: ""
        binding.latestExpressInfoTv.text = detail.latestExpressInfo ?: ""
        binding.latestExpressTimeTv.text = detail.latestExpressTime ?: ""
        binding.recipientsTv.text = detail.recipients ?: ""
        binding.phoneTv.text = detail.phone ?: ""
        binding.receiveAddressTv.text = detail.receiveAddress ?: ""
        binding.selfExpressCodeTv.text = detail.selfExpressCode ?: ""
        binding.takeMedicineAddressTv.text = detail.takeMedicineAddress ?: ""

        // Null parts are dropped before the join, so no double separators appear: name "A", sex
        // null, age 30 gives "A  30岁".
        binding.patientInfoTv.text = listOfNotNull(
            detail.patientName, detail.patientSex, detail.patientAge?.let { "${it}岁" }
        ).joinToString("  ")
        // Empty when there is no complaint, rather than showing the label alone.
        binding.complainTv.text = detail.complain?.let { "主诉：$it" } ?: ""
        binding.diagnoseTv.text = detail.diagnose ?: ""
        binding.prescribePlanTv.text = detail.prescribePlan ?: ""

        // Only the exact value MED_TYPE_HERBAL counts as herbal; null or any other value shows the
        // medicine list. Every visibility is set both ways, so a new detail of the other kind
        // leaves no stale views.
        val herbal = detail.prescriptionMedType == MED_TYPE_HERBAL
        binding.herbalFlowLayout.visibility = if (herbal) View.VISIBLE else View.GONE
        binding.medicineRv.visibility = if (herbal) View.GONE else View.VISIBLE
        binding.copyNumberTv.visibility = if (herbal) View.VISIBLE else View.GONE
        binding.decoctionMethodTipTv.visibility = if (herbal) View.VISIBLE else View.GONE
        binding.decoctionMethodTv.visibility = if (herbal) View.VISIBLE else View.GONE
        if (herbal) {
            // Each tag is "name dosageunit": name "X", dosage "10", unit "g" gives "X 10g".
            binding.herbalFlowLayout.setHerbals(detail.herbalList.orEmpty().map {
                "${it.medicineName ?: ""} ${it.dosage ?: ""}${it.unit ?: ""}"
            })
            // A null copyNumber shows as "共0剂".
            binding.copyNumberTv.text = "共${detail.copyNumber ?: 0}剂"
            binding.decoctionMethodTv.text = detail.decoctionMethod ?: ""
        } else {
            medicineAdapter.setRows(detail.medicineList.orEmpty().map {
                // The dosage part is never null, so it is always joined in, possibly as an empty
                // string. Name "X", spec null, dosage "5", unit "mg", usage "Y" gives "X  5mg  Y".
                listOfNotNull(it.medicineName, it.spec, "${it.dosage ?: ""}${it.unit ?: ""}", it.usage)
                    .joinToString("  ")
            })
        }
        binding.usageTv.text = detail.usage ?: ""

        binding.doctorDeviceTv.text = detail.doctorDevice ?: ""
        binding.drugStoreTv.text = detail.drugStore ?: ""
        binding.drugVisibleInfoTv.text = detail.drugVisibleInfo ?: ""

        binding.drugFeeTv.text = money(detail.drugFee)
        binding.expressFeeTv.text = money(detail.expressFee)
        binding.takeBoilFeeTv.text = money(detail.takeBoilFee)
        binding.medicalServiceFeeTv.text = money(detail.medicalServiceFee)
        binding.totalFeeTv.text = money(detail.totalFee)

        binding.orderNumberTv.text = detail.orderNumber ?: ""
        binding.checkTimeTv.text = detail.checkTime ?: ""
    }

    /**
     * The fee string is shown as given, without rounding or formatting: "12.5" gives "¥12.5", and
     * null gives "¥0.00".
     */
    private fun money(fee: String?): String = "¥${fee ?: "0.00"}"

    /** A list of one-line texts. */
    private class TextRowAdapter : RecyclerView.Adapter<TextRowAdapter.Holder>() {

        private var rows: List<String> = emptyList()

        class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        /**
         * Replaces the whole list and redraws every row, with no diffing.
         */
        fun setRows(rows: List<String>) {
            this.rows = rows
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val textView = TextView(parent.context)
            // Rows span the list's width, and their height wraps the text.
            textView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // setPadding takes pixels, so this is 8px, not 8dp.
            textView.setPadding(0, 8, 0, 8)
            return Holder(textView)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.textView.text = rows[position]
        }

        override fun getItemCount(): Int = rows.size
    }
}
