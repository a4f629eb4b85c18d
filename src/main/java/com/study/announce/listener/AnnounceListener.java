/*
 * Told the link of the notice the user tapped.
 */
package com.study.announce.listener;

/**
 * 公告链接点击回调
 */
public interface AnnounceListener {

    void onUrlClick(String url);
}
