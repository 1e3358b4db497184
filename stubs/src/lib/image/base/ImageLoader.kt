// Stands in for the unpublished Glide facade lib.image.base.ImageLoader, called in capitalised form:
// With(ctx).Load(model).Into(imageView), handed on to Glide.
package lib.image.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

class ImageLoader private constructor(private val manager: RequestManager) {

    fun Load(bytes: ByteArray?): Request = Request(manager.load(bytes))

    class Request internal constructor(private val builder: RequestBuilder<Drawable>) {
        fun Into(view: ImageView) = builder.into(view)
    }

    companion object {
        @JvmStatic
        fun With(context: Context): ImageLoader = ImageLoader(Glide.with(context))
    }
}
