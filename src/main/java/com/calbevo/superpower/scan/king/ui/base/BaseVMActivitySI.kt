/*
 * Creates the subclass's view model and registers its observers before BaseActivitySI's own setup
 * runs.
 */
package com.calbevo.superpower.scan.king.ui.base

import android.os.Bundle

import com.calbevo.superpower.scan.king.vm.base.BaseViewModel

abstract class BaseVMActivitySI<VM : BaseViewModel> : BaseActivitySI() {

    lateinit var mViewModel: VM

    abstract fun initVM(): VM

    abstract fun startObserve()

    override fun initActivity(savedInstanceState: Bundle?) {
        // mViewModel is lateinit; reading it before initActivity throws.
        mViewModel = initVM()
        startObserve()
        super.initActivity(savedInstanceState)
    }
}
