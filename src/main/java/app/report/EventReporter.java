/*
 * Turns an ad action of type CLICK or EXPOSE into one call to ReportBase.report, taking the
 * product, request, session and interaction ids from an optional JSON result. reportEvent always
 * sends code 0, while reportResult adds the params, error code and message to the extra map and
 * sends the given code. Any other action type sends nothing.
 */
package app.report;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.sdk.ad.stats.report.NavigateType;
import app.common.ad.ParamsExtractor;
import app.common.ad.action.ActionType;

public class EventReporter extends ReportBase {
    public static void reportEvent(ActionType type, String params, JSONObject result) {
        String productId = null;
        String requestId = null;
        String sessionId = null;
        String interactType = null;
        // When result is null the four ids stay null; otherwise optString gives an empty string
        // for a missing key, so a report may carry either.
        if (result != null) {
            productId = result.optString("pid");
            requestId = result.optString("req_id");
            sessionId = result.optString("session_id");
            interactType = result.optString("interact_type");
        }

        Map<String, String> extra = ParamsExtractor.toMap(result);
        // Falls back to an empty map so the copies below, and the puts in reportResult, never work
        // on null.
        if (extra == null) {
            extra = new HashMap<>();
        }
        String typeName = null;
        String stageName = null;
        if (type == ActionType.CLICK) {
            NavigateType typeInfo = NavigateType.CLICK_REQUEST;
            typeName = typeInfo.arg1;
            stageName = typeInfo.eventId;
            // The navigate type's arg1 fills both the first and sixth arguments, and the map is
            // passed as a new copy, so the callee does not share extra.
            ReportBase.report(typeName, stageName, productId, requestId,0, typeName, interactType, "", new HashMap<>(extra), sessionId);
        } else if (type == ActionType.EXPOSE) {
            NavigateType typeInfo = NavigateType.IMP_REQUEST;
            typeName = typeInfo.arg1;
            stageName = typeInfo.eventId;
            ReportBase.report(typeName, stageName, productId, requestId,0,  typeName, interactType, "", new HashMap<>(extra), sessionId);
        }
    }

    public static void reportResult(ActionType type, String params, int errorCode, String errorMsg, JSONObject result) {
        String productId = null;
        String requestId = null;
        String sessionId = null;
        String interactType = null;
        if (result != null) {
            productId = result.optString("pid");
            requestId = result.optString("req_id");
            sessionId = result.optString("session_id");
            interactType = result.optString("interact_type");
        }
        Map<String, String> extra = ParamsExtractor.toMap(result);
        if (extra == null) {
            extra = new HashMap<>();
        }
        // These keys are written after the extracted entries, so they replace any same-named keys
        // from result; String.valueOf turns code 404 into "404".
        extra.put("params", params);
        extra.put("code", String.valueOf(errorCode));
        extra.put("msg", errorMsg);

        String typeName = null;
        String stageName = null;
        // CLICK maps to CLICK_REQUEST and EXPOSE to IMP_REQUEST, as in reportEvent.
        if (type == ActionType.CLICK) {
            NavigateType typeInfo = NavigateType.CLICK_REQUEST;
            typeName = typeInfo.arg1;
            stageName = typeInfo.eventId;
            ReportBase.report(typeName, stageName, productId, requestId, errorCode, typeName, interactType, "", new HashMap<>(extra), sessionId);
        } else if (type == ActionType.EXPOSE) {
            NavigateType typeInfo = NavigateType.IMP_REQUEST;
            typeName = typeInfo.arg1;
            stageName = typeInfo.eventId;
            ReportBase.report(typeName, stageName, productId, requestId, errorCode,  typeName, interactType, "", new HashMap<>(extra), sessionId);
        }
    }
}
