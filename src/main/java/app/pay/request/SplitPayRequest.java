/*
 * This has the same shape as PayRequest, with divisionFlag, platformAmount and subOrders added for
 * the split. Because subOrders is a String field, its text is written as one quoted JSON string
 * value, not as a nested array.
 */
package app.pay.request;

import com.google.gson.Gson;

/**
 * Body of the ChinaUMS split-order prepay request (app orders and WeChat pre-orders); toString
 * gives its JSON.
 */
public class SplitPayRequest {
    public String tid;
    public String msgSrc;
    public String requestTimestamp;
    public String merOrderId;
    public String mid;
    public String msgType;
    public String msgId;
    public String totalAmount;
    public String instMid;
    public String tradeType;
    public String subAppId;
    public String sign;
    public String secureTransaction;
    public String srcReserve;
    public String divisionFlag;
    public String platformAmount;
    public String subOrders;
    public String notifyUrl;
    public String attachedData;

    @Override
    public String toString() {
        // Fields left null are omitted from the JSON, as in PayRequest.
        return new Gson().toJson(this);
    }
}
