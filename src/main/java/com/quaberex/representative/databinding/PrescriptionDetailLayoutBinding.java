/*
 * Holds direct references to the views of the prescription_detail_layout resource, so callers can
 * reach each one through a typed field instead of searching the view tree again. An instance is
 * created in one of two ways: an inflate method builds the layout and passes the new tree to bind,
 * or a caller passes an existing tree to bind. bind looks up every required view by resource ID in
 * a fixed order and stops at the first one it cannot find, throwing an exception. If all are
 * found, it hands them to the private constructor, which stores them in final fields. The fields
 * hold the views themselves rather than copies, so anything set through a field changes the live
 * hierarchy.
 */
package com.quaberex.representative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaberex.representative.R;
import com.quaberex.representative.widget.herbal_flow.HerbalTagFlowLayout;
import com.bralatec.baseui.widget.CommonEmptyView;

/**
 * Implements ViewBinding, whose only required member is getRoot, so code that treats bindings
 * generically can still reach the root view. Every other member is specific to this one layout.
 */
public final class PrescriptionDetailLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the narrower FrameLayout type. bind casts the view
   * it receives to FrameLayout, so a tree whose root is any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind must find this Barrier like every other field, even though a Barrier draws nothing of its
   * own. If the layout drops it, binding throws instead of leaving the field null.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView checkMoreDistributeTv;

  @NonNull
  public final AppCompatTextView checkTimeTv;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final AppCompatTextView complainTv;

  @NonNull
  public final AppCompatTextView copyNumberTv;

  @NonNull
  public final AppCompatTextView decoctionMethodTipTv;

  @NonNull
  public final AppCompatTextView decoctionMethodTv;

  @NonNull
  public final AppCompatTextView diagnoseTipTv;

  @NonNull
  public final AppCompatTextView diagnoseTv;

  @NonNull
  public final AppCompatTextView distributionModeTipTv;

  @NonNull
  public final AppCompatTextView distributionModeTv;

  /**
   * The numbers in these divider names are not continuous. bind finds each divider by the matching
   * divider_lineN ID, so renaming an ID in the layout also means renaming its field and every
   * place that reads it.
   */
  @NonNull
  public final View dividerLine10;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final View dividerLine3;

  @NonNull
  public final View dividerLine4;

  @NonNull
  public final View dividerLine5;

  @NonNull
  public final View dividerLine6;

  @NonNull
  public final View dividerLine7;

  @NonNull
  public final AppCompatTextView doctorDeviceTipTv;

  @NonNull
  public final AppCompatTextView doctorDeviceTv;

  @NonNull
  public final AppCompatTextView drugFeeTipTv;

  @NonNull
  public final AppCompatTextView drugFeeTv;

  @NonNull
  public final AppCompatTextView drugStoreTipTv;

  @NonNull
  public final AppCompatTextView drugStoreTv;

  @NonNull
  public final AppCompatTextView drugVisibleInfoTipTv;

  @NonNull
  public final AppCompatTextView drugVisibleInfoTv;

  /**
   * Declared with its concrete ConstraintLayout type. The view with the drugs_container ID must be
   * that class or a subclass; otherwise the assignment in bind throws ClassCastException instead
   * of taking the missing-view path.
   */
  @NonNull
  public final ConstraintLayout drugsContainer;

  /**
   * Typed as CommonEmptyView from a separate library package. bind assigns whatever findViewById
   * returns for empty_view to this type, so the layout must declare that class (or a subclass) at
   * that ID.
   */
  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final ConstraintLayout expressDistributionContainer;

  @NonNull
  public final AppCompatTextView expressFeeTipTv;

  @NonNull
  public final AppCompatTextView expressFeeTv;

  @NonNull
  public final AppCompatTextView expressNumberTipTv;

  @NonNull
  public final AppCompatTextView expressNumberTv;

  @NonNull
  public final AppCompatTextView expressTypeTv;

  /**
   * Typed as the app's own HerbalTagFlowLayout. As with the other typed fields, the view at
   * herbal_flow_layout must be of this class, or binding fails with a cast error rather than a
   * missing-view error.
   */
  @NonNull
  public final HerbalTagFlowLayout herbalFlowLayout;

  @NonNull
  public final AppCompatTextView latestExpressInfoTv;

  @NonNull
  public final AppCompatTextView latestExpressTimeTv;

  @NonNull
  public final AppCompatTextView medicalServiceFeeTipTv;

  @NonNull
  public final AppCompatTextView medicalServiceFeeTv;

  /**
   * This binding only locates the RecyclerView. As with any RecyclerView, it shows no items until
   * a caller gives it a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView medicineRv;

  @NonNull
  public final AppCompatTextView orderNumberTipTv;

  @NonNull
  public final AppCompatTextView orderNumberTv;

  @NonNull
  public final AppCompatTextView patientInfoTv;

  @NonNull
  public final AppCompatTextView phoneTipTv;

  @NonNull
  public final AppCompatTextView phoneTv;

  /**
   * The only LinearLayout field. Like the rest, it is found by ID anywhere under the root, not
   * only among the root's direct children.
   */
  @NonNull
  public final LinearLayout prescribeDetailContainer;

  @NonNull
  public final AppCompatTextView prescribePatientTipTv;

  @NonNull
  public final AppCompatTextView prescribePlanTipTv;

  @NonNull
  public final AppCompatTextView prescribePlanTv;

  @NonNull
  public final AppCompatTextView receiveAddressTipTv;

  @NonNull
  public final AppCompatTextView receiveAddressTv;

  @NonNull
  public final AppCompatTextView recipientsTipTv;

  @NonNull
  public final AppCompatTextView recipientsTv;

  @NonNull
  public final AppCompatTextView selfExpressCodeTipTv;

  @NonNull
  public final AppCompatTextView selfExpressCodeTv;

  @NonNull
  public final ConstraintLayout selfExpressContainer;

  @NonNull
  public final AppCompatTextView shippingInformationTipTv;

  /**
   * A second RecyclerView, separate from medicineRv. Each one needs its own adapter and layout
   * manager before it shows anything.
   */
  @NonNull
  public final RecyclerView statusRv;

  @NonNull
  public final AppCompatTextView statusTv;

  @NonNull
  public final AppCompatTextView takeBoilFeeTipTv;

  @NonNull
  public final AppCompatTextView takeBoilFeeTv;

  @NonNull
  public final AppCompatTextView takeMedicineAddressTipTv;

  @NonNull
  public final AppCompatTextView takeMedicineAddressTv;

  @NonNull
  public final AppCompatTextView totalFeeTipTv;

  @NonNull
  public final AppCompatTextView totalFeeTv;

  @NonNull
  public final AppCompatTextView usageTipTv;

  @NonNull
  public final AppCompatTextView usageTv;

  private PrescriptionDetailLayoutBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatTextView checkMoreDistributeTv, @NonNull AppCompatTextView checkTimeTv,
      @NonNull ConstraintLayout clPrice, @NonNull AppCompatTextView complainTv,
      @NonNull AppCompatTextView copyNumberTv, @NonNull AppCompatTextView decoctionMethodTipTv,
      @NonNull AppCompatTextView decoctionMethodTv, @NonNull AppCompatTextView diagnoseTipTv,
      @NonNull AppCompatTextView diagnoseTv, @NonNull AppCompatTextView distributionModeTipTv,
      @NonNull AppCompatTextView distributionModeTv, @NonNull View dividerLine10,
      @NonNull View dividerLine2, @NonNull View dividerLine3, @NonNull View dividerLine4,
      @NonNull View dividerLine5, @NonNull View dividerLine6, @NonNull View dividerLine7,
      @NonNull AppCompatTextView doctorDeviceTipTv, @NonNull AppCompatTextView doctorDeviceTv,
      @NonNull AppCompatTextView drugFeeTipTv, @NonNull AppCompatTextView drugFeeTv,
      @NonNull AppCompatTextView drugStoreTipTv, @NonNull AppCompatTextView drugStoreTv,
      @NonNull AppCompatTextView drugVisibleInfoTipTv, @NonNull AppCompatTextView drugVisibleInfoTv,
      @NonNull ConstraintLayout drugsContainer, @NonNull CommonEmptyView emptyView,
      @NonNull ConstraintLayout expressDistributionContainer,
      @NonNull AppCompatTextView expressFeeTipTv, @NonNull AppCompatTextView expressFeeTv,
      @NonNull AppCompatTextView expressNumberTipTv, @NonNull AppCompatTextView expressNumberTv,
      @NonNull AppCompatTextView expressTypeTv, @NonNull HerbalTagFlowLayout herbalFlowLayout,
      @NonNull AppCompatTextView latestExpressInfoTv,
      @NonNull AppCompatTextView latestExpressTimeTv,
      @NonNull AppCompatTextView medicalServiceFeeTipTv,
      @NonNull AppCompatTextView medicalServiceFeeTv, @NonNull RecyclerView medicineRv,
      @NonNull AppCompatTextView orderNumberTipTv, @NonNull AppCompatTextView orderNumberTv,
      @NonNull AppCompatTextView patientInfoTv, @NonNull AppCompatTextView phoneTipTv,
      @NonNull AppCompatTextView phoneTv, @NonNull LinearLayout prescribeDetailContainer,
      @NonNull AppCompatTextView prescribePatientTipTv,
      @NonNull AppCompatTextView prescribePlanTipTv, @NonNull AppCompatTextView prescribePlanTv,
      @NonNull AppCompatTextView receiveAddressTipTv, @NonNull AppCompatTextView receiveAddressTv,
      @NonNull AppCompatTextView recipientsTipTv, @NonNull AppCompatTextView recipientsTv,
      @NonNull AppCompatTextView selfExpressCodeTipTv, @NonNull AppCompatTextView selfExpressCodeTv,
      @NonNull ConstraintLayout selfExpressContainer,
      @NonNull AppCompatTextView shippingInformationTipTv, @NonNull RecyclerView statusRv,
      @NonNull AppCompatTextView statusTv, @NonNull AppCompatTextView takeBoilFeeTipTv,
      @NonNull AppCompatTextView takeBoilFeeTv,
      @NonNull AppCompatTextView takeMedicineAddressTipTv,
      @NonNull AppCompatTextView takeMedicineAddressTv, @NonNull AppCompatTextView totalFeeTipTv,
      @NonNull AppCompatTextView totalFeeTv, @NonNull AppCompatTextView usageTipTv,
      @NonNull AppCompatTextView usageTv) {
    // Plain assignments with no checks of their own. They depend on bind having already rejected
    // every null view.
    this.rootView = rootView;
    this.barrier = barrier;
    this.checkMoreDistributeTv = checkMoreDistributeTv;
    this.checkTimeTv = checkTimeTv;
    this.clPrice = clPrice;
    this.complainTv = complainTv;
    this.copyNumberTv = copyNumberTv;
    this.decoctionMethodTipTv = decoctionMethodTipTv;
    this.decoctionMethodTv = decoctionMethodTv;
    this.diagnoseTipTv = diagnoseTipTv;
    this.diagnoseTv = diagnoseTv;
    this.distributionModeTipTv = distributionModeTipTv;
    this.distributionModeTv = distributionModeTv;
    this.dividerLine10 = dividerLine10;
    this.dividerLine2 = dividerLine2;
    this.dividerLine3 = dividerLine3;
    this.dividerLine4 = dividerLine4;
    this.dividerLine5 = dividerLine5;
    this.dividerLine6 = dividerLine6;
    this.dividerLine7 = dividerLine7;
    this.doctorDeviceTipTv = doctorDeviceTipTv;
    this.doctorDeviceTv = doctorDeviceTv;
    this.drugFeeTipTv = drugFeeTipTv;
    this.drugFeeTv = drugFeeTv;
    this.drugStoreTipTv = drugStoreTipTv;
    this.drugStoreTv = drugStoreTv;
    this.drugVisibleInfoTipTv = drugVisibleInfoTipTv;
    this.drugVisibleInfoTv = drugVisibleInfoTv;
    this.drugsContainer = drugsContainer;
    this.emptyView = emptyView;
    this.expressDistributionContainer = expressDistributionContainer;
    this.expressFeeTipTv = expressFeeTipTv;
    this.expressFeeTv = expressFeeTv;
    this.expressNumberTipTv = expressNumberTipTv;
    this.expressNumberTv = expressNumberTv;
    this.expressTypeTv = expressTypeTv;
    this.herbalFlowLayout = herbalFlowLayout;
    this.latestExpressInfoTv = latestExpressInfoTv;
    this.latestExpressTimeTv = latestExpressTimeTv;
    this.medicalServiceFeeTipTv = medicalServiceFeeTipTv;
    this.medicalServiceFeeTv = medicalServiceFeeTv;
    this.medicineRv = medicineRv;
    this.orderNumberTipTv = orderNumberTipTv;
    this.orderNumberTv = orderNumberTv;
    this.patientInfoTv = patientInfoTv;
    this.phoneTipTv = phoneTipTv;
    this.phoneTv = phoneTv;
    this.prescribeDetailContainer = prescribeDetailContainer;
    this.prescribePatientTipTv = prescribePatientTipTv;
    this.prescribePlanTipTv = prescribePlanTipTv;
    this.prescribePlanTv = prescribePlanTv;
    this.receiveAddressTipTv = receiveAddressTipTv;
    this.receiveAddressTv = receiveAddressTv;
    this.recipientsTipTv = recipientsTipTv;
    this.recipientsTv = recipientsTv;
    this.selfExpressCodeTipTv = selfExpressCodeTipTv;
    this.selfExpressCodeTv = selfExpressCodeTv;
    this.selfExpressContainer = selfExpressContainer;
    this.shippingInformationTipTv = shippingInformationTipTv;
    this.statusRv = statusRv;
    this.statusTv = statusTv;
    this.takeBoilFeeTipTv = takeBoilFeeTipTv;
    this.takeBoilFeeTv = takeBoilFeeTv;
    this.takeMedicineAddressTipTv = takeMedicineAddressTipTv;
    this.takeMedicineAddressTv = takeMedicineAddressTv;
    this.totalFeeTipTv = totalFeeTipTv;
    this.totalFeeTv = totalFeeTv;
    this.usageTipTv = usageTipTv;
    this.usageTv = usageTv;
  }

  /**
   * Returns the same FrameLayout that bind received, which after inflate is the layout's own root.
   * It is the view to hand to whatever hosts this layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With a null parent, LayoutInflater ignores the
   * root element's layout_ attributes, so the caller must supply layout params if it adds the view
   * somewhere later.
   */
  @NonNull
  public static PrescriptionDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form, so both entry points share one inflate-then-bind path.
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. If it is true, the parent is
   * dereferenced to add the root view.
   */
  @NonNull
  public static PrescriptionDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. With true,
    // LayoutInflater returns the parent instead of the new root, and bind needs the layout's own
    // root to cast to FrameLayout. Passing the parent here still lets the inflater build layout
    // params from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.prescription_detail_layout, parent, false);
    // Attaching happens by hand after inflation, which produces the same parent-child result as
    // inflating with attach set to true, while keeping the new root as the value to bind.
    if (attachToParent) {
      // Throws NullPointerException if the caller passed a null parent together with
      // attachToParent set to true.
      parent.addView(root);
    }
    // Binding runs after the root has been added to the parent. If a required view is missing, the
    // exception is thrown while the inflated view stays attached to that parent.
    return bind(root);
  }

  /**
   * Accepts any view, but that view must be a FrameLayout and must contain every required ID among
   * itself and its descendants. findViewById searches the whole subtree and returns the first
   * match, so duplicate IDs in nested content could bind a different view than intended.
   */
  @NonNull
  public static PrescriptionDetailLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break. At the throw, it
    // names the first view that was not found.
    int id;
    // A labeled block used instead of nested ifs. Each failed lookup breaks straight to the code
    // after the block, while a full success returns from inside it, so the throw after the block
    // runs only on a break.
    missingId: {
      // The ID is set before each lookup so the failure message is correct. For example, if the
      // barrier is absent, the break leaves id equal to R.id.barrier. Lookups follow the
      // alphabetical order of the ID names, not their order in the layout, so only the
      // alphabetically first missing view is reported even when several are missing.
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      // Only null is checked here. A view that exists under this ID but has the wrong class fails
      // at the assignment above with ClassCastException, not through this branch.
      if (barrier == null) {
        break missingId;
      }

      id = R.id.check_more_distribute_tv;
      AppCompatTextView checkMoreDistributeTv = rootView.findViewById(id);
      if (checkMoreDistributeTv == null) {
        break missingId;
      }

      id = R.id.check_time_tv;
      AppCompatTextView checkTimeTv = rootView.findViewById(id);
      if (checkTimeTv == null) {
        break missingId;
      }

      id = R.id.cl_price;
      ConstraintLayout clPrice = rootView.findViewById(id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.complain_tv;
      AppCompatTextView complainTv = rootView.findViewById(id);
      if (complainTv == null) {
        break missingId;
      }

      id = R.id.copy_number_tv;
      AppCompatTextView copyNumberTv = rootView.findViewById(id);
      if (copyNumberTv == null) {
        break missingId;
      }

      id = R.id.decoction_method_tip_tv;
      AppCompatTextView decoctionMethodTipTv = rootView.findViewById(id);
      if (decoctionMethodTipTv == null) {
        break missingId;
      }

      id = R.id.decoction_method_tv;
      AppCompatTextView decoctionMethodTv = rootView.findViewById(id);
      if (decoctionMethodTv == null) {
        break missingId;
      }

      id = R.id.diagnose_tip_tv;
      AppCompatTextView diagnoseTipTv = rootView.findViewById(id);
      if (diagnoseTipTv == null) {
        break missingId;
      }

      id = R.id.diagnose_tv;
      AppCompatTextView diagnoseTv = rootView.findViewById(id);
      if (diagnoseTv == null) {
        break missingId;
      }

      id = R.id.distribution_mode_tip_tv;
      AppCompatTextView distributionModeTipTv = rootView.findViewById(id);
      if (distributionModeTipTv == null) {
        break missingId;
      }

      id = R.id.distribution_mode_tv;
      AppCompatTextView distributionModeTv = rootView.findViewById(id);
      if (distributionModeTv == null) {
        break missingId;
      }

      // The lookup order is alphabetical by ID name, so divider_line10 is checked before
      // divider_line2. When comparing the two names character by character, the "1" in line10
      // sorts before the "2". If both were missing, the error would name divider_line10.
      id = R.id.divider_line10;
      View dividerLine10 = rootView.findViewById(id);
      if (dividerLine10 == null) {
        break missingId;
      }

      id = R.id.divider_line2;
      View dividerLine2 = rootView.findViewById(id);
      if (dividerLine2 == null) {
        break missingId;
      }

      id = R.id.divider_line3;
      View dividerLine3 = rootView.findViewById(id);
      if (dividerLine3 == null) {
        break missingId;
      }

      id = R.id.divider_line4;
      View dividerLine4 = rootView.findViewById(id);
      if (dividerLine4 == null) {
        break missingId;
      }

      id = R.id.divider_line5;
      View dividerLine5 = rootView.findViewById(id);
      if (dividerLine5 == null) {
        break missingId;
      }

      id = R.id.divider_line6;
      View dividerLine6 = rootView.findViewById(id);
      if (dividerLine6 == null) {
        break missingId;
      }

      id = R.id.divider_line7;
      View dividerLine7 = rootView.findViewById(id);
      if (dividerLine7 == null) {
        break missingId;
      }

      id = R.id.doctor_device_tip_tv;
      AppCompatTextView doctorDeviceTipTv = rootView.findViewById(id);
      if (doctorDeviceTipTv == null) {
        break missingId;
      }

      id = R.id.doctor_device_tv;
      AppCompatTextView doctorDeviceTv = rootView.findViewById(id);
      if (doctorDeviceTv == null) {
        break missingId;
      }

      id = R.id.drug_fee_tip_tv;
      AppCompatTextView drugFeeTipTv = rootView.findViewById(id);
      if (drugFeeTipTv == null) {
        break missingId;
      }

      id = R.id.drug_fee_tv;
      AppCompatTextView drugFeeTv = rootView.findViewById(id);
      if (drugFeeTv == null) {
        break missingId;
      }

      id = R.id.drug_store_tip_tv;
      AppCompatTextView drugStoreTipTv = rootView.findViewById(id);
      if (drugStoreTipTv == null) {
        break missingId;
      }

      id = R.id.drug_store_tv;
      AppCompatTextView drugStoreTv = rootView.findViewById(id);
      if (drugStoreTv == null) {
        break missingId;
      }

      id = R.id.drug_visible_info_tip_tv;
      AppCompatTextView drugVisibleInfoTipTv = rootView.findViewById(id);
      if (drugVisibleInfoTipTv == null) {
        break missingId;
      }

      id = R.id.drug_visible_info_tv;
      AppCompatTextView drugVisibleInfoTv = rootView.findViewById(id);
      if (drugVisibleInfoTv == null) {
        break missingId;
      }

      id = R.id.drugs_container;
      ConstraintLayout drugsContainer = rootView.findViewById(id);
      if (drugsContainer == null) {
        break missingId;
      }

      // The lookup returns a generic type that is cast to CommonEmptyView at this assignment. A
      // different view class at empty_view throws here rather than reaching the null check.
      id = R.id.empty_view;
      CommonEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.express_distribution_container;
      ConstraintLayout expressDistributionContainer = rootView.findViewById(id);
      if (expressDistributionContainer == null) {
        break missingId;
      }

      id = R.id.express_fee_tip_tv;
      AppCompatTextView expressFeeTipTv = rootView.findViewById(id);
      if (expressFeeTipTv == null) {
        break missingId;
      }

      id = R.id.express_fee_tv;
      AppCompatTextView expressFeeTv = rootView.findViewById(id);
      if (expressFeeTv == null) {
        break missingId;
      }

      id = R.id.express_number_tip_tv;
      AppCompatTextView expressNumberTipTv = rootView.findViewById(id);
      if (expressNumberTipTv == null) {
        break missingId;
      }

      id = R.id.express_number_tv;
      AppCompatTextView expressNumberTv = rootView.findViewById(id);
      if (expressNumberTv == null) {
        break missingId;
      }

      id = R.id.express_type_tv;
      AppCompatTextView expressTypeTv = rootView.findViewById(id);
      if (expressTypeTv == null) {
        break missingId;
      }

      // This follows the same pattern as the other lookups, with the value narrowed to
      // HerbalTagFlowLayout at the assignment.
      id = R.id.herbal_flow_layout;
      HerbalTagFlowLayout herbalFlowLayout = rootView.findViewById(id);
      if (herbalFlowLayout == null) {
        break missingId;
      }

      id = R.id.latest_express_info_tv;
      AppCompatTextView latestExpressInfoTv = rootView.findViewById(id);
      if (latestExpressInfoTv == null) {
        break missingId;
      }

      id = R.id.latest_express_time_tv;
      AppCompatTextView latestExpressTimeTv = rootView.findViewById(id);
      if (latestExpressTimeTv == null) {
        break missingId;
      }

      id = R.id.medical_service_fee_tip_tv;
      AppCompatTextView medicalServiceFeeTipTv = rootView.findViewById(id);
      if (medicalServiceFeeTipTv == null) {
        break missingId;
      }

      id = R.id.medical_service_fee_tv;
      AppCompatTextView medicalServiceFeeTv = rootView.findViewById(id);
      if (medicalServiceFeeTv == null) {
        break missingId;
      }

      // A missing medicine_rv breaks here, and every later lookup is skipped, including status_rv.
      id = R.id.medicine_rv;
      RecyclerView medicineRv = rootView.findViewById(id);
      if (medicineRv == null) {
        break missingId;
      }

      id = R.id.order_number_tip_tv;
      AppCompatTextView orderNumberTipTv = rootView.findViewById(id);
      if (orderNumberTipTv == null) {
        break missingId;
      }

      id = R.id.order_number_tv;
      AppCompatTextView orderNumberTv = rootView.findViewById(id);
      if (orderNumberTv == null) {
        break missingId;
      }

      id = R.id.patient_info_tv;
      AppCompatTextView patientInfoTv = rootView.findViewById(id);
      if (patientInfoTv == null) {
        break missingId;
      }

      id = R.id.phone_tip_tv;
      AppCompatTextView phoneTipTv = rootView.findViewById(id);
      if (phoneTipTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      AppCompatTextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      // Once this lookup succeeds, every ID from barrier through prescribe_detail_container has
      // been found.
      id = R.id.prescribe_detail_container;
      LinearLayout prescribeDetailContainer = rootView.findViewById(id);
      if (prescribeDetailContainer == null) {
        break missingId;
      }

      id = R.id.prescribe_patient_tip_tv;
      AppCompatTextView prescribePatientTipTv = rootView.findViewById(id);
      if (prescribePatientTipTv == null) {
        break missingId;
      }

      id = R.id.prescribe_plan_tip_tv;
      AppCompatTextView prescribePlanTipTv = rootView.findViewById(id);
      if (prescribePlanTipTv == null) {
        break missingId;
      }

      id = R.id.prescribe_plan_tv;
      AppCompatTextView prescribePlanTv = rootView.findViewById(id);
      if (prescribePlanTv == null) {
        break missingId;
      }

      id = R.id.receive_address_tip_tv;
      AppCompatTextView receiveAddressTipTv = rootView.findViewById(id);
      if (receiveAddressTipTv == null) {
        break missingId;
      }

      id = R.id.receive_address_tv;
      AppCompatTextView receiveAddressTv = rootView.findViewById(id);
      if (receiveAddressTv == null) {
        break missingId;
      }

      id = R.id.recipients_tip_tv;
      AppCompatTextView recipientsTipTv = rootView.findViewById(id);
      if (recipientsTipTv == null) {
        break missingId;
      }

      id = R.id.recipients_tv;
      AppCompatTextView recipientsTv = rootView.findViewById(id);
      if (recipientsTv == null) {
        break missingId;
      }

      id = R.id.self_express_code_tip_tv;
      AppCompatTextView selfExpressCodeTipTv = rootView.findViewById(id);
      if (selfExpressCodeTipTv == null) {
        break missingId;
      }

      id = R.id.self_express_code_tv;
      AppCompatTextView selfExpressCodeTv = rootView.findViewById(id);
      if (selfExpressCodeTv == null) {
        break missingId;
      }

      id = R.id.self_express_container;
      ConstraintLayout selfExpressContainer = rootView.findViewById(id);
      if (selfExpressContainer == null) {
        break missingId;
      }

      id = R.id.shipping_information_tip_tv;
      AppCompatTextView shippingInformationTipTv = rootView.findViewById(id);
      if (shippingInformationTipTv == null) {
        break missingId;
      }

      // The lookups for status_rv and medicine_rv are independent. Each is checked separately, so
      // either one can be the reported missing view.
      id = R.id.status_rv;
      RecyclerView statusRv = rootView.findViewById(id);
      if (statusRv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      AppCompatTextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.take_boil_fee_tip_tv;
      AppCompatTextView takeBoilFeeTipTv = rootView.findViewById(id);
      if (takeBoilFeeTipTv == null) {
        break missingId;
      }

      id = R.id.take_boil_fee_tv;
      AppCompatTextView takeBoilFeeTv = rootView.findViewById(id);
      if (takeBoilFeeTv == null) {
        break missingId;
      }

      id = R.id.take_medicine_address_tip_tv;
      AppCompatTextView takeMedicineAddressTipTv = rootView.findViewById(id);
      if (takeMedicineAddressTipTv == null) {
        break missingId;
      }

      id = R.id.take_medicine_address_tv;
      AppCompatTextView takeMedicineAddressTv = rootView.findViewById(id);
      if (takeMedicineAddressTv == null) {
        break missingId;
      }

      id = R.id.total_fee_tip_tv;
      AppCompatTextView totalFeeTipTv = rootView.findViewById(id);
      if (totalFeeTipTv == null) {
        break missingId;
      }

      id = R.id.total_fee_tv;
      AppCompatTextView totalFeeTv = rootView.findViewById(id);
      if (totalFeeTv == null) {
        break missingId;
      }

      id = R.id.usage_tip_tv;
      AppCompatTextView usageTipTv = rootView.findViewById(id);
      if (usageTipTv == null) {
        break missingId;
      }

      // This is the last required lookup. Getting past this check means every field's view was
      // found and is non-null.
      id = R.id.usage_tv;
      AppCompatTextView usageTv = rootView.findViewById(id);
      if (usageTv == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The cast to FrameLayout throws
      // ClassCastException if the bound root is another view type. The argument order must match
      // the constructor's parameter order exactly, since the compiler cannot catch swapped views
      // of the same type.
      return new PrescriptionDetailLayoutBinding((FrameLayout) rootView, barrier,
          checkMoreDistributeTv, checkTimeTv, clPrice, complainTv, copyNumberTv,
          decoctionMethodTipTv, decoctionMethodTv, diagnoseTipTv, diagnoseTv,
          distributionModeTipTv, distributionModeTv, dividerLine10, dividerLine2, dividerLine3,
          dividerLine4, dividerLine5, dividerLine6, dividerLine7, doctorDeviceTipTv, doctorDeviceTv,
          drugFeeTipTv, drugFeeTv, drugStoreTipTv, drugStoreTv, drugVisibleInfoTipTv,
          drugVisibleInfoTv, drugsContainer, emptyView, expressDistributionContainer,
          expressFeeTipTv, expressFeeTv, expressNumberTipTv, expressNumberTv, expressTypeTv,
          herbalFlowLayout, latestExpressInfoTv, latestExpressTimeTv, medicalServiceFeeTipTv,
          medicalServiceFeeTv, medicineRv, orderNumberTipTv, orderNumberTv, patientInfoTv,
          phoneTipTv, phoneTv, prescribeDetailContainer, prescribePatientTipTv,
          prescribePlanTipTv, prescribePlanTv, receiveAddressTipTv, receiveAddressTv,
          recipientsTipTv, recipientsTv, selfExpressCodeTipTv, selfExpressCodeTv,
          selfExpressContainer, shippingInformationTipTv, statusRv, statusTv, takeBoilFeeTipTv,
          takeBoilFeeTv, takeMedicineAddressTipTv, takeMedicineAddressTv, totalFeeTipTv, totalFeeTv,
          usageTipTv, usageTv);
    }
    // Reached only through a break, so id holds the ID of the first missing view. getResourceName
    // returns the full name in the form package:type/entry. For example, a missing divider_line3
    // produces a name ending in id/divider_line3.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly bound object. The message
    // combines the fixed prefix with the resolved resource name, which makes the missing view easy
    // to identify in a stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
