package demo;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide holder for the server-supplied platform params and the whitelist flag. The instance
 * is created lazily on the first getInstance call.
 */
public class PlatformManager {
    private static PlatformManager _gInstance = null;
    private JSONArray platformParams;
    boolean onWhilelist;
    PlatformType currentPlatformType;

    static public PlatformManager getInstance() {
        if (_gInstance == null) {
            _gInstance = new PlatformManager();
        }
        return _gInstance;
    }

    public JSONArray getPlatformParams() {
        return platformParams;
    }

    public void setPlatformParams(JSONArray platformParams) {
        this.platformParams = platformParams;
    }

    /**
     * Returns the first entry whose "platformType" equals the enum ordinal, or null. If an entry
     * has no readable int "platformType", the scan stops there and returns null.
     */
    public JSONObject getPlatformParam(PlatformType platformType) {
        int i, len;
        Log.e("LayaBox", "getPlatformParam:" + platformType);
        for (i = 0, len = platformParams.length(); i < len; i++) {
            try {
                JSONObject platformParam = (JSONObject) platformParams.get(i);
                if (platformParam.getInt("platformType") == platformType.ordinal()) {
                    return platformParam;
                }
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * True only when the Platform4399_233 entry has a non-zero "whitelistType" and the server flag
     * onWhilelist is also set; false when there is no such entry. If that field cannot be read,
     * the method returns true.
     */
    public boolean getWhitelistType() {
        JSONObject jsonObject = getPlatformParam(PlatformType.Platform4399_233);
        if (jsonObject == null) {
            return false;
        }
        try {
            Boolean whitelistType = jsonObject.getInt("whitelistType") != 0;
            Log.e("whitelistType", whitelistType.toString());
            Log.e("onWhilelist", String.valueOf(onWhilelist));
            return whitelistType && onWhilelist;
        } catch (JSONException e) {
            Log.e("eeeeeeeeeeeeeeeeee", String.valueOf(e.getMessage()));
            return true;
        }
    }

    public String getAppKey(PlatformType platformType) {
        JSONObject jsonObject = getPlatformParam(platformType);
        if (jsonObject == null) {
            return "";
        }
        try {
            Log.e("LayaBox", "getPlatformParam:" + platformType);
            return jsonObject.getString("appKey");
        } catch (JSONException e) {
            // All id and key getters return "" when the entry or the field is absent.
            return "";
        }
    }

    public String getCurrentRewardId() {
        JSONObject jsonObject = getPlatformParam(currentPlatformType);
        if (jsonObject == null) {
            return "";
        }
        try {
            return jsonObject.getString("rewardId");
        } catch (JSONException e) {
            return "";
        }
    }

    public String getCurrentFullScreenId() {
        JSONObject jsonObject = getPlatformParam(currentPlatformType);
        if (jsonObject == null) {
            return "";
        }
        try {
            return jsonObject.getString("fullScreenId");
        } catch (JSONException e) {
            return "";
        }
    }

    public String getCurrentBannerId() {
        JSONObject jsonObject = getPlatformParam(currentPlatformType);
        if (jsonObject == null) {
            return "";
        }
        try {
            return jsonObject.getString("bannerId");
        } catch (JSONException e) {
            return "";
        }
    }

    public String getCurrentSplashId() {
        JSONObject jsonObject = getPlatformParam(currentPlatformType);
        if (jsonObject == null) {
            return "";
        }
        try {
            String splashId = jsonObject.getString("splashId");
            Log.e("LayaBox", "splashId: " + splashId);
            return splashId;
        } catch (JSONException e) {
            return "";
        }
    }

    public String getCurrentInterstitialId() {
        JSONObject jsonObject = getPlatformParam(currentPlatformType);
        if (jsonObject == null) {
            return "";
        }
        try {
            return jsonObject.getString("interstitialId");
        } catch (JSONException e) {
            return "";
        }
    }

    public String getCurrentExpressId() {
        JSONObject jsonObject = getPlatformParam(currentPlatformType);
        if (jsonObject == null) {
            return "";
        }
        try {
            return jsonObject.getString("expressId");
        } catch (JSONException e) {
            return "";
        }
    }

    public String getUMAppKey(PlatformType platformType) {
        JSONObject jsonObject = getPlatformParam(platformType);
        if (jsonObject == null) {
            return "";
        }
        try {
            return  jsonObject.getString("umeng");
        } catch (JSONException e) {
            return "";
        }
    }

    public void setCurrentPlatformType(PlatformType platformType) {
        this.currentPlatformType = platformType;
    }
}
