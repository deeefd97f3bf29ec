/*
 * Shows the representative's name and QR image from UserInfoManager, and lets the user share or
 * save a bitmap snapshot of the card view. Four buttons each ignore repeated clicks using a
 * per-view last-click time. The three share buttons pass a SHARE_MEDIA target to
 * showSharePlatformBoard, and the save button hands the snapshot to the view model's
 * saveImageToGallery. A bitmap posted to requestLiveData replaces the displayed QR image. binding
 * is lateinit and set only in getLayoutView, so every binding access assumes that call came first.
 */
package com.quaberex.representative.frgment

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.quaberex.manger.user.UserInfoManager
import com.quaberex.representative.R
import com.quaberex.representative.databinding.FragmentInvitationQrBinding
import com.quaberex.representative.viewmodel.MyQrViewModel
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.bralatec.baseui.fragment.QMBaseVmFragment
import com.bralatec.baseui.viewbinding.binding
import com.bralatec.commontool.utils.ImageUtils
import com.bralatec.commontool.utils.getLastClickTime
import com.bralatec.commontool.utils.observe
import com.bralatec.commontool.utils.setLastClickTime
import com.bralatec.image.loader.ImageLoader

class MyQrFrgment : QMBaseVmFragment<MyQrViewModel>() {
    override fun initData() {
    }

    /**
     * Reading this before getLayoutView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentInvitationQrBinding
    /**
     * Request code sent with the storage permission request in verifyStoragePermissions.
     */
    private val REQUEST_EXTERNAL_STORAGE = 123

    /**
     * Both values are read with safe calls, so a null representativeInfo leaves the name text
     * empty instead of throwing.
     */
    private fun showRepresentativeInfo() {
        binding.tvName.text = UserInfoManager.representativeInfo?.distributorName
        ImageLoader.with(requireActivity()).load(
            UserInfoManager.representativeInfo?.qrCodeUrl
        ).into(binding.ivQrCode)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .fullScreen(false)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    /**
     * Inflates with attachToRoot false because the fragment framework attaches the returned root
     * view itself.
     */
    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = binding { FragmentInvitationQrBinding.inflate(inflater, container, false) }
        return binding.root
    }

    /**
     * Only a non-null bitmap replaces the image, so a state without one keeps the QR image loaded
     * from qrCodeUrl.
     */
    private fun onRequestState(requestState: MyQrViewModel.RequestState) {
        requestState.bitmap?.let {
            binding.ivQrCode.setImageBitmap(it)
        }
    }

    /**
     * The permission request and info display run before the listeners are set and the observer is
     * attached.
     */
    override fun initView(view: View?) {
        super.initView(view)
        verifyStoragePermissions()
        showRepresentativeInfo()
        // each button ignores repeated clicks within 800 ms
        val llWechat = binding.llWechat
        llWechat.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: with the last accepted click at 1000 ms, a click at 1500 gives 500, which
            // is not over 800, so it is ignored. A click at 1801 gives 801, so it is accepted and
            // 1801 is stored.
            if (currentTimeMillis - llWechat.getLastClickTime() > 800L || llWechat is Checkable) {
                llWechat.setLastClickTime(currentTimeMillis)
                showSharePlatformBoard(SHARE_MEDIA.WEIXIN)
            }
        }
        val llMoments = binding.llMoments
        llMoments.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - llMoments.getLastClickTime() > 800L || llMoments is Checkable) {
                llMoments.setLastClickTime(currentTimeMillis)
                showSharePlatformBoard(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        }
        val llSms = binding.llSms
        llSms.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - llSms.getLastClickTime() > 800L || llSms is Checkable) {
                llSms.setLastClickTime(currentTimeMillis)
                showSharePlatformBoard(SHARE_MEDIA.SMS)
            }
        }
        val llSave = binding.llSave
        llSave.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - llSave.getLastClickTime() > 800L || llSave is Checkable) {
                llSave.setLastClickTime(currentTimeMillis)
                // This takes the same card snapshot as showSharePlatformBoard, but the bitmap goes
                // to the gallery save instead of a share target.
                binding.llCard.setDrawingCacheBackgroundColor(Color.WHITE)
                val cardBitmap = ImageUtils.loadBitmapFromView(binding.llCard, 0, 0, false)
                mViewModel.saveImageToGallery(requireActivity(), cardBitmap)
            }
        }
        // Each RequestState posted to requestLiveData is routed to onRequestState.
        observe(this,mViewModel.requestLiveData,this::onRequestState)
    }

    /**
     * The card is captured again on every call, so the shared image reflects the card's current
     * contents, including any bitmap set by onRequestState.
     */
    private fun showSharePlatformBoard(sharePlatform: SHARE_MEDIA) {
        binding.llCard.setDrawingCacheBackgroundColor(Color.WHITE)
        val cardBitmap = ImageUtils.loadBitmapFromView(binding.llCard, 0, 0, false)
        mViewModel.share(cardBitmap, requireActivity(), sharePlatform)
    }

    /**
     * Holds the only permission that verifyStoragePermissions requests.
     */
    private val PERMISSIONS_STORAGE = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Asks only when the permission is not already granted, so a granted state causes no dialog on
     * each view setup.
     */
    private fun verifyStoragePermissions() {
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(),PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    /**
     * The share API is released before super.onDestroy, while requireActivity can still return the
     * host activity.
     */
    override fun onDestroy() {
        UMShareAPI.get(requireActivity()).release()
        super.onDestroy()
    }
}
