package com.seldemex.luck.mode

import android.content.Context

/** The ad network's app id and key, for its set-up. */
class LuckHelpParam(val context: Context, val appId: String, val appKey: String)
