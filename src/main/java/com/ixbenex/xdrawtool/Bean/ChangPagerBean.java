package com.ixbenex.xdrawtool.Bean;

/**
 * Posted on the EventBus after every write to the categories.
 */
public class ChangPagerBean {
}
