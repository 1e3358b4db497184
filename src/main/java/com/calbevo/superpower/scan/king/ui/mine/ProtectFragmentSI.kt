/*
 * Shows a settings list as a fragment page, but runs the version check itself rather than through
 * a view model. A tap on the update row builds an UpdateRequestSI, launches a coroutine tied to
 * the view's lifecycle, creates a RetrofitClientSI for NEW_URL and calls getUpdate directly. The
 * response must carry code 200 and a non-empty configValue before it is parsed into
 * UpdateInfoBeanSI, and other outcomes end in an already-latest or failure toast. The other rows
 * log an analytics event and open the user agreement, share screen, about page, feedback page or
 * privacy policy, and the one-login button opens LoginActivity with no event.
 */
package com.calbevo.superpower.scan.king.ui.mine

import android.content.Intent
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.calbevo.libshare.ui.ShareActivity
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.api.NEW_URL
import com.calbevo.superpower.scan.king.api.RetrofitClientSI
import com.calbevo.superpower.scan.king.bean.UpdateInfoBeanSI
import com.calbevo.superpower.scan.king.bean.UpdateRequestSI
import com.calbevo.superpower.scan.king.dialog.NewVersionDialogSI
import com.calbevo.superpower.scan.king.ui.base.BaseFragmentSI
import com.calbevo.superpower.scan.king.ui.splash.LoginActivity
import com.calbevo.superpower.scan.king.ui.web.WebHelperSI
import com.calbevo.superpower.scan.king.util.AppSizeUtilsSI
import com.calbevo.superpower.scan.king.util.ChannelUtilSI
import com.calbevo.superpower.scan.king.util.RxUtilsSI
import com.calbevo.superpower.scan.king.util.StatusBarUtilSI
import com.umeng.analytics.MobclickAgent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals
import common.util.ui.toast.ToastUtil
import sdk.lib.common.util.DeviceInfo
import app.util.common.tools.AppInfo as VersionInfo

class ProtectFragmentSI : BaseFragmentSI() {
    /**
     * Last update dialog shown, replaced on each positive check.
     */
    var mVersionDialogSR: NewVersionDialogSI? = null
    /**
     * Job of the latest update check. Each tap overwrites it, and an earlier check still running
     * carries on until it completes or the view is destroyed.
     */
    private var updateCheckJob: Job? = null
    override fun setLayoutResId(): Int {
        return R.layout.fragment_protect
    }

    private var manufacturer: String? = null

    override fun initView() {
        manufacturer = DeviceInfo.getManufacturer()
        // Uses requireView, so initView must run once the fragment's view exists, and the top bar
        // gets a margin for the status bar.
        StatusBarUtilSI.setMargin(requireContext(), requireView().findViewById<RelativeLayout>(R.id.ll_top))

        // Shows the installed version name after a "V" and a space, for example "V 2.3.1" from
        // versionName 2.3.1.
        requireView().findViewById<TextView>(R.id.tv_version).text =
            String.format("%s %s", "V", VersionInfo.versionName())
        RxUtilsSI.doubleClick(requireView().findViewById<RelativeLayout>(R.id.rl_update1), object :
            RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireContext(), "jcgx")
                // Same request fields as in MineActivitySI: a fixed app source, the install
                // channel and the config key version_message_info.
                var bean = UpdateRequestSI()
                bean.appSource = "yx_cnsmw"
                bean.channelName = ChannelUtilSI.getChannel(requireContext())
                bean.configKey = "version_message_info"
                // 在主线程协程中检测更新
                // The check belongs to the page's view, so leaving the page cancels it.
                updateCheckJob= viewLifecycleOwner.lifecycleScope.launch {
                    // Any exception thrown in this block, network or parsing, ends in a failure
                    // toast, unless the page was left and the check cancelled.
                    try {
                        // A new client is built on every tap, pointed at NEW_URL, and nothing is
                        // kept between checks.
                        val client = RetrofitClientSI(NEW_URL)
                        val apiService = client.service
                        val response = apiService.getUpdate(bean)
                        val config = response.data
                        // All three conditions must hold to go on: code 200, data present and
                        // configValue non-empty. A null or empty configValue falls through to the
                        // already-latest toast and is never parsed.
                        if (response.code == 200 && response.data != null && !response.data.configValue.isNullOrEmpty()) {
                            var infoBean= Gson().fromJson(config.configValue,UpdateInfoBeanSI::class.java)
                            // Any status other than 1 is reported as already up to date.
                            if (config.status == 1) {
                                // No bean or no versionId ends the check with neither a dialog nor
                                // a toast.
                                if(infoBean==null || infoBean.versionId==null){

                                }else{
                                    val versionName: String = VersionInfo.versionName()
                                    // isUpdata compares the installed name with the server
                                    // versionId, and a true result opens the dialog.
                                    // requireActivity needs the fragment attached, and this
                                    // view-scoped coroutine is cancelled when the view is
                                    // destroyed, which comes before detach.
                                    if (AppSizeUtilsSI.isUpdata(versionName,infoBean.versionId!!)) {
                                        mVersionDialogSR = NewVersionDialogSI(
                                            requireActivity(),
                                            infoBean.versionId!!,
                                            infoBean.versionBody!!,
                                            infoBean.downloadUrl!!,
                                            infoBean.mustUpdate!!
                                        )
                                        mVersionDialogSR?.show()
                                    } else {
                                        ToastUtil.show("您已是最新版本")
                                    }
                                }
                            } else {
                                ToastUtil.show("您已是最新版本")
                            }

                        } else {
                            // Covers a non-200 code, a missing body or an empty configValue.
                            ToastUtil.show("您已是最新版本")

                        }
                    } catch (e: Exception) {
                        // 处理网络请求失败的情况
                        if (isActive) ToastUtil.show("检查更新失败")
                    }
                }
            }

        })
        RxUtilsSI.doubleClick(requireView().findViewById<RelativeLayout>(R.id.rl_invite1), object :
            RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireContext(),"My-user")
                // The trailing 1 is passed straight to WebHelperSI.showWeb, while MineActivitySI
                // opens the privacy page without it.
                WebHelperSI.showWeb(context, "user_agreement", "用户协议", 1)
            }
        })
        RxUtilsSI.doubleClick(requireView().findViewById<RelativeLayout>(R.id.rl_share), object :
            RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireContext(),"My-share")
                // ShareActivity from com.calbevo.libshare is opened with a plain intent and no
                // extras.
                startActivity(Intent(requireContext(), ShareActivity::class.java))
            }
        })

        RxUtilsSI.doubleClick(requireView().findViewById<RelativeLayout>(R.id.rl_gywm), object :
            RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireContext(),"gywm")

                AnkoInternals.internalStartActivity(requireActivity(), AboutUsActivitySI::class.java, arrayOf())
            }
        })
        RxUtilsSI.doubleClick(requireView().findViewById<RelativeLayout>(R.id.rl_yjfk), object :
            RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireContext(),"yjfk")
                AnkoInternals.internalStartActivity(requireActivity(), FeedbackActivitySI::class.java, arrayOf())
            }
        })
        RxUtilsSI.doubleClick(requireView().findViewById<RelativeLayout>(R.id.rl_ys), object :
            RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireContext(),"My-privacy")
                WebHelperSI.showWeb(context, "privacy_agreement", "隐私政策", 1)
            }
        })

        RxUtilsSI.doubleClick(requireView().findViewById<Button>(R.id.btn_onelogin), object :
            RxUtilsSI.OnEvent {
            override fun onEventClick() {
                // Unlike the rows above, this button sends no analytics event.
                AnkoInternals.internalStartActivity(requireActivity(), LoginActivity::class.java, arrayOf())
            }

        })
    }

    /**
     * Left empty, as all setup happens in initView.
     */
    override fun initData() {
    }



}
