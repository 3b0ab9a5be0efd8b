// Stand-in for ChinaUMS's UnifyPayRequest: a payment by channel ("01" WeChat, "02" Alipay, "03" UMS) with its request data.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
