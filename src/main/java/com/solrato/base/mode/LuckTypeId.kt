package com.solrato.base.mode

/**
 * Ad kinds, each with the type number the ad backend gives a position (LuckSource: 1 splash,
 * 2/4 interstitial video, 3 native, 5 reward video).
 */
enum class LuckTypeId(val typeId: Int) {
    SPLASH(1),
    INSERT(2),
    NATIVE(3),
    REWARD(5)
}
