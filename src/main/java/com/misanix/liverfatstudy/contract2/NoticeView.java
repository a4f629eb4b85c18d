/*
 * Notice screen callback that receives a NoticeBeanResp to show.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.ViewContextProvider;
import com.study.announce.bridge.NoticeBeanResp;

public interface NoticeView extends ViewContextProvider {

    void showNotice(NoticeBeanResp bridgeNotices);

}
