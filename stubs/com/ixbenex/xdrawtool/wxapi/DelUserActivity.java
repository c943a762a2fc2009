/*
 * Stand-in for the delete-account screen (not rebuilt here): says the service is not available.
 */
package com.ixbenex.xdrawtool.wxapi;

public class DelUserActivity extends LoginActivity {
}
