/*
 * Stand-in for the YY view SDK's list selection callback (not served by any registry).
 */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
