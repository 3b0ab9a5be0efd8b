/*
 * A plain holder in which every field is a String. toString serialises the whole object with Gson,
 * so each field name is the JSON key that is sent, and renaming a field changes the request.
 */
package app.pay.request;

import com.google.gson.Gson;

/**
 * Body of the ChinaUMS order-creation request (trade.precreate); toString gives its JSON.
 */
public class PayRequest {
    public String tid;
    public String msgSrc;
    public String requestTimestamp;
    public String merOrderId;
    public String totalAmount;
    public String mid;
    public String msgType;
    public String instMid;
    public String mobile;
    public String msgId;
    public String orderSource;
    public String merchantUserId;
    public String sign;
    public String secureTransaction;
    public String srcReserve;
    public String notifyUrl;
    public String attachedData;

    @Override
    public String toString() {
        // A new Gson is built per call, and since Gson leaves out null fields by default, unset
        // fields never appear in the JSON.
        return new Gson().toJson(this);
    }
}
