/*
 * Shows an old photo and a new photo for comparison, using file paths passed in as intent extras.
 * initView stores both paths, and initData then loads them into their image views with Glide.
 */
package com.calbevo.superpower.scan.king.ui.camera

import android.os.Bundle
import android.widget.ImageView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.ui.base.BaseActivitySI
import com.bumptech.glide.Glide

class PhotoCompareActivity : BaseActivitySI(){
    lateinit var newPath: String
    lateinit var oldPath: String
    /**
     * Both paths are lateinit, so they must be set by initView before this runs.
     */
    override fun initData() {
        Glide.with(this).load(oldPath).into(findViewById<ImageView>(R.id.iv_old))
        Glide.with(this).load(newPath).into(findViewById<ImageView>(R.id.iv_new))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both extras are required, and a missing one throws here.
        oldPath=intent.getStringExtra("oldPath")!!
        newPath=intent.getStringExtra("newPath")!!
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_photo_compare;
    }
}
