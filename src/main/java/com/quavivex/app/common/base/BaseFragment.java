/*
 * Base fragment that starts a background HandlerThread in onCreate, calls the initData hook, and
 * quits the thread in onDestroy. handleMessage returns false so subclasses can take messages.
 */
package com.quavivex.app.common.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment implements Handler.Callback {
    private HandlerThread handlerThread;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every fragment's thread gets the same name, BaseFragment-Thread, because the class
        // literal is used rather than getClass().
        handlerThread = new HandlerThread(BaseFragment.class.getSimpleName() + "-Thread");
        handlerThread.start();
        initData();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The thread started in onCreate ends with the fragment.
        handlerThread.quit();
    }

    public void initData() {
        // 由子类重写
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
