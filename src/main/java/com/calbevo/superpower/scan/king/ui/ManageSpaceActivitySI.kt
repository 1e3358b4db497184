/*
 * Shows the activity_manage_space layout through BaseActivitySI, with no view setup or data
 * loading of its own.
 */
package com.calbevo.superpower.scan.king.ui

import android.os.Bundle

import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.ui.base.BaseActivitySI

class ManageSpaceActivitySI : BaseActivitySI() {
    override fun setLayoutId(): Int {
        return R.layout.activity_manage_space
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
    }
}
