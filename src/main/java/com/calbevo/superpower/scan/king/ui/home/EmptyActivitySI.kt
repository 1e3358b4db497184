/*
 * Opens the system Settings screen through Settings.ACTION_SETTINGS and finishes at once, so this
 * activity never shows a screen of its own.
 */
package com.calbevo.superpower.scan.king.ui.home

import android.content.Intent
import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

class EmptyActivitySI : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

           // 1 展示系统手机设置
            var intent = Intent(Settings.ACTION_SETTINGS)
            startActivity(intent)

            finish()

    }

}
