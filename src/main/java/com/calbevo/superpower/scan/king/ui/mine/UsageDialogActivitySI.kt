/*
 * Shows a full-width animated panel anchored to the bottom of the screen. onCreate pins the window
 * to the bottom, stretches it to the screen width and wraps its height, then starts the frame
 * animation on iv_usage_anim, and onDestroy stops that animation if it is still running.
 */
package com.calbevo.superpower.scan.king.ui.mine

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.calbevo.superpower.scan.king.R

class UsageDialogActivitySI : AppCompatActivity() { 
    private var drawable: AnimationDrawable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_usage_dialog)
        window.setGravity(Gravity.BOTTOM)
        // The attributes are read, changed and assigned back, since the window applies them only
        // when window.attributes is set.
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = attributes

        // The cast requires the ImageView's drawable to be an AnimationDrawable, and any other
        // drawable makes it throw.
        drawable = (findViewById<ImageView>(R.id.iv_usage_anim).drawable) as AnimationDrawable
        if (drawable != null) { 
            drawable?.start()
        }
    }
    override fun onDestroy() { 
        super.onDestroy()
        // Stops the animation only while it runs, so that it does not continue after the activity
        // is gone.
        if (drawable != null && drawable!!.isRunning()) { 
            drawable?.stop()
        }
    }
}
