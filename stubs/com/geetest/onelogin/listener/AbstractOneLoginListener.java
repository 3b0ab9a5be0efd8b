// Stand-in for Geetest's AbstractOneLoginListener: told the outcome of a one-tap login step.
package com.geetest.onelogin.listener;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject result);
}
