/*
 * Every getter reads the SpUtil store of the ApiApplication on each call, so nothing is cached and
 * a value written elsewhere shows at once. The currencies come in pairs: a main one
 * (virtual_balance, awt.coin.*, fund type "1") and a secondary one (bounty_balance,
 * awt.integral.*, fund type "2"). Each display text divides a raw balance by its rate and hands
 * the result to NumberUtils.thousands. Several members under different names return the very same
 * value.
 */
package app.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.entity.MemberLevelEntity;
import com.renmelia.api_lib.network.entity.UserInfonEntity;
import com.renmelia.api_lib.network.utils.NumberUtils;
import com.renmelia.api_lib.network.utils.SpUtil;

import java.util.List;

/**
 * The signed-in user as the screens read it: token, login flag and user record, member levels, and
 * the two currencies (the coin and the integral) with their names, rates and balances, all read
 * from the stored settings. Balances are kept in the server's raw units; a rate is the number of
 * raw units in one shown unit.
 */
public class UserSession {
    /**
     * This is the single shared instance, and it holds no fields of its own, so all state lives in
     * the stored settings.
     */
    private static final UserSession instance = new UserSession();
    private static final String KEY_MEMBER_LEVELS = "member_levels";

    public static UserSession getInstance() {
        return instance;
    }

    private SpUtil sp() {
        return SpUtil.getSpInstance(ApiApplication.getInstance());
    }

    /**
     * Any stored Number, whatever its boxed type, is widened with longValue, and anything that is
     * not a Number reads as 0.
     */
    private long getLong(String key) {
        Object value = sp().getData(key, 0L);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    /**
     * An unset rate reads as 1, so balances are shown unscaled. Stored text "100" gives 100.0, and
     * 2500 raw units then show as 25. Text that is not a number makes parseDouble throw
     * NumberFormatException.
     */
    private double getRate(String key) {
        String rate = sp().getString(key, "");
        return TextUtils.isEmpty(rate) ? 1 : Double.parseDouble(rate);
    }

    public String getToken() {
        return sp().getToken();
    }

    public boolean isLogin() {
        return sp().isLogin();
    }

    public boolean isOneLoginActive() {
        // Only the exact text "true" turns this on, and an unset key falls back to "false".
        return "true".equals(sp().getString(ConstantsApi.AWT_MODULE_QUICK_LOGIN_ENABLED, "false"));
    }

    /**
     * This clears the token, the login flag and the user record, while the member levels and
     * currency settings stay stored.
     */
    public void logout() {
        sp().setToken(null);
        sp().setLogin(false);
        sp().setUserInfoEntity(null);
    }

    public UserInfonEntity getUserInfo() {
        return sp().getUserInfoEntity();
    }

    public boolean isUserInfoLoaded() {
        return getUserInfo() != null;
    }

    public String getIconUrl() {
        // The result is null whenever no user record is stored.
        return isUserInfoLoaded() ? getUserInfo().getAvatar() : null;
    }

    public void setMemberLevels(String json) {
        sp().putData(KEY_MEMBER_LEVELS, json);
    }

    public String getMemberLevelsJson() {
        return sp().getString(KEY_MEMBER_LEVELS, "");
    }

    /** The icon of the signed-in user's member level. */
    public String getVipIcon() {
        UserInfonEntity user = getUserInfo();
        // Nothing is parsed unless there is a user, that user has level info, and level JSON has
        // been stored.
        if (user == null || user.getLevel_info() == null || TextUtils.isEmpty(getMemberLevelsJson())) return null;
        // The stored JSON is parsed again on every call, and malformed text makes Gson throw.
        List<MemberLevelEntity> levels = new Gson().fromJson(getMemberLevelsJson(), new TypeToken<List<MemberLevelEntity>>() {}.getType());
        for (MemberLevelEntity level : levels) {
            // Ids are compared as text, with the level's id passed through String.valueOf. The
            // first match wins, and no match gives null.
            if (String.valueOf(level.get_id()).equals(user.getLevel_info().get_id())) return level.getIcon();
        }
        return null;
    }

    // The coin: virtual_balance, named and rated by awt.coin.*.
    public String getCoinName() {
        return sp().getString("awt.coin.name", "");
    }

    public String getFirstCoinName() {
        return getCoinName();
    }

    public String getCoinIcon() {
        return sp().getString("awt.coin.ico", "");
    }

    public double getCoinRate() {
        return getRate("awt.coin.rate");
    }

    public double getFirstCoinRate() {
        return getCoinRate();
    }

    public String getPrimaryUnitRate() {
        // The cast drops the fraction, so a rate of 100.5 gives "100" and an unset rate gives "1".
        return String.valueOf((long) getCoinRate());
    }

    public long getCoinUnit() {
        return (long) getCoinRate();
    }

    public String getPrimaryFundType() {
        return "1";
    }

    public long getMainBalance() {
        return getLong("virtual_balance");
    }

    public String getCoinBalance() {
        // The raw balance is divided by the rate: 12345 with rate 100 gives 123.45 before
        // formatting.
        return NumberUtils.thousands(getMainBalance() / getCoinRate(), true);
    }

    public String getPrimaryFrozen() {
        return NumberUtils.thousands(getLong("virtual_balance_frozen") / getCoinRate(), true);
    }

    /** Coin and integral together, in coins. */
    public String getTotalBalanceText() {
        return NumberUtils.thousands((getMainBalance() + getExtraBalance()) / getCoinRate(), true);
    }

    // The integral: bounty_balance, named and rated by awt.integral.*.
    public String getIntegralName() {
        return sp().getString("awt.integral.name", "");
    }

    public String getSecondCoinName() {
        return getIntegralName();
    }

    public double getSecondCoinRate() {
        return getRate("awt.integral.rate");
    }

    public String getSecondaryUnitRate() {
        return String.valueOf((long) getSecondCoinRate());
    }

    public String getSecondaryFundType() {
        return "2";
    }

    public long getExtraBalance() {
        return getLong("bounty_balance");
    }

    public String getIntegralBalance() {
        // This divides by the integral rate, not the coin rate.
        return NumberUtils.thousands(getExtraBalance() / getSecondCoinRate(), true);
    }

    public String getSecondaryFrozen() {
        return NumberUtils.thousands(getLong("bounty_balance_frozen") / getSecondCoinRate(), true);
    }

    /** Integral exchanged into coins: coin value to integral value, and the integral held. */
    public String getCoinValue() {
        return getPrimaryUnitRate();
    }

    public String getRmbValue() {
        return getSecondaryUnitRate();
    }

    public double getMaxExchangeAmount() {
        // The result is in shown units with no rounding or formatting: 5000 raw units at rate 10
        // give 500.0.
        return getExtraBalance() / getSecondCoinRate();
    }
}
