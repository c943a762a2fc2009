/*
 * Stand-in for the YY picture picker's photo entry (not served by any registry).
 */
package com.youyi.yychosesdk.models.album.entity;

public class Photo {
    public String path;
}
