/*
 * Holds one user's profile as plain fields, one getter and setter per field, with the user's level
 * and points kept in a nested LevelInfoBean. No method does any checking or conversion, so the
 * values are exactly what was last set. Field names keep the snake_case keys listed in the block
 * comment, including the nested level_info object. Renaming a field therefore also breaks that
 * match with the keys.
 */
package com.renmelia.api_lib.network.entity;

public class UserInfonEntity {


    /**
     * _id : 用户ID
     * avatar : 头像
     * source : 用户来源
     * realname : 真实姓名
     * nickname : 昵称
     * level_info : {"level":0,"points":0}
     */

    private String _id;
    private String avatar;
    private String agent_id;
    private String agency_id;
    private String inviter_id;
    private String channel_id;
    private String owner_id;
    /**
     * Numeric flags and codes like this one are primitive ints, so a value that was never set
     * reads as 0. A missing value and an explicit 0 cannot be told apart.
     */
    private int source;
    private String realname;
    private int sex;
    private String wx_user_id;
    private String nickname;
    private String mobile;
    private String email;
    private String birthday;
    /**
     * This is an object reference with no default, so it stays null until setLevel_info is called.
     * Callers of getLevel_info must null-check before reading level or points.
     */
    private LevelInfoBean level_info;
    /**
     * The audit flags are ints, not booleans. The matching audit_nickname and audit_avatar are
     * kept apart from nickname and avatar, so the current value and the value under audit can
     * differ.
     */
    private int is_nickname_audit;
    private int is_avatar_audit;
    private String audit_nickname;
    private String audit_avatar;
    private int is_bind_card;
    private int is_verified;
    private String ali_user_id;//阿里云Id
    private int out_funds_status;
    private int in_funds_status;
    private int is_internal_staff;
    private int allow_consume;
    /**
     * An int holds at most 2147483647. That is enough for a count of seconds but not of
     * milliseconds, which would overflow this field.
     */
    private int create_time;
    private int risk_level;

    public int getRisk_level() {
        return risk_level;
    }

    public void setRisk_level(int risk_level) {
        this.risk_level = risk_level;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    /**
     * The accessors for allow_consume, the fund statuses and is_internal_staff are grouped
     * together and do not follow field order. Each still reads or writes only its own field.
     */
    public int getAllow_consume() {
        return allow_consume;
    }

    public int getOut_funds_status() {
        return out_funds_status;
    }

    public int getIn_funds_status() {
        return in_funds_status;
    }

    public int getIs_internal_staff() {
        return is_internal_staff;
    }

    public void setOut_funds_status(int out_funds_status) {
        this.out_funds_status = out_funds_status;
    }

    public void setIn_funds_status(int in_funds_status) {
        this.in_funds_status = in_funds_status;
    }

    public void setIs_internal_staff(int is_internal_staff) {
        this.is_internal_staff = is_internal_staff;
    }

    public void setAllow_consume(int allow_consume) {
        this.allow_consume = allow_consume;
    }

    public String getAli_user_id() {
        return ali_user_id;
    }

    public void setAli_user_id(String ali_user_id) {
        this.ali_user_id = ali_user_id;
    }

    /**
     * The accessor keeps the leading underscore of the _id field in its name, giving get_id and
     * set_id.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getAgency_id() {
        return agency_id;
    }

    public void setAgency_id(String agency_id) {
        this.agency_id = agency_id;
    }

    public String getInviter_id() {
        return inviter_id;
    }

    public void setInviter_id(String inviter_id) {
        this.inviter_id = inviter_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getWx_user_id() {
        return wx_user_id;
    }

    public void setWx_user_id(String wx_user_id) {
        this.wx_user_id = wx_user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public LevelInfoBean getLevel_info() {
        return level_info;
    }

    public void setLevel_info(LevelInfoBean level_info) {
        this.level_info = level_info;
    }

    public int getIs_nickname_audit() {
        return is_nickname_audit;
    }

    public void setIs_nickname_audit(int is_nickname_audit) {
        this.is_nickname_audit = is_nickname_audit;
    }

    public int getIs_avatar_audit() {
        return is_avatar_audit;
    }

    public void setIs_avatar_audit(int is_avatar_audit) {
        this.is_avatar_audit = is_avatar_audit;
    }

    public String getAudit_nickname() {
        return audit_nickname;
    }

    public void setAudit_nickname(String audit_nickname) {
        this.audit_nickname = audit_nickname;
    }

    public String getAudit_avatar() {
        return audit_avatar;
    }

    public void setAudit_avatar(String audit_avatar) {
        this.audit_avatar = audit_avatar;
    }

    public int getIs_bind_card() {
        return is_bind_card;
    }

    public void setIs_bind_card(int is_bind_card) {
        this.is_bind_card = is_bind_card;
    }

    public int getIs_verified() {
        return is_verified;
    }

    public void setIs_verified(int is_verified) {
        this.is_verified = is_verified;
    }

    /**
     * The class is static, so it can be built and filled without an outer UserInfonEntity. It is
     * attached to a user only through setLevel_info.
     */
    public static class LevelInfoBean {
        /**
         * level : 0
         * points : 0
         */

        private int level;
        private int points;
        /**
         * This nested _id is separate from the outer user's _id, and it is not among the keys in
         * the sample above. Setting one never changes the other.
         */
        private String _id;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

    }
}
