/*
 * Handles tab changes on the camera screen: it stores the tab position as the tool index,
 * refreshes the view, rebinds the camera once a provider exists, and then rebuilds the dialog.
 */
package com.calbevo.superpower.scan.king.ui.camera

import androidx.camera.core.CameraSelector
import com.google.android.material.tabs.TabLayout
import com.calbevo.superpower.scan.king.ui.alltool.CameraIndex

class TabSelectListener(private val activity: CameraNew2Activity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab stores -1.
        activity.index = tab?.position ?: -1
        activity.initView()
        if (activity.cameraProvider != null) {
            // Only the cardID tab uses the front lens, and every other tab uses the back lens.
            activity.lensFacing = if (activity.index == CameraIndex.cardID) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
            activity.bindCameraUseCases()
        }
        activity.initDialog()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
