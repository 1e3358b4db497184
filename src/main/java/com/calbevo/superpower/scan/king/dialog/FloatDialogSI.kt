package com.calbevo.superpower.scan.king.dialog

import android.app.Dialog
import android.content.Context

/**
 * The floating-window permission prompt. MainActivity only keeps a field of this type; nothing
 * shows it.
 */
class FloatDialogSI(context: Context) : Dialog(context)
