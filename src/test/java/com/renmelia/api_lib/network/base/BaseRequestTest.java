package com.renmelia.api_lib.network.base;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

public class BaseRequestTest {

    @Test
    public void bodyHoldsEachPairAndALaterPutReplacesTheEarlierValue() throws Exception {
        BaseRequest request = new BaseRequest();
        request.put("mobile", "13800000000");
        request.put("page", 1);
        request.put("page", 2);
        request.putList("ids", 5);
        JSONObject body = new JSONObject(request.toString());
        assertEquals("13800000000", body.getString("mobile"));
        assertEquals(2, body.getInt("page"));
        assertEquals(5, body.getJSONArray("ids").getInt(0));
        assertEquals(3, body.length());
        assertEquals("{}", new BaseRequest().toString());
    }
}
