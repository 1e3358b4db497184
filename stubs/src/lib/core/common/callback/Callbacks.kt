// Stand-ins for the ad-config backend SDK's public callbacks (lib.core.common.callback), the
// names JPSky's callers use for the ones of support.sdk.common.callback.
package lib.core.common.callback

interface AdPlanCallback : support.sdk.common.callback.AdPlanCallback

interface SwitchCallback : support.sdk.common.callback.LoadLuckCallback
