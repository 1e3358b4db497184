// Stands in for an obfuscated reference to Glide (com.bumptech.glide.Glide): ꢪ(activity)/ꤗ(context) =
// Glide.with, then ꤗ(path)/ꢞ(file) = load, ꥻ = diskCacheStrategy, ꤘ = skipMemoryCache,
// ꮮ = placeholder, ꩡ = into. Hands on to Glide.
package ua814.ua919.ua960

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File

class ua99c_2 private constructor(private val manager: RequestManager) {

    fun ꤗ(path: String?): Request = Request(manager.load(path))

    fun ꢞ(file: File?): Request = Request(manager.load(file))

    class Request internal constructor(private var builder: RequestBuilder<Drawable>) {
        fun ꥻ(strategy: DiskCacheStrategy) = also { builder = builder.diskCacheStrategy(strategy) }

        fun ꤘ(skip: Boolean) = also { builder = builder.skipMemoryCache(skip) }

        fun ꮮ(resourceId: Int) = also { builder = builder.placeholder(resourceId) }

        fun ꩡ(view: ImageView) = builder.into(view)
    }

    companion object {
        @JvmStatic
        fun ꢪ(activity: Activity): ua99c_2 = ua99c_2(Glide.with(activity))

        @JvmStatic
        fun ꤗ(context: Context): ua99c_2 = ua99c_2(Glide.with(context))
    }
}
