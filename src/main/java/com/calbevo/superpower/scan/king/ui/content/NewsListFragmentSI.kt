/*
 * Hosts the news list layout in a fragment; initData is empty and initView only calls
 * initNewsWidget, which is also empty.
 */
package com.calbevo.superpower.scan.king.ui.content

import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.ui.base.BaseFragmentSI

class NewsListFragmentSI : BaseFragmentSI() {

    /**
     * The news list layout.
     */
    override fun setLayoutResId(): Int = R.layout.fragment_news_list


    override fun initData() {

    }

    override fun initView() {
        initNewsWidget()
    }

    private fun initNewsWidget() {
    }
}
