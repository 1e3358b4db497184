/*
 * Shows a modal progress dialog whose message comes from a string resource, falling back to
 * R.string.loading. Callers use the show overload, which stores the message, cancelable flag,
 * callback and titles in fields and then adds the fragment under a fixed tag. Tapping the close
 * icon builds a StopLoadDialog from the stored call, title and subtitle. Dismissing this fragment
 * also dismisses that dialog if one was opened.
 */
package com.calbevo.superpower.scan.king.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.dialog.StopLoadDialog

class ProgressDialogFragmentSI(
    var call: () -> Unit = {}, var title: CharSequence = "", var subtitle: CharSequence = ""
) : DialogFragment() {

    // Null until the show overload sets it, in which case onViewCreated shows R.string.loading.
    private var messageResId: Int? = null

    companion object {
        fun newInstance(
            call: () -> Unit = {}, title: CharSequence = "", subtitle: CharSequence = ""
        ) = ProgressDialogFragmentSI(call, title, subtitle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_progress, container, false)
    }

    private var stopLoadDialog: StopLoadDialog? = null
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closes the confirmation dialog as well, so it does not stay on screen after the progress
        // dialog is gone.
        stopLoadDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvMessage).text =
            getString(messageResId ?: R.string.loading)
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // Each tap builds a new StopLoadDialog and replaces the stored reference; the titles
            // are applied after show().
            stopLoadDialog = StopLoadDialog(requireContext(), this, call).apply {
                show()
                setTitleText(this@ProgressDialogFragmentSI.title)
                setSubTitleText(this@ProgressDialogFragmentSI.subtitle)
            }
        }
    }

    fun show(
        fragmentManager: FragmentManager,
        @StringRes messageResId: Int,
        isCancelable: Boolean = false,
        call: () -> Unit = {},
        title: CharSequence = "",
        subtitle: CharSequence = ""
    ) {
        // Must be set before showing, because onViewCreated reads it when the view is built.
        this.messageResId = messageResId
        isCancelable.let { setCancelable(it);this.call = call;this.title = title;this.subtitle = subtitle }
        // Any exception from showing is printed and otherwise ignored, so the caller never sees a
        // failure.
        try {
            show(fragmentManager, "progressDialogFragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
