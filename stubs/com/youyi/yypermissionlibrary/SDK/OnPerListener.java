/*
 * Stand-in for the YY permission SDK's callback (not served by any registry).
 */
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isSucess, String msg);
}
