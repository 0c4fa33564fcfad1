/*
 * Exercises the shared views and helpers under Robolectric. It covers HeadBar's title and back
 * icon, LoadingView's per-mode layouts and retry callback, the delete and progress dialogs, and
 * ImageLoader with a URL, an empty URL and a null one. It also covers BaseReceiver's app check,
 * driven by faked network and task state. The dialog tests run inside a launched MenuActivity and
 * idle the main looper after each show or dismiss. The app check is waited on in real time with
 * sleeps and waitFor.
 */
package com.quavivex.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.quavivex.app.canteen.AppTest;
import com.quavivex.app.canteen.activity.MenuActivity;
import com.quavivex.app.canteen.activity.SplashActivity;
import com.quavivex.app.common.fragment.CommonDeleteDialog;
import com.quavivex.app.common.fragment.ProgressDialogFragment;
import com.quavivex.app.common.receiver.BaseReceiver;
import com.quavivex.app.common.view.HeadBar;
import com.quavivex.app.common.view.LoadingView;
import com.quavivex.lib.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CommonPartsTest extends AppTest {
    /**
     * Reads the text of the view with that id under root. A view that is not a TextView fails with
     * a ClassCastException, and a missing id fails when getText is called on null.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void headBarShowsItsTitleAndHandsOnBackClicks() {
        HeadBar bar = new HeadBar(RuntimeEnvironment.getApplication());
        bar.setTitle("收银");
        assertEquals("收银", text(bar, R.id.txt_toolbar_title));
        // setTitle also takes a string resource; title_refund must resolve to 退货 and replace the
        // earlier title.
        bar.setTitle(R.string.title_refund);
        assertEquals("退货", text(bar, R.id.txt_toolbar_title));

        ImageView back = bar.findViewById(R.id.img_toolbar_back);
        // A click before any listener is set must pass without error. It must also reach nothing,
        // as the check two lines down proves.
        back.performClick();
        List<ImageView> clicked = new ArrayList<>();
        // The listener is handed the clicked view itself. The list must hold exactly the back
        // view, once, so only the click made after setBackListener counted.
        bar.setBackListener(clicked::add);
        back.performClick();
        assertEquals(Collections.singletonList(back), clicked);
        bar.hideBackIcon();
        // hideBackIcon takes the icon out of the layout (GONE) rather than leaving an invisible
        // gap.
        assertEquals(View.GONE, back.getVisibility());
    }

    @Test
    public void loadingViewShowsOneLayoutPerModeAndAsksForRetries() {
        LoadingView loading = new LoadingView(RuntimeEnvironment.getApplication());
        // A new LoadingView is hidden as a whole; setting EMPTY or FAIL makes it visible, and
        // SUCCESS hides it again.
        assertEquals(View.GONE, loading.getVisibility());
        View empty = loading.findViewById(R.id.lay_empty);
        View fail = loading.findViewById(R.id.lay_fail);
        loading.setMode(LoadingView.Mode.EMPTY);
        // The empty message is set after the mode and still shows in tv_empty.
        loading.setEmptyMessage("没有数据");
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, fail.getVisibility());
        assertEquals("没有数据", text(loading, R.id.tv_empty));

        loading.setMode(LoadingView.Mode.FAIL);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, fail.getVisibility());
        // A one-element array, so the lambda can count the calls.
        int[] retries = {0};
        loading.setCallback(() -> retries[0]++);
        // A click on the fail layout itself is what calls the retry callback, once per click.
        fail.performClick();
        assertEquals(1, retries[0]);
        loading.setMode(LoadingView.Mode.SUCCESS);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void dialogsShowTheirMessageAndClose() {
        MenuActivity activity = launch(MenuActivity.class, null);
        FragmentManager fragments = activity.getSupportFragmentManager();
        int[] confirmed = {0};
        // Two dialogs with the same message and listener. One is confirmed through btn_ok and the
        // other closed through btn_cancel. Only the OK click may reach the listener, so the count
        // ends at 1 and both fragments are gone.
        CommonDeleteDialog.newInstance("确定删除吗？", v -> confirmed[0]++).show(fragments, "ok");
        CommonDeleteDialog.newInstance("确定删除吗？", v -> confirmed[0]++).show(fragments, "cancel");
        // DialogFragment.show only commits a fragment transaction, so the main looper must be
        // idled before the dialogs' views exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("确定删除吗？", text(fragments.findFragmentByTag("ok").getView(), R.id.tv_tip));
        fragments.findFragmentByTag("ok").getView().findViewById(R.id.btn_ok).performClick();
        fragments.findFragmentByTag("cancel").getView().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, confirmed[0]);
        assertNull(fragments.findFragmentByTag("ok"));
        assertNull(fragments.findFragmentByTag("cancel"));

        // Two ProgressDialogFragment classes are in play, one from the http observer package and
        // one from common. The first takes its message through newInstance, the second through a
        // "message" argument, and both show it in tv_message.
        com.quavivex.http.observer.ProgressDialogFragment.newInstance("正在登录...").show(fragments, "http");
        ProgressDialogFragment common = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", "正在加载...");
        common.setArguments(args);
        common.show(fragments, "common");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在登录...", text(fragments.findFragmentByTag("http").getView(), R.id.tv_message));
        assertEquals("正在加载...", text(common.getView(), R.id.tv_message));
        ((com.quavivex.http.observer.ProgressDialogFragment) fragments.findFragmentByTag("http")).dismiss();
        common.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragments.findFragmentByTag("http"));
        assertNull(fragments.findFragmentByTag("common"));
    }

    @Test
    public void imageLoaderLoadsAUrlOrSetsTheGivenResource() {
        MenuActivity activity = launch(MenuActivity.class, null);
        ImageView photo = new ImageView(activity);
        // A fixed 64 by 64 size; the wait below expects the loaded bitmap to come out 64 pixels
        // wide.
        photo.setLayoutParams(new ViewGroup.LayoutParams(64, 64));
        ImageLoader.loadContextImage(activity, server.baseUrl() + "photos/student.png", photo, R.mipmap.default_head);
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 64);

        ImageView none = new ImageView(activity);
        // An empty URL sets the fallback resource at once, so no wait is needed before checking
        // it.
        ImageLoader.loadContextImage(activity, "", none, R.mipmap.default_head);
        assertEquals(R.mipmap.default_head, shadowOf(none.getDrawable()).getCreatedFromResId());

        ColorDrawable own = new ColorDrawable();
        none.setImageDrawable(own);
        // With a null URL and -1 as the resource, the loader must leave the drawable already on
        // the view untouched.
        ImageLoader.loadContextImage(activity, null, none, -1);
        assertSame(own, none.getDrawable());
    }

    @Test
    public void theAppCheckStartsTheAppWhileOnlineUntilATaskOfItRuns() throws Exception {
        // startAppCheck is called on an anonymous BaseReceiver with an empty onReceive. Offline,
        // it must start nothing. Online, it must start SplashActivity in a new task, and no second
        // start may follow within 300 ms. Once a task with SplashActivity on top is listed, no
        // more starts appear.
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back after going offline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        new BaseReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        }.startAppCheck(app);
        Thread.sleep(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from the application context rather than an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Thread.sleep(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, SplashActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Thread.sleep(100);
        // Starts queued before the task list took effect are dropped. Only starts made after this
        // point fail the check below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Thread.sleep(200);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
