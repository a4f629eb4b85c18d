/*
 * Event message for the default EventBus: an int state code from the constants below plus an
 * optional payload. The static helpers wrap a code in a new instance and post it to
 * EventBus.getDefault(), so any subscriber registered for EventBusBean receives it. postSticky
 * also keeps the event for subscribers that register later.
 */
package com.misanix.liverfatstudy.model.bean;

import org.greenrobot.eventbus.EventBus;

public class EventBusBean {

  public static final int QUERY_DETECT_RESULT = 0x2;
  public static final int QUERY_NO_DETECT_RESULT = 0x3;
  /**
   * 同步华为健康数据成功
   */
  public static final int SYNC_HUAWEI_SUCCESS = 0x6;
  /**
   * 更新用户信息
   */
  public static final int UPDATE_USER_INFO = 0x5;
  /**
   * 更新当前华为账户
   */
  public static final int UPDATE_CURRENT_ACCOUNT = 0x7;
  /**
   * 同步华为运动健康数据成功
   */
  public static final int SYNC_HEALTH_SUCCESS = 0x9;
  /**
   * 网络恢复连接
   */
  public static final int NETWORK_ON = 0x8;
  /**
   * 更新首页数据
   */
  public static final int UPDATE_HOME_DATA = 0xa;
  public static final int HAS_UPLOAD_LEGACY = 0xb;
  /**
   * 跳转到健康设备页面
   */
  public static final int GUIDE_HEALTH_DEVICE = 0xc;

  /**
   * 跳转到首页
   */
  public static final int BACK_TO_HOME = 0xd;
  /**
   * 已展示引导
   */
  public static final int HAS_SHOW_RESULT_GUIDE = 0xe;
  /**
   * 删除华为健康同步的设备
   */
  public static final int REMOVE_DEVICE_FROM_HEALTH = 0xf;
  /**
   * 注册确认引导继续
   */
  public static final int REGISTER_SURE_GUIDE = 0x10;

  /**
   * 刷新问卷数据
   */
  public static final int REFRESH_QUESTIONNAIRE = 0x11;

  public static final int REFRESH_HOME_MEDICAL = 0x12;

  /**
   * Holds one of the codes above, but nothing restricts it to them; the no-arg constructor leaves
   * it at 0.
   */
  private int state;

  /**
   * Optional payload; it stays null when the single-argument constructor or post forms are used.
   */
  private Object object;

  public EventBusBean() {
  }

  public EventBusBean(int state) {
    this.state = state;
  }

  public EventBusBean(int state, Object object) {
    this.state = state;
    this.object = object;
  }

  public static void post(int state) {
    EventBus.getDefault().post(new EventBusBean(state));
  }

  public static void post(int state, Object object) {
    // A new instance is created on each call, so payloads are never shared between posted events.
    EventBus.getDefault().post(new EventBusBean(state, object));
  }

  /**
   * With sticky delivery, the default bus keeps the most recent event of this class and hands it
   * to subscribers registered later, until it is replaced or removed. Only a state is passed, so
   * the payload is null.
   */
  public static void postSticky(int state) {
    EventBus.getDefault().postSticky(new EventBusBean(state));
  }

  public Object getObject() {
    return object;
  }

  public int getState() {
    return state;
  }

  public void setObject(Object object) {
    this.object = object;
  }

  public void setState(int state) {
    this.state = state;
  }

  @Override
  public String toString() {
    return "EventBusBean{" +
        "state=" + state +
        ", object=" + object +
        '}';
  }
}
