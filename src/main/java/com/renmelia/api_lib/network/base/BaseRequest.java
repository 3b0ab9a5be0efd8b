package com.renmelia.api_lib.network.base;

import java.util.Collection;
import java.util.Collections;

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
        // A list becomes an array of its elements, e.g. putList("images", [u1, u2]) gives
        // {"images":["u1","u2"]}; any other value is wrapped as a one-element array, e.g.
        // putList("ids", 5) gives {"ids":[5]}.
        final JSONArray array = new JSONArray(value instanceof Collection ? (Collection) value : Collections.singletonList(value));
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
