package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.ext.loadInter2
import android.annotation.SuppressLint
import android.os.Bundle
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.ui.base.BaseFileActivitySI
import com.calbevo.superpower.scan.king.ui.web.WebFragmentSI

class WebResouceActivity : BaseFileActivitySI() {

    var index = -1
    var data: String = ""
    override fun setLayoutId(): Int {
        return R.layout.activity_web
    }

    @SuppressLint("CommitTransaction")
    override fun initData() {
        super.initData()
        loadInter2(this) {}
        // The fragment receives the data and title set in initView, so initView must have run
        // before this. After a recreation the restored fragment is kept and none is added.
        if (supportFragmentManager.findFragmentById(R.id.fragment) == null) supportFragmentManager.beginTransaction().add(
            R.id.fragment,
            WebFragmentSI.newInstance(data, this.title)
        ).commit()
    }

    private var title: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Throws if no "data" extra was passed.
        data = intent.getStringExtra("data")!!
        index = intent.getIntExtra("index", -1)
        isForcefulRetreat = true
        // Any index other than qrCode or cspz leaves the title empty.
        if (index == CameraIndex.qrCode) {
            title = "扫码结果"
        } else if (index == CameraIndex.cspz) {
            title = "生僻字"
        }

    }


}
