/*
 * Fragment counterpart: the view model and its observers are set up in onViewCreated before the
 * base calls initView and initData, so those hooks can use mViewModel.
 */
package com.calbevo.superpower.scan.king.ui.base

import android.os.Bundle
import android.view.View

import com.calbevo.superpower.scan.king.vm.base.BaseViewModel

abstract class BaseVMFragmentSI<VM : BaseViewModel> : BaseFragmentSI() {

    lateinit var mViewModel: VM

    abstract fun initVM(): VM

    abstract fun startObserve()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewModel = initVM()
        startObserve()
        super.onViewCreated(view, savedInstanceState)
    }
}
