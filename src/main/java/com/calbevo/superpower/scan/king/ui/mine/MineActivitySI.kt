/*
 * Builds the settings screen, where initView looks up each row, logs an analytics event on a tap
 * and opens the about, privacy, feedback or update flow, while the back arrow finishes the
 * activity. The update check runs in two parts: a tap fills an UpdateRequestSI and hands it to
 * MainViewModelSI.getMainUpdate, and the observer set up in startObserve reads whatever
 * mViewModel.data then emits. That observer parses the config's JSON into UpdateInfoBeanSI and
 * then either opens NewVersionDialogSI or shows an already-latest toast. The personalised-push
 * checkbox shows a flag from SettingsStore and writes every change back to it.
 */
package com.calbevo.superpower.scan.king.ui.mine

import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.UpdateInfoBeanSI
import com.calbevo.superpower.scan.king.bean.UpdateRequestSI
import com.calbevo.superpower.scan.king.dialog.NewVersionDialogSI
import com.calbevo.superpower.scan.king.ui.base.BaseVMActivitySI
import com.calbevo.superpower.scan.king.ui.web.WebHelperSI
import com.calbevo.superpower.scan.king.util.AppSizeUtilsSI
import com.calbevo.superpower.scan.king.util.ChannelUtilSI
import com.calbevo.superpower.scan.king.util.RxUtilsSI
import com.calbevo.superpower.scan.king.util.StatusBarUtilSI
import com.calbevo.superpower.scan.king.vm.MainViewModelSI
import com.umeng.analytics.MobclickAgent
import app.prefs.SettingsStore
import app.util.common.tools.AppInfo
import common.util.ui.toast.ToastUtil
import org.jetbrains.anko.internals.AnkoInternals
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MineActivitySI : BaseVMActivitySI<MainViewModelSI>() {
    override fun initView(savedInstanceState: Bundle?) {
        MobclickAgent.onEvent(this,"yjsmw_setting")
        // Pads the top bar rl_top to account for the status bar before the bar's mode is set on
        // the same activity.
        StatusBarUtilSI.setPaddingSmart(this, findViewById<LinearLayout>(R.id.rl_top))
        StatusBarUtilSI.darkMode(this)
        //版本号
        findViewById<TextView>(R.id.tv_version).text =
            String.format("%s %s", "V", AppInfo.getVersionName())
        // Each row's tap handler is registered through RxUtilsSI.doubleClick with an OnEvent
        // callback, and every row handler except the back arrow sends its analytics event before
        // navigating.
        RxUtilsSI.doubleClick(findViewById<RelativeLayout>(R.id.rl_about),object :
            RxUtilsSI.OnEvent{
            override fun onEventClick() {
                MobclickAgent.onEvent(this@MineActivitySI,"gywm")
                AnkoInternals.internalStartActivity(this@MineActivitySI, AboutUsActivitySI::class.java, arrayOf())
            }

        })
        RxUtilsSI.doubleClick(findViewById<RelativeLayout>(R.id.rl_ys),object :RxUtilsSI.OnEvent{
            override fun onEventClick() {
                MobclickAgent.onEvent(this@MineActivitySI,"ysxy")
                WebHelperSI.showWeb(
                    this@MineActivitySI, "privacy_agreement",
                    "隐私政策"
                )
            }

        })
        RxUtilsSI.doubleClick(findViewById<RelativeLayout>(R.id.rl_fb),object :RxUtilsSI.OnEvent{
            override fun onEventClick() {
                MobclickAgent.onEvent(this@MineActivitySI,"yjfk")
                AnkoInternals.internalStartActivity(this@MineActivitySI, FeedbackActivitySI::class.java, arrayOf())
            }

        })
        RxUtilsSI.doubleClick(findViewById<ImageView>(R.id.iv_back),object :RxUtilsSI.OnEvent{
            override fun onEventClick() {
                finish()
            }

        })

        // 检测更新
        RxUtilsSI.doubleClick(findViewById<RelativeLayout>(R.id.rl_update),object :RxUtilsSI.OnEvent{
            override fun onEventClick() {
                MobclickAgent.onEvent(this@MineActivitySI,"jcgx")
                // The request carries a fixed app source, the install channel from ChannelUtilSI
                // and the config key version_message_info, and the channel is the only value read
                // at run time.
                var bean= UpdateRequestSI()
                bean.appSource= "yx_cnsmw"
                bean.channelName=ChannelUtilSI.getChannel(this@MineActivitySI)
                bean.configKey="version_message_info"
                // Nothing is returned here, because the answer arrives through mViewModel.data and
                // is handled by the observer in startObserve.
                mViewModel.getMainUpdate(bean)
            }

        })
        // The stored value is applied before the listener below is attached, so this first
        // assignment is not written back to SettingsStore.
        findViewById<CheckBox>(R.id.cb_switch).isChecked=SettingsStore.getInstance().isPersonPush()
        findViewById<CheckBox>(R.id.cb_switch).setOnCheckedChangeListener{ _, isChecked ->
            SettingsStore.getInstance().setPersonPush(isChecked)
        }
    }
    override fun setLayoutId(): Int {
        return R.layout.activity_mine
    }

    override fun startObserve() {
        mViewModel?.data?.observe(this, Observer {
                config ->
            var infoBean= Gson().fromJson(config.configValue,UpdateInfoBeanSI::class.java)
                // configValue is parsed before status is checked, so parsing happens even when
                // status is not 1, and any status other than 1 gives the same toast as an
                // up-to-date install.
                if (config.status == 1) {
                    // A missing bean or versionId ends the handling with no dialog and no toast.
                    if(infoBean==null || infoBean.versionId==null){

                    }else{
                        val versionName: String = AppInfo.getVersionName()
                        // The decision rests wholly on AppSizeUtilsSI.isUpdata(installed name,
                        // server versionId), and a true result opens the dialog with the server's
                        // body, download URL and mustUpdate flag.
                        if (AppSizeUtilsSI.isUpdata(versionName,infoBean.versionId!!)) {
                            mVersionDialogSR = NewVersionDialogSI(
                                this@MineActivitySI,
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
        })

    }
    /**
     * Holds the last version dialog shown, and each positive check replaces it with a new
     * instance.
     */
    private var mVersionDialogSR: NewVersionDialogSI? = null


    /**
     * Supplies the view model through Koin's getViewModel, scoped to this activity.
     */
    override fun initVM(): MainViewModelSI {
        return getViewModel<MainViewModelSI>()
    }

    override fun initData() {
    }

}
