/*
 * Launches coroutines in viewModelScope and records each launchUI job so that cancelAllCoroutines,
 * or the call lambda, can cancel them together. It also reads a file on the IO dispatcher and
 * returns its Base64 text to a callback on the main thread.
 */
package com.calbevo.superpower.scan.king.vm.base

import android.util.Base64
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calbevo.superpower.scan.king.util.FileUtilSup
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.util.ui.toast.ToastUtil

/**
 * 取消所有协程
 */
open class BaseViewModel : ViewModel(),LifecycleObserver{

    /**
     * Only launchUI adds to this list. Finished jobs stay here until cancelAllCoroutines clears
     * it.
     */
    val jobs: MutableList<Job> = ArrayList()

    /**
     * 创建一个协程来处理数据
     */
    fun launchUI(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        val job = viewModelScope.launch(context) {
           block()
        }
        // The cause is null only on normal completion, so the toast shows on cancellation or
        // failure, including cancellation by cancelAllCoroutines.
        job.invokeOnCompletion {
            it?.run {
                ToastUtil.show("操作取消")
            }
        }
        jobs.add(job)
        return job
    }

    /**
     * 取消所有注册协程
     */
    fun cancelAllCoroutines() {
        jobs.run {
            val iterator = iterator()
            while (iterator.hasNext()) {
                iterator.next().cancel()
            }
            // The list is emptied after every job is cancelled, so a later call does not touch
            // those jobs again.
            clear()
        }
    }

    /**
     * 取消所有协程的回调
     */
    val call: () -> Unit = {
        cancelAllCoroutines()
    }

    /**
     * 读取文件并进行 Base64 编码
     */
    fun readFileByBytesOne(
        filePath: String,
        call: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val encodeToByteArray =
                String(Base64.encode(FileUtilSup.readFileByBytes(filePath), Base64.NO_WRAP), Charsets.UTF_8)
            // The callback runs on Main, so it can update UI.
            withContext(Dispatchers.Main) {
                call(encodeToByteArray)
            }
        }
    }

    /**
     * 读取文件并进行两次 Base64 编码
     */
    fun readFileByBytesTwo(
        filePath: String,
        call: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The outer pass encodes the inner Base64 text: 3 file bytes become 4 characters, and
            // those 4 bytes become 8.
            val encodeToByteArray =
                String(
                    Base64.encode(
                        Base64.encode(FileUtilSup.readFileByBytes(filePath), Base64.NO_WRAP),
                        Base64.NO_WRAP
                    ),
                    Charsets.UTF_8
                )
            withContext(Dispatchers.Main) {
                call(encodeToByteArray)
            }
        }
    }
}
