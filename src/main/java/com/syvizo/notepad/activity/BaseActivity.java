/*
 * Common base for the app's activities. Each instance is registered in ActivityStack on create and
 * removed on destroy. The stack size decides whether Back finishes the screen or needs a second
 * press within 2000 ms to exit the app. The theme's window animation style is read once in
 * onCreate, and its close animations are replayed in finish. It also hides the soft keyboard on
 * request, releases the wake lock on resume and calls WakeLockHelper when the user leaves the
 * screen. lastBackTime is static, so the double-press window is shared by all screens.
 */
package com.syvizo.notepad.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.syvizo.notepad.application.NotepadApplication;
import com.syvizo.notepad.core.ActivityStack;
import com.syvizo.notepad.device.OrientationUtil;
import com.syvizo.notepad.device.WakeLockHelper;

import fresh.notes.googleplay.R;

public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * Uptime in ms of the last Back press that showed the exit tip; it is 0 before any such press.
     */
    private static long lastBackTime = 0L;
    protected int openEnterAnim;
    protected int openExitAnim;
    protected int enterAnim;
    protected int exitAnim;

    private int orientation;

    private InputMethodManager inputMethodManager;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回建，监听回退操作
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true skips the default Back handling, so onBackPressed decides what
            // happens.
            onBackPressed();
            return true;
        } else if (KeyEvent.KEYCODE_HOME == keyCode) {
            // Home calls exitApp and then still falls through to default handling.
            NotepadApplication.getInstance().exitApp();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadAnimations() {
        // First resolves the theme's windowAnimationStyle resource, then reads the four activity
        // animations from that style. Missing values become 0.
        TypedArray ta = getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = ta.getResourceId(0, 0);
        ta.recycle();
        ta = getTheme().obtainStyledAttributes(windowAnimationStyleResId,
                // The attributes in ascending id order, as obtainStyledAttributes needs them.
                new int[]{android.R.attr.activityOpenEnterAnimation,
                        android.R.attr.activityOpenExitAnimation,
                        android.R.attr.activityCloseEnterAnimation,
                        android.R.attr.activityCloseExitAnimation});
        // The indexes follow the array above: 2 and 3 are the close animations that finish uses,
        // and 0 and 1 are the open ones.
        enterAnim = ta.getResourceId(2, 0);
        exitAnim = ta.getResourceId(3, 0);
        openEnterAnim = ta.getResourceId(0, 0);
        openExitAnim = ta.getResourceId(1, 0);
        ta.recycle();
    }

    @Override
    public void onBackPressed() {
        // More than one tracked activity means another screen is still open, so Back only closes
        // this one.
        if (ActivityStack.getActivities().size() > 1) {
            finish();
        } else {
            // 双击退出应用
            exitOnDoubleBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orientation = OrientationUtil.getOrientation();
        loadAnimations();
        // Paired with removeActivity in onDestroy, so the stack size counts only live screens.
        ActivityStack.pushActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish to use the theme's close animations. An id of 0 means
        // no animation.
        overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being displayed.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A finishing activity gets no menu item but still reports true.
        if (isFinishing()) {
            return true;
        } else {
            menu.add("menu");
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    // 隐藏键盘
    protected final void hideKeyboard() {
        // The service is looked up on first use and cached in the field.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        View view = getCurrentFocus();
        // When no view has focus there is no window token, so nothing is hidden.
        if (view != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 双击退出时间
    final void exitOnDoubleBack() {
        // Example: a first press at 10000 ms records the time and shows the tip. A second press at
        // 11500 ms calls exitApp; at 12500 ms it would only show the tip again.
        long currentTime = SystemClock.uptimeMillis();
        // More than 2000 ms since the recorded press starts a new window instead of exiting.
        if (currentTime - lastBackTime > 2000) {
            lastBackTime = currentTime;
            Toast.makeText(this, R.string.tip_double_exit_app, Toast.LENGTH_SHORT).show();
        } else {
            NotepadApplication.getInstance().exitApp();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with wakeIfBackground in onUserLeaveHint: coming back to the foreground calls
        // releaseWakeLock.
        WakeLockHelper.releaseWakeLock();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        WakeLockHelper.wakeIfBackground();
    }
}
