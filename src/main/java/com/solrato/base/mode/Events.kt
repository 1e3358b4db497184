package com.solrato.base.mode

import org.json.JSONObject

/** Analytics events: each carries the fields its caller puts in, and is sent as it is. */
class GamePass(vararg fields: Pair<String, Any?>) : JSONObject(mapOf(*fields))

class JPConsumption(vararg fields: Pair<String, Any?>) : JSONObject(mapOf(*fields))

class UserCashOut(vararg fields: Pair<String, Any?>) : JSONObject(mapOf(*fields))

class YRejlxkc(vararg fields: Pair<String, Any?>) : JSONObject(mapOf(*fields))
