package com.solrato.base.mode

/**
 * The ad configuration the backend sends (decoded JSON): the ad switch, the ad positions and the
 * channel switch.
 */
class YLuckRelevantEntry(
    val isShow: Boolean = false,
    val positions: Map<String, JPBean> = emptyMap(),
    val channelSwitch: ChannelSwitch = ChannelSwitch()
)

class ChannelSwitch(
    private val channelSwitchConfig: ChannelSwitchConfig = ChannelSwitchConfig(),
    val lastClickValidTime: List<ClickValidTime> = emptyList()
) {
    fun getChannelSwitchConfig() = channelSwitchConfig
}

/** The attribution platforms for which ads are on ("nature" for every install). */
class ChannelSwitchConfig(val platforms: List<String> = emptyList())

class ClickValidTime(val startTime: Long, val endTime: Long)
