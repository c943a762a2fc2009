/*
 * Stand-in for the account server's client (not rebuilt here): there is no server, so every
 * request answers failure. Whether the session counts as expired is set by tests in sOffLine.
 */
package com.ixbenex.xdrawtool.wxapi;

import com.ixbenex.xdrawtool.AD.OnBasicListener;

public class HttpUtilXYPro {

    public interface OnOffLine {
        void result(boolean isOffLine);
    }

    public static boolean sOffLine = false;

    private static final HttpUtilXYPro ourInstance = new HttpUtilXYPro();

    public static HttpUtilXYPro getInstance() {
        return ourInstance;
    }

    private HttpUtilXYPro() {
    }

    public void findUserBean(OnBasicListener listener, OnOffLine onOffLine) {
        listener.result(false, "服务不可用");
        onOffLine.result(sOffLine);
    }
}
