// Stand-in for DialogUI (com.dou361.dialogui), which can't be had here; written from the app's calls.
package com.dou361.dialogui.listener;

public interface DialogUIItemListener {
    void onItemClick(CharSequence text, int position);

    void onBottomBtnClick();
}
