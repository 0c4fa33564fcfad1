/*
 * Gives every screen the same startup. It keeps the screen on, builds a main-thread Handler routed
 * to handleMessage and starts a named background HandlerThread. It then calls initViews and
 * initState, sets up the toolbar if one was assigned, and finally calls initData. When the window
 * regains focus the navigation bar is hidden again, and onDestroy stops the background thread.
 */
package com.quavivex.app.common.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.apache.log4j.Logger;

public abstract class BaseActivity extends AppCompatActivity implements Handler.Callback {

    /**
     * Named after the concrete subclass, because getClass() is resolved at run time.
     */
    protected final Logger logger = Logger.getLogger(getClass());
    protected Context context;
    protected Toolbar toolbar;
    protected Handler handler;
    private HandlerThread handlerThread;

    /**
     * 隐藏软键盘
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // This only hides, never shows. HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;
        // Created in onCreate, so it uses the main thread's looper and delivers messages to
        // handleMessage. That method returns false here and is meant for subclasses to override.
        handler = new Handler(this);
        // The name comes from the subclass; for example, a LoginActivity gets
        // LoginActivity-Thread.
        handlerThread = new HandlerThread(this.getClass().getSimpleName() + "-Thread");
        handlerThread.start();


        initViews();

        initState();

        // toolbar stays null unless initViews or initState assigned it, so screens without one
        // skip this block.
        if (toolbar != null) {
            toolbar.setContentInsetStartWithNavigation(0);
            toolbar.setContentInsetEndWithActions(0);
            toolbar.setPadding(0, 0, 0, 0);

            // onToolbarReady runs after the insets and padding are zeroed but before the toolbar
            // becomes the action bar.
            onToolbarReady();

            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            // The up arrow behaves like the back key.
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }

        initData();
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are set again each time the window regains focus, because the system can clear
        // them while the window is away. IMMERSIVE keeps the bar hidden until the user swipes from
        // the edge.
        if (hasFocus) {
            //隐藏系统导航栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The thread started in onCreate ends with the screen.
        handlerThread.quit();
    }

    protected void initState() {}

    public void onToolbarReady() {}

    public abstract void initViews();

    public abstract void initData();

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

}
