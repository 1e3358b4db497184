// Stands in for the options of the unpublished thirdparty.image.loader facade: RequestOptions.fitCenter,
// Glide's fit-center request options.
package thirdparty.image.loader.request.options

import com.bumptech.glide.request.RequestOptions as GlideOptions

object RequestOptions {
    @JvmField
    val fitCenter: GlideOptions = GlideOptions.fitCenterTransform()
}
