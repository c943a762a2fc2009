/*
 * Stand-in for the YY view SDK's signature names (not served by any registry).
 */
package com.youyi.yyviewsdklibrary;

public enum SignEnum {
    yuchuang
}
