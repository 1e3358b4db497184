/*
 * Runs the activity's camera setup from a suspending call.
 */
package com.calbevo.superpower.scan.king.ui.camera

class CameraSetupTask(private val activity: CameraNew2Activity) {
    suspend fun run(){
        activity.setUpCamera()
    }
}
