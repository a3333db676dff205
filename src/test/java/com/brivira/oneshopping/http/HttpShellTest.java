/*
 * Calls the app's two request routes against a local ShopServer and records what reaches their
 * listeners: Api and HttpShell.post deliver to an HttpResponseListener, HttpShell.request0 and
 * request1 to an HttpListener. Most tests first get a session through session(), stored in SPUtils
 * under the keys the splash screen uses, and login() builds on that for calls that need a login
 * token. Every call answers asynchronously, so await() idles the main looper until the recording
 * listener has an event. The server lives in a static field shared by all tests: started by the
 * first @Before, restarted by the test that stops it, and stopped after the class.
 */
package com.brivira.oneshopping.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SPUtils;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.config.Constant;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.model.RequestModel;
import com.brivira.oneshopping.http.model.ResponseModel;
import com.brivira.oneshopping.http.request.CityRequest;
import com.brivira.oneshopping.http.request.InitRequest;
import com.brivira.oneshopping.http.request.NormalLoginRequest;
import com.brivira.oneshopping.http.request.RequestEmpty;
import com.brivira.oneshopping.http.request.RequestOrderList;
import com.brivira.oneshopping.http.response.GoodsClassifyResponse;
import com.brivira.oneshopping.http.response.InitResponse;
import com.brivira.oneshopping.http.response.MyCollectionResponse;
import com.brivira.oneshopping.http.response.NormalLoginResponse;
import com.brivira.oneshopping.http.response.OrderListItemResponse;
import com.brivira.oneshopping.http.response.bean.City;
import com.brivira.oneshopping.http.volley.request.HttpListener;
import com.brivira.oneshopping.http.volley.request.ServerException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ShopServer;

/**
 * The app's transport (Api on HttpShell.post, and HttpShell.request0/1) against the shop stand-in
 * listening on the port of server_url.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpShellTest {

    /**
     * The phone every login here sends; the login answers are checked to carry it back.
     */
    private static final String PHONE = "13800138000";

    private static int port;
    private static ShopServer server;

    /** Once for the class; before the first test there is no application to read server_url from. */
    @Before
    public void startServer() throws Exception {
        if (server == null) {
            // The port is taken from the app's server_url string, so the server listens where the
            // app sends its requests.
            port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
            server = ShopServer.start(port);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void apiRequestsOfBothModesAreReadAsSent() throws Exception {
        // The right password gives a model holding the phone and a 32-character login token.
        NormalLoginResponse user = login("123456").model;
        assertEquals(PHONE, user.getPhone());
        assertEquals(32, user.getLogin_token().length());

        CityRequest request = new CityRequest();
        // Region 1101 is expected to answer with its child regions 110105 and 110108, in that
        // order.
        request.setRegion_id(1101);
        RecordingResponseListener<List<City>> cities = new RecordingResponseListener<List<City>>() {};
        Api.cityList(request, cities);
        await(cities.events);
        assertEquals(Integer.valueOf(0), cities.code);
        assertEquals(Arrays.asList(110105, 110108), Arrays.asList(cities.model.get(0).getRegion_id(), cities.model.get(1).getRegion_id()));
        assertEquals("朝阳区", cities.model.get(0).getRegion_name());
    }

    @Test
    public void pathBDeliversTheDataAsTheTypedBean() throws Exception {
        session();
        Map<String, String> params = new HashMap<>();
        params.put("phone", PHONE);
        params.put("pwd", "123456");
        RecordingHttpListener<NormalLoginResponse> login = new RecordingHttpListener<NormalLoginResponse>() {};
        // request1 takes a map of parameters for action 2002; the success callback must come
        // before the completion callback.
        HttpShell.request1(2002, params, login);
        await(login.events);
        assertEquals(Arrays.asList("success 0", "complete"), login.events);
        assertEquals(PHONE, login.data.getPhone());
        assertEquals(32, login.data.getLogin_token().length());

        RecordingHttpListener<List<City>> provinces = new RecordingHttpListener<List<City>>() {};
        // request0 takes the body as JSON text; "{}" sends no parameters.
        HttpShell.request0(4000, "{}", provinces);
        await(provinces.events);
        assertEquals("北京市", provinces.data.get(0).getRegion_name());
        assertEquals(11, provinces.data.get(0).getRegion_id());
    }

    @Test
    public void aNonZeroCodeReachesTheErrorPaths() throws Exception {
        RecordingResponseListener<NormalLoginResponse> wrong = login("654321");
        // On path A a refused login still arrives through onResponseSuccess, with no model, the
        // server's code and message, followed by finish.
        assertEquals(Arrays.asList("success", "finish"), wrong.events);
        assertNull(wrong.model);
        assertEquals(Integer.valueOf(200201), wrong.code);
        assertEquals("账号或密码错误", wrong.msg);

        RecordingHttpListener<MyCollectionResponse> collection = new RecordingHttpListener<MyCollectionResponse>() {};
        // On path B a non-zero code arrives through onError, as a ServerException carrying the
        // code, followed by completion.
        HttpShell.request0(2011, "{\"login_token\":\"wrong\"}", collection);
        await(collection.events);
        assertEquals(Arrays.asList("error", "complete"), collection.events);
        assertEquals(104, ((ServerException) collection.error).errorCode);
    }

    @Test
    public void aRefusedConnectionReachesTheFailurePaths() throws Exception {
        // Stopping the server makes the requests below meet a refused connection.
        server.stop();
        try {
            RecordingResponseListener<GoodsClassifyResponse> classify = new RecordingResponseListener<GoodsClassifyResponse>() {};
            Api.goodsClassify(new RequestEmpty(), classify);
            await(classify.events);
            // Path A reports only the network failure: onResponseFinish is not called after it.
            assertEquals(Collections.singletonList("net"), classify.events);

            RecordingHttpListener<GoodsClassifyResponse> pathB = new RecordingHttpListener<GoodsClassifyResponse>() {};
            HttpShell.request0(6005, "{}", pathB);
            await(pathB.events);
            assertEquals(Arrays.asList("error", "complete"), pathB.events);
            assertTrue(pathB.error instanceof VolleyError);
        } finally {
            // Restarted on the same port in finally, so later tests and stopServer find a running
            // server even when an assertion failed.
            server = ShopServer.start(port);
        }
    }

    @Test
    public void keysComeFromJsonNodeAndATamperedCheckCodeIsRefused() throws Exception {
        RequestOrderList request = new RequestOrderList();
        request.setLogin_token(login("123456").model.getLogin_token());
        // Order status -1 with page 1 and a limit of 15, as the request for the order list is
        // built here.
        request.setOrder_status(-1);
        request.setPage(1);
        request.setLimit(15);
        RecordingResponseListener<OrderListItemResponse> orders = new RecordingResponseListener<OrderListItemResponse>() {};
        Api.getMyOrderList(request, orders);
        await(orders.events);
        assertEquals(Integer.valueOf(0), orders.code);
        assertFalse(orders.model.getOrder_list().isEmpty());
        // The amount must have exactly two decimals, e.g. "12.50"; a value like "12.5" fails.
        assertTrue(orders.model.getOrder_list().get(0).getOrderAmount().matches("\\d+\\.\\d\\d"));

        RequestModel tampered = new RequestModel();
        tampered.actionId = 6005;
        tampered.encryptMode = 0;
        RequestEmpty empty = new RequestEmpty();
        // autoBuildMode fills the request model from the empty request, and only then is the check
        // code overwritten, so nothing recomputes it before sending.
        Api.autoBuildMode(empty, tampered);
        tampered.checkCode = "zzzz";
        RecordingResponseListener<GoodsClassifyResponse> refused = new RecordingResponseListener<GoodsClassifyResponse>() {};
        HttpShell.post(tampered, new ResponseModel(), empty, refused);
        await(refused.events);
        // The refusal arrives through onResponseSuccess with code 7 and no model.
        assertEquals(Integer.valueOf(7), refused.code);
        assertNull(refused.model);
    }

    @Test
    public void aHeaderIsReadWholeFromAStreamOfSmallChunksAndAShortOneFails() throws Exception {
        RequestModel sent = new RequestModel();
        sent.session = "0123456789abcdef0123456789abcdef";
        sent.actionId = 6005;
        sent.randomCode = "random-code1";
        sent.bodyLength = 10;
        sent.checkCode = "abcd";
        sent.encryptMode = 1;
        sent.reserve = "reserved-bytes.";
        // Every header field is set before writeConfig, so readConfig can be compared field by
        // field.
        byte[] header = sent.writeConfig(sent);
        InputStream trickle = new ByteArrayInputStream(header) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                // At most 3 bytes per read, so readConfig has to keep reading until each field of
                // the header is complete.
                return super.read(b, off, Math.min(len, 3));
            }
        };
        RequestModel read = (RequestModel) sent.readConfig(new DataInputStream(trickle), RequestModel.class);
        assertEquals(sent.session, read.session);
        assertEquals(sent.randomCode, read.randomCode);
        assertEquals(sent.checkCode, read.checkCode);
        assertEquals(1, read.encryptMode);
        assertEquals(sent.reserve, read.reserve);

        // Only the first 40 bytes of the header, so the stream ends before the header does and an
        // EOFException is expected.
        DataInputStream shortHeader = new DataInputStream(new ByteArrayInputStream(Arrays.copyOf(header, 40)));
        assertThrows(EOFException.class, () -> sent.readConfig(shortHeader, RequestModel.class));
    }

    /** A new session stored as the splash screen stores it. */
    private static void session() throws Exception {
        RecordingResponseListener<InitResponse> init = new RecordingResponseListener<InitResponse>() {};
        Api.initSession(new InitRequest(), init);
        await(init.events);
        SPUtils sp = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        sp.put(Constant.SP_SESSION, init.model.getSession());
        sp.put(Constant.SP_ENCRYPT_KEY, init.model.getKey());
        sp.put(Constant.SP_ENCRYPT_IV, init.model.getIv());
    }

    private static RecordingResponseListener<NormalLoginResponse> login(String pwd) throws Exception {
        session();
        NormalLoginRequest request = new NormalLoginRequest();
        request.setPhone(PHONE);
        request.setPwd(pwd);
        RecordingResponseListener<NormalLoginResponse> login = new RecordingResponseListener<NormalLoginResponse>() {};
        Api.normalLogin(request, login);
        await(login.events);
        return login;
    }

    /** Runs the main looper until the listener has been called. */
    private static void await(List<String> events) throws InterruptedException {
        // Polls every 10 ms and fails with "no answer" after 10 s; it returns as soon as any event
        // is recorded, so checks on several events rely on them arriving in the same idle pass.
        long end = System.currentTimeMillis() + 10000;
        while (events.isEmpty()) {
            assertTrue("no answer", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Path A (Api, HttpShell.post): records what reaches the HttpResponseListener. */
    private abstract static class RecordingResponseListener<T> extends HttpResponseListener<T> {
        final List<String> events = new ArrayList<>();
        T model;
        Integer code;
        String msg;

        @Override
        public void onResponseSuccess(T t, Integer code, String msg) {
            // The model, code and message are kept for the test to check; a refusal by the server
            // arrives here too, with a non-zero code.
            model = t;
            this.code = code;
            this.msg = msg;
            events.add("success");
        }

        @Override
        public void onNetError() {
            events.add("net");
        }

        @Override
        public void onResponseError(Exception e) {
            // The exception's text is part of the event, so a test comparing events would show
            // which exception arrived.
            events.add("error " + e);
        }

        @Override
        public void onResponseFinish() {
            events.add("finish");
        }
    }

    /** Path B (HttpShell.request0/1): records what reaches the HttpListener. */
    private abstract static class RecordingHttpListener<T> extends HttpListener<T> {
        final List<String> events = new ArrayList<>();
        T data;
        Throwable error;

        @Override
        public void onSuccess(T data, int code, String msg) {
            this.data = data;
            events.add("success " + code);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // The throwable is kept so tests can check its type, a ServerException with its
            // errorCode or a VolleyError.
            error = ex;
            events.add("error");
        }

        @Override
        public void onCompelte() {
            events.add("complete");
        }
    }
}
