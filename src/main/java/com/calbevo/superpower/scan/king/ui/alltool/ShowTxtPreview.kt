package com.calbevo.superpower.scan.king.ui.alltool

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showTxtPreview(activity: Result2Activity,p:String){
    // Starting an activity has to happen on the main thread, whatever dispatcher the caller uses.
    withContext(Dispatchers.Main){
        startTxtPreviewActivity(activity,p)
    }

}
