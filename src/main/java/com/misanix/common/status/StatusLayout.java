package com.misanix.common.status;

/**
 * 状态布局（如网络错误页）的显示与隐藏
 */
public interface StatusLayout {

    void show();

    void hide();
}
