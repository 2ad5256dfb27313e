package com.jalvonia.www.http;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.jalvonia.core.common.http.okhttp.SimpleErrorResultListener;
import com.jalvonia.server.StubServer;
import com.jalvonia.www.TestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    private StubServer server;
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final Object[] result = new Object[3];

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void record(String kind, int code, JSONObject obj) {
        result[0] = kind;
        result[1] = code;
        result[2] = obj;
    }

    private SimpleErrorResultListener listener() {
        return new SimpleErrorResultListener(ctx) {
            @Override
            public void normal(int code, JSONObject obj, Object... args) {
                record("normal", code, obj);
            }

            @Override
            public void error(int code, JSONObject obj, Object... args) {
                super.error(code, obj, args);
                record("error", code, obj);
            }
        };
    }

    @Test
    public void errorReplyReachesErrorWithCodeAndDesc() {
        HttpCenter.getInstance(ctx).getTransferHttpTool().httpQRCodeTransferInfo("bad-token", "TRANSFER-1", listener());
        TestSupport.await(() -> result[0] != null);
        assertEquals("error", result[0]);
        assertEquals(401, result[1]);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkFailureReachesErrorMinusOne() {
        server.stop();
        HttpCenter.getInstance(ctx).getTransferHttpTool().httpQRCodeTransferInfo("t", "TRANSFER-1", listener());
        TestSupport.await(() -> result[0] != null);
        assertEquals("error", result[0]);
        assertEquals(-1, result[1]);
        assertEquals("网络异常", ((JSONObject) result[2]).optString("desc"));
    }
}
