package com.calbevo.superpower.scan.king

import android.view.View
import android.view.ViewGroup
import com.calbevo.superpower.scan.king.config.AppConfigSI
import com.calbevo.superpower.scan.king.ui.MainActivity
import com.calbevo.superpower.scan.king.ui.alltool.AllToolFragment
import com.calbevo.superpower.scan.king.ui.home.HomeFragmentSI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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

        fun banner(page: Class<*>) = main.supportFragmentManager.fragments.first { page.isInstance(it) }
            .requireView().findViewById<ViewGroup>(R.id.fl_a_container)
        assertEquals(0, banner(HomeFragmentSI::class.java).childCount)
        main.findViewById<View>(R.id.ll_two).performClick()
        Launcher.idle()
        assertEquals(0, banner(AllToolFragment::class.java).childCount)
    }
}
