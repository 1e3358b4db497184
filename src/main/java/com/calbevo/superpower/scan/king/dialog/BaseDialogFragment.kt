/*
 * Abstract DialogFragment base that subclasses shape through hooks for layout, title, width scale,
 * cancelability and entry animation. show() clears any pending transaction for this instance, then
 * adds it under one fixed tag with commitAllowingStateLoss, guarded by DIALOG_LOCK and the isShown
 * flag that dismiss() resets. onCreateView caches display metrics and inflates layoutId,
 * onViewCreated runs the subclass hook and the entry animation, and onStart sizes the window from
 * those metrics. onSaveInstanceState uses reflection to find a fragment manager and call its
 * noteStateNotSaved, caching both for later saves.
 */
package com.calbevo.superpower.scan.king.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.lang.reflect.Field
import java.lang.reflect.Method

abstract class BaseDialogFragment : DialogFragment() {
    /**
     * The lock belongs to each instance, so it only serializes show and dismiss on the same
     * dialog.
     */
    private val DIALOG_LOCK = Any()
    /**
     * Set by show after a successful add and cleared by dismiss; while it is true, show adds
     * nothing.
     */
    private var isShown = false
    var mDialogListener: DialogListener? = null

    lateinit var mRootView: View

    abstract fun hasTitle(): Boolean

    fun showDialog(fragmentManager: FragmentManager) {
        val ft = fragmentManager.beginTransaction()
        val prevDialog = fragmentManager.findFragmentByTag(tag)
        if (prevDialog != null) {
            ft.remove(prevDialog)
        }
        ft.addToBackStack(null)
        show(fragmentManager)
    }

    abstract override fun isCancelable(): Boolean

    var fragmentMgr: Any? = null
    var noteStateNotSavedMethod: Method? = null
    /**
     * Walks from the object's class up through its superclasses, stopping before Object, and
     * returns the first declared method with that name and parameter types, or null if none
     * matches.
     */
    open fun getDeclaredMethod(`object`: Any, methodName: String, vararg parameterTypes: Class<*>): Method? {
        var method: Method? = null
        var hierarchy: Class<*>? = `object`.javaClass
        while (hierarchy != Object::class.java) {
            try {
                method = hierarchy!!.getDeclaredMethod(methodName, *parameterTypes)
                break  // Method found and loaded -> get out from this loop
            } catch (e: Exception) {
            }
            // Method not found in the current hierarchy level -> go up to the parent
            hierarchy = hierarchy!!.superclass
        }
        return method
    }

    open fun invokeFragmentManagerNoteStateNotSaved() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return
        }
        try {
            if (noteStateNotSavedMethod != null && fragmentMgr != null) {
                noteStateNotSavedMethod!!.invoke(fragmentMgr)
                return
            }
            // Climbs superclasses until one whose simple name is one of the two entries in
            // activityClassName.
            var cls: Class<*>? = javaClass
            while (true) {
                cls = cls!!.superclass
                if (activityClassName[0] == cls!!.simpleName || activityClassName[1] == cls.simpleName) {
                    break
                }
            }
            // prepareField reads only fields declared on that exact class, and throws
            // NoSuchFieldException, which the catch below absorbs, when the field is absent.
            val mFragments = prepareField(cls!!, "mFragments")
            if (mFragments == null) {
                return
            }
            // Field.get reads the field from this instance, and the manager and method are cached
            // so later saves take the short path at the top.
            fragmentMgr = mFragments[this]
            noteStateNotSavedMethod = fragmentMgr?.let { getDeclaredMethod(it, "noteStateNotSaved") }
            if (noteStateNotSavedMethod != null) {
                noteStateNotSavedMethod!!.invoke(fragmentMgr)
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onStart reads dm whenever widthScale is nonzero, with or without a title.
        dm = activity!!.resources.displayMetrics
        // The no-title feature has to be requested before the dialog gets its content, which is
        // why it happens here rather than in onStart.
        if (!hasTitle() && dialog != null) {
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        // Subclasses must return a nonzero layoutId, or creating the view throws.
        return if (layoutId != 0) {
            inflater.inflate(layoutId, container, false)
        } else {
            throw RuntimeException("需要设置布局文件")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        invokeFragmentManagerNoteStateNotSaved()
    }

    fun setOnDialogListener(listener: DialogListener?) {
        mDialogListener = listener
    }

    override fun dismiss() {
        // dismissAllowingStateLoss avoids the exception a plain dismiss raises after state has
        // been saved.
        synchronized(DIALOG_LOCK) {
            try {
                super.dismissAllowingStateLoss()
                isShown = false
            } catch (e: Exception) {
                // If dismissal threw, the dialog is still treated as shown, so a later show adds
                // nothing.
                isShown = true
            }
        }
    }

    var dm: DisplayMetrics? = null
    var width = 0
    var widthScale = 1f
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
            widthScale = setWidthScale()
            // A scale of 0 leaves the width to the content; otherwise, for example, 1080 pixels
            // times 0.8 gives 864.
            width = if (widthScale == 0f) ViewGroup.LayoutParams.WRAP_CONTENT else (dm!!.widthPixels * widthScale).toInt()
            val lp = window.attributes
            lp.width = width
            window.attributes = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hook runs before mRootView is assigned, so on first creation subclasses must use the
        // view argument inside viewCreated.
        viewCreated(view, savedInstanceState)
        mRootView = view
        if (animIn() != 0) mRootView.startAnimation(AnimationUtils.loadAnimation(activity, animIn()))
    }

    fun show(manager: FragmentManager) {
        // Cancelability is taken from the subclass hook on every show, before the fragment is
        // added.
        setCancelable(isCancelable())
        synchronized(DIALOG_LOCK) {
            // 将Fragment从Manager中残留的相同ID的Transaction中抽离
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (!isShown) {
                try {
                    // If the fragment is still attached, it is dismissed first; isAdded is then
                    // checked again before adding.
                    if (isAdded) {
                        dismiss()
                    }
                    if (!isAdded) {
                        val ft = manager.beginTransaction()
                        // All subclasses share this one tag.
                        ft.add(this, "BaseDialogFragment")
                        ft.commitAllowingStateLoss()
                        isShown = true
                    }
                } catch (e: Exception) {
                    isShown = false
                }
            }
        }
    }

    /**
     * Makes the field accessible so its value can be read through Field.get on this instance.
     */
    @Throws(NoSuchFieldException::class)
    open fun prepareField(c: Class<*>, fieldName: String): Field {
        try {
            val field = c.getDeclaredField(fieldName)
            field.isAccessible = true
            return field
        } finally {
            c.superclass
        }
    }

    interface DialogListener {
        fun onCancel()

        /**
         * 只是点击了确认 不需要输入的对话框
         */
        fun onConfirm()
        fun onInputConfirm(vararg values: String)
        fun onLoadImgSuccess() //图片加载完成
    }

    abstract val layoutId: Int
    abstract fun viewCreated(view: View?, savedInstanceState: Bundle?)
    abstract fun setWidthScale(): Float
    abstract fun dimAmountIsZero(): Boolean

    abstract fun animIn(): Int
    abstract fun animOut(): Int
    abstract val x: Int
    abstract val y: Int
    abstract val gravity: Int

    abstract fun dismissDialog()

    val activityClassName = arrayOf("Activity", "FragmentActivity")
}
