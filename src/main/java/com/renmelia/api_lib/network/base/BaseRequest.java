package com.renmelia.api_lib.network.base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a request body as a JSON object; toString() gives the text that is sent.
 */
public class BaseRequest {
    /**
     * One object per request, so calling put with the same key again replaces the earlier value.
     */
    private final JSONObject jsonObject = new JSONObject();

    public BaseRequest() {
    }

    /**
     * key value参数
     */
    public void put(String key, Object value) {
        // A JSONException, such as a null key or a non-finite double, is only printed, so that
        // pair is silently left out of the body.
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 数组参数 put(key,value)
     *
     * @param value 参数
     */
    public void putList(String key, Object value) {
        // The value is always wrapped as a one-element array, e.g. putList("ids", 5) gives
        // {"ids":[5]}; passing a list gives an array nested inside an array.
        final JSONArray array = new JSONArray();
        array.put(value);
        // A later put or putList with this key replaces the whole array rather than adding to it.
        try {
            jsonObject.put(key, array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serialises the current contents, so an empty request gives "{}".
     */
    @Override
    public String toString() {
        return jsonObject.toString();
    }
}
