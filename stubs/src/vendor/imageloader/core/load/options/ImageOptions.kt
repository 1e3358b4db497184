// Stands in for the options of the unpublished vendor.imageloader.core image loader: PRESET, plain
// Glide request options.
package vendor.imageloader.core.load.options

import com.bumptech.glide.request.RequestOptions

object ImageOptions {
    @JvmField
    val PRESET: RequestOptions = RequestOptions()
}
