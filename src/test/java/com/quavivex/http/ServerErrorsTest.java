/*
 * Checks how failures reach the user. A rejected token, server result codes and transport
 * exceptions passed to ResultObserver each end in a toast, and the progress dialog is removed on
 * error. A missing network stops a request before it is sent. The logging interceptor writes
 * requests and responses and passes bodies on unchanged. Requests go to the server held by
 * AppTest.
 */
package com.quavivex.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alibaba.fastjson.JSONException;
import com.quavivex.app.canteen.AppTest;
import com.quavivex.app.canteen.activity.LoginActivity;
import com.quavivex.app.canteen.activity.MenuActivity;
import com.quavivex.app.canteen.activity.ReserveRecordsActivity;
import com.quavivex.app.canteen.observer.ResultObserver;
import com.quavivex.app.common.BaseApplication;
import com.quavivex.http.exception.NoNetworkException;
import com.quavivex.http.interceptor.LoggingInterceptor;
import com.quavivex.pay.common.http.HttpHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.nio.file.Paths;

import lib.common.app.util.PrefUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;
import retrofit2.Response;
import shared.common.log.LogPrinter;

public class ServerErrorsTest extends AppTest {

    /**
     * A Result with only the code set, fed straight to an observer's onNext.
     */
    private static Result result(int code) {
        Result result = new Result();
        result.code = code;
        return result;
    }

    @Test
    public void aTokenTheServerDidNotIssueClearsTheLoginAndOpensTheLoginScreen() {
        // A token the server never handed out, stored both in preferences and in memory, so the
        // menu opens as if logged in.
        PrefUtils.put("token", "stale");
        BaseApplication.token = "stale";
        MenuActivity menu = launch(MenuActivity.class, null);
        menu.findViewById(com.quavivex.app.canteen.R.id.menu_reserve_records).performClick();
        // Opening reserve records makes a request with that token. The reply must show the
        // login-expired toast, open the login screen and remove the stored token.
        ReserveRecordsActivity records = next(menu, ReserveRecordsActivity.class);
        waitForToast("登录失效，请重新登录");
        next(records, LoginActivity.class);
        assertNull(PrefUtils.get("token"));
    }

    @Test
    public void errorCodesShowTheirMessagesOthersNothing() {
        MenuActivity menu = launch(MenuActivity.class, null);
        ResultObserver observer = new ResultObserver(menu, null) {
            @Override
            protected void handleResult(Result result) {
            }
        };
        // Codes 9001, 9002 and 9003, made as 9001 + i, must show these messages in this order.
        String[] messages = {"请求已过期", "签名错误", "应用信息未找到"};
        for (int i = 0; i < messages.length; i++) {
            observer.onNext(result(9001 + i));
            waitForToast(messages[i]);
        }
        // Code 7 shows no message of its own. The latest toast stays the one for 9003, and no
        // activity is started.
        observer.onNext(result(7));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("应用信息未找到", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void transportErrorsAreNamedAndTheProgressDialogCloses() {
        MenuActivity menu = launch(MenuActivity.class, null);
        // Each throwable is paired with the toast it must produce. IllegalStateException stands
        // for an exception of no named kind, whose own message follows the 错误信息: prefix.
        Object[][] cases = {
                {new HttpException(Response.error(500, ResponseBody.create(null, ""))), "服务器异常"},
                {new ConnectException(), "网络连接失败,请检查网络"},
                {new SocketTimeoutException(), "连接超时,请稍后再试"},
                {new JSONException("bad"), "解析服务器响应数据失败"},
                {new IllegalStateException("boom"), "错误信息:boom"}};
        for (Object[] c : cases) {
            // Built with a message, the observer adds a progress dialog tagged dialogFragment once
            // the looper runs. onError must remove it again.
            ResultObserver observer = new ResultObserver(menu, "正在查询...") {
                @Override
                protected void handleResult(Result result) {
                }
            };
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(menu.getSupportFragmentManager().findFragmentByTag("dialogFragment").isAdded());
            observer.onError((Throwable) c[0]);
            waitForToast((String) c[1]);
            assertNull(menu.getSupportFragmentManager().findFragmentByTag("dialogFragment"));
        }
    }

    @Test
    public void withoutANetworkNoRequestIsSent() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, blockingFirst throws a RuntimeException whose cause is
        // NoNetworkException, so no request reaches the server.
        shadowOf(manager).setActiveNetworkInfo(null);
        try {
            HttpHelper.login("canteen01", "x", "canteen").blockingFirst();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof NoNetworkException);
        }
    }

    @Test
    public void requestsAndResponsesAreLoggedAndTheBodyHandedOn() throws IOException {
        StringWriter log = new StringWriter();
        // An appender on LogPrinter's log4j logger collects the logged lines in a string, so the
        // test can read them.
        Logger.getLogger(LogPrinter.class).addAppender(new WriterAppender(new SimpleLayout(), log));
        Result login = HttpHelper.login("canteen01", "e14fcd72fc01736928c70c08a0328de5", "canteen").blockingFirst();
        assertTrue(login.getData().contains("token"));
        String text = log.toString();
        // The request line carries the method, the full URL and the time taken. The form body, the
        // status and the response's msg follow it.
        assertTrue(text, text.contains("POST " + server.baseUrl() + "login in "));
        assertTrue(text, text.contains("body:account=canteen01&password=e14fcd72fc01736928c70c08a0328de5"));
        assertTrue(text, text.contains("Response: 200"));
        assertTrue(text, text.contains("\"msg\":\"登录成功\""));

        LoggingInterceptor interceptor = new LoggingInterceptor();
        assertEquals("中文\ta\rb\nc\fd\\", interceptor.unescape("\\u4e2d\\u6587\\ta\\rb\\nc\\fd\\\\"));
        assertEquals("", interceptor.unescape(null));
        assertEquals("C:\\", interceptor.unescape("C:\\"));
        assertEquals("\\u4e", interceptor.unescape("\\u4e"));

        // On its own client, the interceptor must hand on a binary body untouched: the bytes must
        // match the served file exactly.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        try (okhttp3.Response photo = client.newCall(new Request.Builder().url(server.baseUrl() + "photos/student.png").build()).execute()) {
            // basedir defaults to the parent folder, below which stubs/server/photos is looked up.
            assertArrayEquals(Files.readAllBytes(Paths.get(System.getProperty("basedir", ".."), "stubs/server/photos/student.png")),
                    photo.body().bytes());
        }
    }
}
