package com.calbevo.superpower.scan.king.ui.content

import com.calbevo.superpower.scan.king.ui.base.BaseFragmentSI

class NewsListFragmentSI : BaseFragmentSI() {

    /**
     * The layout resource is referenced by its raw integer id.
     */
    override fun setLayoutResId(): Int = 2131493045


    override fun initData() {

    }

    override fun initView() {
        initNewsWidget()
    }

    private fun initNewsWidget() {
    }
}
