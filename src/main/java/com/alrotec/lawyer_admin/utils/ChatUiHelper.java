/*
 * Coordinates a chat input bar: the soft keyboard, a bottom panel (mBottomLayout) that holds the
 * "more" layout, and the content layout above them. Create it with with(), then call the bind
 * methods before the user interacts, because the listeners use mBottomLayout, mAddLayout,
 * mEditText, mContentLayout and mAddButton. When switching between keyboard and panel, the content
 * is pinned to its current pixel height with weight 0 and given weight 1 again 200 ms later, so it
 * does not jump. The panel is sized to the measured keyboard height, which is cached in
 * SharedPreferences.
 */
package com.alrotec.lawyer_admin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrotec.lawyer_admin.R;

public class ChatUiHelper {
    public static final int EVERY_PAGE_SIZE = 21;
    private static final String SHARE_PREFERENCE_NAME = "com.chat.ui";
    /**
     * Preference key for the last positive keyboard height measured, in pixels.
     */
    private static final String SHARE_PREFERENCE_TAG = "soft_input_height";
    /**
     * Resource entry name that identifies the navigation bar view among the decor view's children.
     */
    private static final String NAVIGATION = "navigationBarBackground";

    private TextView mSendBtn;
    private ImageView mIvEmoji;
    private ImageView mAddButton;

    private SharedPreferences mSp;

    private LinearLayout mContentLayout;
    private EditText mEditText;
    private LinearLayout mAddLayout;
    private RelativeLayout mBottomLayout;

    private Activity mActivity;
    private Context mContext;
    private InputMethodManager mInputManager;//软键盘管理类

    /**
     * The activity supplies the window, input manager and preferences; the separate context is
     * used only to load the add-button drawables.
     */
    public static ChatUiHelper with(Activity act, Context context) {
        ChatUiHelper cuiHelper = new ChatUiHelper();
        cuiHelper.mActivity = act;
        cuiHelper.mContext = context;
        cuiHelper.mInputManager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);

        cuiHelper.mSp = act.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return cuiHelper;
    }

    public ChatUiHelper bindContentLayout(LinearLayout view) {
        mContentLayout = view;
        return this;
    }

    /**
     * Requesting focus here makes the field the keyboard target from the start.
     */
    public ChatUiHelper bindEditText(EditText view) {
        mEditText = view;
        view.requestFocus();
        mEditText.setOnTouchListener(new EditText.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Tapping the field while the panel is open swaps the panel for the keyboard,
                    // holding the content height steady until the keyboard has risen.
                    if (mBottomLayout.isShown()) {
                        lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                        hideBottomLayout(true);//隐藏面板
                        mEditText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                unlockContentHeightDelayed();//软件盘弹起后解锁
                            }
                        }, 200L);
                    }
                }
                // Returning false lets the EditText still handle the touch itself, for cursor
                // placement and focus.
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mEditText.getText().toString().trim().length();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return this;
    }

    public ChatUiHelper bindBottomLayout(RelativeLayout view) {
        mBottomLayout = view;
        return this;
    }

    public ChatUiHelper bindAddLayout(LinearLayout view) {
        mAddLayout = view;
        return this;
    }

    public ChatUiHelper bindttToSendButton(TextView view) {
        mSendBtn = view;
        return this;
    }

    public ChatUiHelper bindToAddButton(ImageView view) {
        mAddButton = view;
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.clearFocus();
                // Four cases: panel open on the more layout closes it and brings back the
                // keyboard; panel open on another view switches to the more layout; keyboard up
                // swaps it for the panel with the height locked; nothing open just shows the
                // panel.
                if (mBottomLayout.isShown()) {
                    if (mAddLayout.isShown()) {
                        lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                        hideBottomLayout(true);//隐藏面板
                        unlockContentHeightDelayed();//软件盘弹起后解锁
                    } else {
                        showMoreLayout();
                    }
                } else {
                    if (isSoftInputShown()) {//同上
                        showMoreLayout();
                        lockContentHeight();
                        showBottomLayout();
                        unlockContentHeightDelayed();
                    } else {
                        showMoreLayout();
                        showBottomLayout();
                    }
                }
            }
        });
        return this;
    }

    private void hideMoreLayout() {
        mAddLayout.setVisibility(View.GONE);
    }

    private void showMoreLayout() {
        mAddLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the panel is not showing, so a repeated call will not pop the keyboard.
     */
    public void hideBottomLayout(boolean showKeyboard) {
        if (mBottomLayout.isShown()) {
            mBottomLayout.setVisibility(View.GONE);
            mAddButton.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_add));
            if (showKeyboard) {
                showSoftInput();
            }
        }
    }

    /**
     * Measures the keyboard before hiding it, since the height drops to 0 once it is hidden. When
     * it is already hidden, the cached height is used, or 270 dp on first use.
     */
    private void showBottomLayout() {
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight == 0) {
            softInputHeight = mSp.getInt(SHARE_PREFERENCE_TAG, dip2Px(270));
        }
        hideSoftInput();

        mBottomLayout.getLayoutParams().height = softInputHeight;
        mBottomLayout.setVisibility(View.VISIBLE);

        mAddButton.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_close));
    }

    public boolean isSoftInputShown() {
        return getSupportSoftInputHeight() != 0;
    }

    /**
     * Rounds to the nearest pixel: 270 dp at density 2.75 gives 742.5 + 0.5 = 743.0, cast to 743.
     */
    public int dip2Px(int dipValue) {
        DisplayMetrics dm = mActivity.getApplicationContext().getResources().getDisplayMetrics();
        return (int) (dipValue * dm.density + 0.5f);
    }

    public boolean isBottomLayoutShown() {
        return mBottomLayout.isShown();
    }

    public void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * Keyboard height is the root view height minus the bottom of the visible frame, less the
     * navigation bar if one is found. For example, 2340 − 1500 = 840, minus a 126 px bar gives
     * 714. Only positive results are written to preferences.
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
        int softInputHeight = screenHeight - r.bottom;

        if (isNavigationBarExist(mActivity)) {
            softInputHeight = softInputHeight - getNavigationHeight(mActivity);
        }
        if (softInputHeight > 0) {
            mSp.edit().putInt(SHARE_PREFERENCE_TAG, softInputHeight).apply();
        }
        return softInputHeight;
    }

    public void showSoftInput() {
        mEditText.requestFocus();
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    /**
     * Fixes the content at its current pixel height and drops its weight, so showing or hiding the
     * keyboard or panel does not resize it.
     */
    private void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
        params.height = mContentLayout.getHeight();
        params.weight = 0.0F;
    }

    /**
     * The 200 ms delay gives the keyboard or panel time to settle before the content takes its
     * weight of 1 again.
     */
    public void unlockContentHeightDelayed() {
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) mContentLayout.getLayoutParams()).weight = 1.0F;
            }
        }, 200L);
    }

    /**
     * Bar height is the real display height minus the usable height, for example 2400 − 2274 =
     * 126; it is 0 when they match.
     */
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * Looks only at the decor view's direct children, returning true for one whose resource id is
     * named navigationBarBackground.
     */
    public boolean isNavigationBarExist(Activity activity) {
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                if (vp.getChildAt(i).getId() != View.NO_ID && NAVIGATION.equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the system dimension navigation_bar_height. It returns 0 when the context is null or
     * that resource is not found, since getIdentifier then yields 0.
     */
    public int getNavigationHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int navigationHeight = 0;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            navigationHeight = rs.getDimensionPixelSize(id);
        }
        return navigationHeight;
    }
}
