/*
 * Works as a pass-through activity: on creation it asks the package manager for the launch intent
 * of one fixed external package, starts that app if it was found, then closes itself.
 */
package com.calbevo.superpower.scan.king.ui.home

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class BrowserActivitySI : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val intent: Intent? = packageManager.getLaunchIntentForPackage("com.heytap.browser")

        // The browser may not be installed
        if (intent != null) {
            startActivity(intent)
        }

        // Finishing on both paths keeps this activity off the back stack.
        finish()

    }

}
