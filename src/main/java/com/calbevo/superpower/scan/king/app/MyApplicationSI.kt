package com.calbevo.superpower.scan.king.app

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView

import cn.jiguang.verifysdk.api.JVerificationInterface
import com.blankj.utilcode.util.Utils
import com.calbevo.superpower.scan.king.repository.CameraRepositor
import com.calbevo.superpower.scan.king.repository.FeedbackRepositorySI
import com.calbevo.superpower.scan.king.repository.MainRepositorySI
import com.calbevo.superpower.scan.king.repository.ScanFileRepositorySI
import com.calbevo.superpower.scan.king.repository.SplashRepositorySI
import com.calbevo.superpower.scan.king.repository.WmHsAiRepository
import com.calbevo.superpower.scan.king.repository.datasource.RemoteDataSourceSI
import com.calbevo.superpower.scan.king.repository.datasource.WmRemoteDataSource
import com.calbevo.superpower.scan.king.vm.CameraViewModel
import com.calbevo.superpower.scan.king.vm.FeedbackViewModelSI
import com.calbevo.superpower.scan.king.vm.HsAiViewModel
import com.calbevo.superpower.scan.king.vm.MainViewModelSI
import com.calbevo.superpower.scan.king.vm.ResultScanFileViewModel
import com.calbevo.superpower.scan.king.vm.SplashViewModelSI
import com.tencent.mmkv.MMKV

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The view models the screens ask Koin for, with their repositories.
 */
val appModule = module {
    single { RemoteDataSourceSI() }
    single { SplashRepositorySI(get()) }
    viewModel { SplashViewModelSI(get()) }
    single { FeedbackRepositorySI(get()) }
    viewModel { FeedbackViewModelSI(get()) }
    single { WmRemoteDataSource() }
    single { WmHsAiRepository(get()) }
    viewModel { HsAiViewModel(get()) }
    single { MainRepositorySI(get()) }
    viewModel { MainViewModelSI(get()) }
    single { ScanFileRepositorySI(get()) }
    viewModel { ResultScanFileViewModel(get()) }
    single { CameraRepositor(get()) }
    viewModel { CameraViewModel(get()) }
}

class MyApplicationSI : Application() {

    companion object {
        lateinit var CONTEXT: Context

        private var initWeb = false

        /**
         * Called before any WebView is made: from P on, a WebView data directory is given per
         * process once, so this is done only the first time.
         */
        fun setInitWeb(init: Boolean) {
            if (initWeb || !init) return
            initWeb = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val process = getProcessName()
                if (process != null && process != CONTEXT.packageName) {
                    WebView.setDataDirectorySuffix(process)
                }
            }
        }

        /**
         * Starts the one-tap login SDK; called once the user has agreed to the privacy policy.
         */
        fun initJLConfig() {
            JVerificationInterface.init(CONTEXT)
        }
    }

    override fun onCreate() {
        super.onCreate()
        CONTEXT = this
        Utils.init(this)
        MMKV.initialize(this)
        stopKoin()
        startKoin {
            androidContext(this@MyApplicationSI)
            modules(appModule)
        }
    }
}
