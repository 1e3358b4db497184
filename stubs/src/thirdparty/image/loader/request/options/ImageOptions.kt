// Stands in for the options of the unpublished thirdparty.image.loader facade: ImageOptions.DEFAULT,
// plain Glide request options.
package thirdparty.image.loader.request.options

import com.bumptech.glide.request.RequestOptions as GlideOptions

object ImageOptions {
    @JvmField
    val DEFAULT: GlideOptions = GlideOptions()
}
