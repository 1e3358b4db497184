package com.solrato.base.jpbase

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the library screens: shows the layout of setLayoutId(), sets up the status bar in
 * initImmersionBar(), then runs initView and initData.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    open fun initImmersionBar() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        initImmersionBar()
        initActivity(savedInstanceState)
    }

    open fun initActivity(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initData()
    }
}
