/*
 * Stand-in for the membership purchase screen (not rebuilt here): says the service is not available.
 */
package com.ixbenex.xdrawtool.wxapi;

public class PayVIPActivity extends LoginActivity {
}
