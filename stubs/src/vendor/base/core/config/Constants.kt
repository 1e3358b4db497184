// Stands in for the unpublished vendor.base.core.config.Constants: ssp, the name under which the ad
// network's configuration is set.
package vendor.base.core.config

object Constants {
    const val ssp = "ssp"
}
