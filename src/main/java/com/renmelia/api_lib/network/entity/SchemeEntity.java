/*
 * Mutable holder for one scheme record that points to an event and an expert, built from nested
 * static classes: EventBean, which holds AwayTeamBean and HomeTeamBean, and ExpertBean. The outer
 * object keeps one EventBean and one ExpertBean reference, and either is null until its setter
 * runs, so chains such as getEvent().getHome_team() must check each step. Fields named is_hit,
 * is_purchased, is_top and isFollow are int, not boolean, and nothing here limits them to
 * particular values.
 */
package com.renmelia.api_lib.network.entity;

public class SchemeEntity {

  private int buy_count;
  /**
   * create_time is an int, while create_time_str holds separate text. The setters do not derive
   * one from the other, so both must be set for them to agree.
   */
  private int create_time;
  private String create_time_str;

  /**
   * Stored as given: getEvent returns this same object, so changes made through it are seen by
   * every reader of this SchemeEntity.
   */
  private EventBean event;
  private String event_assort;
  /**
   * event_id is stored apart from event, and nothing ties it to event.get_id().
   */
  private String event_id;

  private ExpertBean expert;
  private int hit_status;
  /**
   * isFollow here and ExpertBean.is_follow are two separate int fields, and setting one does not
   * update the other.
   */
  private int isFollow;
  private int is_hit;
  private int is_purchased;
  private int is_top;
  private String odds_id;
  private int price;
  private String reason;
  /**
   * scheme_id and _id are two separate String ids, each with its own accessor pair.
   */
  private String scheme_id;
  private String scheme_title;
  /**
   * scheme_views is the only long counter in this class; buy_count and price are int.
   */
  private long scheme_views;
  /**
   * EventBean also has an sp_name field; the two are separate values.
   */
  private String sp_name;
  private int status;
  private String title;
  private int update_time;
  private String _id;

  public int getBuy_count() {
    return buy_count;
  }

  public int getCreate_time() {
    return create_time;
  }

  public String getCreate_time_str() {
    return create_time_str;
  }

  public EventBean getEvent() {
    return event;
  }

  public String getEvent_assort() {
    return event_assort;
  }

  public String getEvent_id() {
    return event_id;
  }

  public ExpertBean getExpert() {
    return expert;
  }

  public int getHit_status() {
    return hit_status;
  }

  public int getIsFollow() {
    return isFollow;
  }

  public int getIs_hit() {
    return is_hit;
  }

  public int getIs_purchased() {
    return is_purchased;
  }

  public int getIs_top() {
    return is_top;
  }

  public String getOdds_id() {
    return odds_id;
  }

  public int getPrice() {
    return price;
  }

  public String getReason() {
    return reason;
  }

  public String getScheme_id() {
    return scheme_id;
  }

  public String getScheme_title() {
    return scheme_title;
  }

  public long getScheme_views() {
    return scheme_views;
  }

  public String getSp_name() {
    return sp_name;
  }

  public int getStatus() {
    return status;
  }

  public String getTitle() {
    return title;
  }

  public int getUpdate_time() {
    return update_time;
  }

  public String get_id() {
    return _id;
  }

  public void setBuy_count(int buy_count) {
    this.buy_count = buy_count;
  }

  public void setCreate_time(int create_time) {
    this.create_time = create_time;
  }

  public void setCreate_time_str(String create_time_str) {
    this.create_time_str = create_time_str;
  }

  public void setEvent(EventBean event) {
    this.event = event;
  }

  public void setEvent_assort(String event_assort) {
    this.event_assort = event_assort;
  }

  public void setEvent_id(String event_id) {
    this.event_id = event_id;
  }

  public void setExpert(ExpertBean expert) {
    this.expert = expert;
  }

  public void setHit_status(int hit_status) {
    this.hit_status = hit_status;
  }

  public void setIsFollow(int isFollow) {
    this.isFollow = isFollow;
  }

  public void setIs_hit(int is_hit) {
    this.is_hit = is_hit;
  }

  public void setIs_purchased(int is_purchased) {
    this.is_purchased = is_purchased;
  }

  public void setIs_top(int is_top) {
    this.is_top = is_top;
  }

  public void setOdds_id(String odds_id) {
    this.odds_id = odds_id;
  }

  public void setPrice(int price) {
    this.price = price;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setScheme_id(String scheme_id) {
    this.scheme_id = scheme_id;
  }

  public void setScheme_title(String scheme_title) {
    this.scheme_title = scheme_title;
  }

  public void setScheme_views(long scheme_views) {
    this.scheme_views = scheme_views;
  }

  public void setSp_name(String sp_name) {
    this.sp_name = sp_name;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUpdate_time(int update_time) {
    this.update_time = update_time;
  }

  public void set_id(String _id) {
    this._id = _id;
  }

  /**
   * Holds the event data: an id, an int begin_time, league and sp names, and the two team objects,
   * each null until set.
   */
  public static class EventBean {
    private String _id;

    private AwayTeamBean away_team;
    private int begin_time;

    private HomeTeamBean home_team;
    private String league_name;
    private String sp_name;

    public AwayTeamBean getAway_team() {
      return away_team;
    }

    public int getBegin_time() {
      return begin_time;
    }

    public HomeTeamBean getHome_team() {
      return home_team;
    }

    public String getLeague_name() {
      return league_name;
    }

    public String getSp_name() {
      return sp_name;
    }

    public String get_id() {
      return _id;
    }

    public void setAway_team(AwayTeamBean away_team) {
      this.away_team = away_team;
    }

    public void setBegin_time(int begin_time) {
      this.begin_time = begin_time;
    }

    public void setHome_team(HomeTeamBean home_team) {
      this.home_team = home_team;
    }

    public void setLeague_name(String league_name) {
      this.league_name = league_name;
    }

    public void setSp_name(String sp_name) {
      this.sp_name = sp_name;
    }

    public void set_id(String _id) {
      this._id = _id;
    }

    /**
     * AwayTeamBean and HomeTeamBean have identical fields (_id, icon, name) but are distinct
     * types. An object of one cannot be passed to the other's setter; its fields must be copied
     * instead.
     */
    public static class AwayTeamBean {
      private String _id;
      private String icon;
      private String name;

      public String getIcon() {
        return icon;
      }

      public String getName() {
        return name;
      }

      public String get_id() {
        return _id;
      }

      public void setIcon(String icon) {
        this.icon = icon;
      }

      public void setName(String name) {
        this.name = name;
      }

      public void set_id(String _id) {
        this._id = _id;
      }
    }

    public static class HomeTeamBean {
      private String _id;
      private String icon;
      private String name;

      public String getIcon() {
        return icon;
      }

      public String getName() {
        return name;
      }

      public String get_id() {
        return _id;
      }

      public void setIcon(String icon) {
        this.icon = icon;
      }

      public void setName(String name) {
        this.name = name;
      }

      public void set_id(String _id) {
        this._id = _id;
      }
    }
  }

  /**
   * Holds the expert data: id, avatar, name and profession as Strings, plus int counters and
   * rates.
   */
  public static class ExpertBean {
    private String _id;
    private String avatar;
    private int highest_red;
    /**
     * The rates are int, so a fractional value must be rounded or scaled before setHit_rate,
     * setReturn_rate or setTotal_return_rate can store it.
     */
    private int hit_rate;
    private int is_follow;
    /**
     * lately_count and lately_hit_count are independent ints, and nothing here keeps the hit count
     * at or below the total.
     */
    private int lately_count;
    private int lately_hit_count;
    private int lately_red;
    private String name;
    private String profession;
    private int return_rate;
    private int total_return_rate;

    public String getAvatar() {
      return avatar;
    }

    public int getHighest_red() {
      return highest_red;
    }

    public int getHit_rate() {
      return hit_rate;
    }

    public int getIs_follow() {
      return is_follow;
    }

    public int getLately_count() {
      return lately_count;
    }

    public int getLately_hit_count() {
      return lately_hit_count;
    }

    public int getLately_red() {
      return lately_red;
    }

    public String getName() {
      return name;
    }

    public String getProfession() {
      return profession;
    }

    public int getReturn_rate() {
      return return_rate;
    }

    public int getTotal_return_rate() {
      return total_return_rate;
    }

    public String get_id() {
      return _id;
    }

    public void setAvatar(String avatar) {
      this.avatar = avatar;
    }

    public void setHighest_red(int highest_red) {
      this.highest_red = highest_red;
    }

    public void setHit_rate(int hit_rate) {
      this.hit_rate = hit_rate;
    }

    public void setIs_follow(int is_follow) {
      this.is_follow = is_follow;
    }

    public void setLately_count(int lately_count) {
      this.lately_count = lately_count;
    }

    public void setLately_hit_count(int lately_hit_count) {
      this.lately_hit_count = lately_hit_count;
    }

    public void setLately_red(int lately_red) {
      this.lately_red = lately_red;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setProfession(String profession) {
      this.profession = profession;
    }

    public void setReturn_rate(int return_rate) {
      this.return_rate = return_rate;
    }

    public void setTotal_return_rate(int total_return_rate) {
      this.total_return_rate = total_return_rate;
    }

    public void set_id(String _id) {
      this._id = _id;
    }
  }
}
