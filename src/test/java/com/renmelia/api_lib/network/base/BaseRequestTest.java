/*
 * Checks the JSON body that BaseRequest prints. put stores a pair, and a second put under the same
 * key replaces the earlier value. putList stores a single value or a list as a JSON array. A
 * request with nothing put prints as {}.
 */
package com.renmelia.api_lib.network.base;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

public class BaseRequestTest {

    @Test
    public void bodyHoldsEachPairAListAsAnArrayAndALaterPutReplacesTheEarlierValue() throws Exception {
        BaseRequest request = new BaseRequest();
        request.put("mobile", "13800000000");
        request.put("page", 1);
        request.put("page", 2);
        request.putList("ids", 5);
        request.putList("images", Arrays.asList("u1", "u2"));
        JSONObject body = new JSONObject(request.toString());
        assertEquals("13800000000", body.getString("mobile"));
        assertEquals(2, body.getInt("page"));
        assertEquals(5, body.getJSONArray("ids").getInt(0));
        assertEquals("u2", body.getJSONArray("images").getString(1));
        // Four keys, not five: the repeated page put added no second entry.
        assertEquals(4, body.length());
        assertEquals("{}", new BaseRequest().toString());
    }
}
