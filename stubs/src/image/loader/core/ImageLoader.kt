// Stands in for the unpublished Glide facades ImageLoader of image.loader.core, media.image.loader,
// lib.image.core, thirdparty.image.loader, vendor.image.core and vendor.imageloader.core (callers now
// import this one): with(ctx).load(model)[.apply/.options/.skipMemoryCache/.skipCache/.placeholder/
// .transform].into(imageView), each handed on to Glide.
package image.loader.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.BaseRequestOptions
import java.io.File

class ImageLoader private constructor(private val manager: RequestManager) {

    fun load(model: Any?): Request = Request(
        when (model) {
            is String -> manager.load(model)
            is File -> manager.load(model)
            is Bitmap -> manager.load(model)
            is ByteArray -> manager.load(model)
            is Int -> manager.load(model)
            else -> manager.load(model)
        }
    )

    class Request internal constructor(private var builder: RequestBuilder<Drawable>) {
        fun apply(options: BaseRequestOptions<*>) = also { builder = builder.apply(options) }

        fun options(options: BaseRequestOptions<*>) = apply(options)

        fun skipMemoryCache(skip: Boolean) = also { builder = builder.skipMemoryCache(skip) }

        /** Skips the memory and the disk cache, so a file rewritten under the same name is read again. */
        fun skipCache(skip: Boolean) = also {
            builder = builder.skipMemoryCache(skip)
                .diskCacheStrategy(if (skip) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC)
        }

        fun placeholder(drawable: Drawable?) = also { builder = builder.placeholder(drawable) }

        fun transform(transformation: Transformation<Bitmap>) = also { builder = builder.transform(transformation) }

        fun into(view: ImageView) = builder.into(view)
    }

    companion object {
        @JvmStatic
        fun with(context: Context): ImageLoader = ImageLoader(Glide.with(context))
    }
}
