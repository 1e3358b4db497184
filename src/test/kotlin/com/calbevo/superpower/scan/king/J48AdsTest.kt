/*
 * Tests how the app behaves when no ad can be shown. The first test runs the launch through to
 * main and checks that the splash container and the home and all-tools banner containers stay
 * empty. The other tests drive the ad manager, the custom adapters and the show helpers directly
 * and check which failures and callbacks they report. The last test turns ads on through JPLuck
 * and restores it in finally, so later tests see no entry.
 */
package com.calbevo.superpower.scan.king

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbevo.superpower.scan.king.config.AppConfigSI
import com.calbevo.superpower.scan.king.ui.MainActivity
import com.calbevo.superpower.scan.king.ui.alltool.AllToolFragment
import com.calbevo.superpower.scan.king.ui.home.HomeFragmentSI
import com.dalvitec.acndab.SigmobAPAdManager
import com.dalvitec.acndab.ads.cache.AdInterstitialFaction
import com.luck.zy.custom.ZYCustomerReward
import com.luck.zy.custom.ZYCustomerSplash
import com.seldemex.luck.ext.showAdvertisement
import com.seldemex.luck.ext.showInterstitial
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.data.JPLuck
import com.solrato.base.mode.JPATAdInfo
import com.solrato.base.mode.JPAdError
import com.solrato.base.mode.YLuckRelevantEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class J48AdsTest {

    @Test
    fun `with no ad to show, the splash goes on to main and the banners stay empty`() {
        AppConfigSI.saveAgreement(true)
        val splash = Launcher.launch().get()
        Launcher.idle(3000)
        assertEquals(0, splash.findViewById<ViewGroup>(R.id.fl_container).childCount)
        val main = Launcher.next(splash) as MainActivity
        Launcher.idle()

        // banner finds the first fragment of the given class and returns its fl_a_container;
        // requireView throws if that fragment has no view yet.
        fun banner(page: Class<*>) = main.supportFragmentManager.fragments.first { page.isInstance(it) }
            .requireView().findViewById<ViewGroup>(R.id.fl_a_container)
        assertEquals(0, banner(HomeFragmentSI::class.java).childCount)
        // The looper is idled after the ll_two click so the all-tools fragment's view exists
        // before banner looks it up.
        main.findViewById<View>(R.id.ll_two).performClick()
        Launcher.idle()
        assertEquals(0, banner(AllToolFragment::class.java).childCount)
    }

    @Test
    fun `the ad manager tells its caller a load failed and calls no unloaded interstitial ready`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // An interstitial is added under i1 but never loaded, so isReady must be false.
        AdInterstitialFaction.add("i1", AdInterstitialFaction.createAd("i1", activity))
        assertFalse(AdInterstitialFaction.isReady("i1"))
        val failed = mutableListOf<String?>()
        val callback = object : JPResultCallBack {
            override fun onAdLoadFail(luckId: String?, adError: JPAdError?) { failed += luckId }
        }
        // Both loads share one callback, and failures are collected in call order, native first.
        SigmobAPAdManager().loadNative(activity, "n1", callback)
        SigmobAPAdManager().loadSplash(activity, "s1", callback)
        Launcher.idle()
        assertEquals(listOf("n1", "s1"), failed)
    }

    @Test
    fun `the custom adapters report a bad placement and a failed load or show as such`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShadowLog.clear()
        // The reward adapter gets an Int placementId while the splash gets a String; each must log
        // a load fail.
        ZYCustomerReward().loadAd(activity, emptyMap(), mapOf("placementId" to 7))
        val splash = ZYCustomerSplash()
        splash.loadAd(activity, FrameLayout(activity), emptyMap(), mapOf("placementId" to "p1"))
        Launcher.idle()
        splash.showAd(activity, FrameLayout(activity), emptyMap())
        // Only the text before WMAdapterError is compared, so the error details in each message do
        // not matter.
        assertEquals(
            listOf("ZYCustomerReward load fail", "ZYCustomerSplash load fail", "ZYCustomerSplash splash show error"),
            ShadowLog.getLogsForTag("WindMill").map { it.msg.substringBefore(" WMAdapterError") })
    }

    @Test
    fun `with ads on but no ad position set, the interstitial and reward gates let the user go on`() {
        // isShow is true while no ad position is set; the gates must still report a close and a
        // reward.
        JPLuck.update(YLuckRelevantEntry(isShow = true))
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val heard = mutableListOf<String>()
            showInterstitial(activity, false, object : JPResultCallBack {
                override fun onAdClose(luckId: String?, adInfo: JPATAdInfo?) { heard += "closed" }
            })
            showAdvertisement(activity, false, { heard += "reward:$it" })
            Launcher.idle()
            // reward: with nothing after it means the reward callback received an empty string.
            assertEquals(listOf("closed", "reward:"), heard)
        } finally {
            JPLuck.update(null)
        }
    }
}
