/*
 * Callback carrying an async request's success flag and a message.
 */
package com.ixbenex.xdrawtool.AD;

/**
 * 存在失败的异步请求接口
 */

public interface OnBasicListener {

    public void result(boolean requestSuc,String msg);

}
