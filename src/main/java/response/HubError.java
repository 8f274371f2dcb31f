package response;

import com.google.gson.annotations.SerializedName;

/**
 * The error a hub reports in a failed reply to a scene or automation command; code 2 means the
 * hub has no room left for another scene or trigger.
 */
public class HubError {
    @SerializedName("code")
    private int code;

    public int getCode() {
        return code;
    }
}
