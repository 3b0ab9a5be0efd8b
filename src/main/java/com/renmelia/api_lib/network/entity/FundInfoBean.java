/*
 * Holds three balances and three matching frozen amounts as boxed Longs, each null until filled.
 * Only the balances have setters, and toString prints only the balances.
 */
package com.renmelia.api_lib.network.entity;

public class FundInfoBean {

    private Long capital_balance;
    private Long bounty_balance;
    /**
     * All six amounts are boxed Long, so null means unset, and unboxing a null throws.
     */
    private Long virtual_balance;// 虚拟币

    /**
     * The three frozen fields have getters but no setters, so nothing in this class assigns them.
     */
    private Long virtual_frozen;
    private Long bounty_frozen;
    private Long capital_frozen;

    public Long getBounty_balance() {
        return bounty_balance;
    }

    public void setBounty_balance(Long bounty_balance) {
        this.bounty_balance = bounty_balance;
    }

    public Long getCapital_balance() {
        return capital_balance;
    }

    public void setCapital_balance(Long capital_balance) {
        this.capital_balance = capital_balance;
    }

    public Long getVirtual_balance() {
        return virtual_balance;
    }

    public void setVirtual_balance(Long virtual_balance) {
        this.virtual_balance = virtual_balance;
    }

    public Long getVirtual_frozen() {
        return virtual_frozen;
    }

    public Long getBounty_frozen() {
        return bounty_frozen;
    }

    public Long getCapital_frozen() {
        return capital_frozen;
    }

    /**
     * Prints bounty, capital and virtual balances in that order and leaves out the three frozen
     * amounts, e.g. FundInfoBean{bounty_balance=null, capital_balance=5, virtual_balance=null}.
     */
    @Override
    public String toString() {
        return "FundInfoBean{" +
                "bounty_balance=" + bounty_balance +
                ", capital_balance=" + capital_balance +
                ", virtual_balance=" + virtual_balance +
                '}';
    }
}
