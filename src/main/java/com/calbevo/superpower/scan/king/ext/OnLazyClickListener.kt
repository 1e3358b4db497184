package com.calbevo.superpower.scan.king.ext

import android.view.View

interface OnLazyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null view is ignored, and onLazyClick runs only when v.clickEnable() returns true.
        v?.let { vit -> if (vit.clickEnable()) onLazyClick(vit) }
    }
    fun onLazyClick(v: View)
}
