/*
 * Holds one option with a name, an id, integer status and result, and odds. The odds are kept as
 * an untyped Object so that either a number or a numeric string can be stored and read back.
 */
package com.renmelia.api_lib.network.entity;

import java.io.Serializable;

public class OpBean implements Serializable {

    private int bet_status;
    private String name;
    private Object odds;
    private int result;
    private String _id;


    public int getBet_status() {
        return bet_status;
    }

    public void setBet_status(int bet_status) {
        this.bet_status = bet_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Parses the odds' text form, so the string "1.85" and a Double 1.85 both give 1.85. Null odds
     * throw NullPointerException, here and in getOddsText, and non-numeric text throws
     * NumberFormatException.
     */
    public double getOdds() {
        return Double.parseDouble(odds.toString());
    }

    public String getOddsText() {
        return odds.toString();
    }

    public void setOdds(double odds) {
        this.odds = odds;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
