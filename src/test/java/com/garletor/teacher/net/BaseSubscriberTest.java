/*
 * Checks how failed requests are turned into toasts by driving a login against different base
 * URLs. The cases are a path of the test server the login API is not under, a local HttpServer
 * that answers 503 with no body or 200 with a JSON array, and a port with no listener.
 */
package com.garletor.teacher.net;

import com.garletor.teacher.AppTestBase;
import com.garletor.teacher.R;
import com.garletor.teacher.ui.login.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

/** BaseSubscriber's failure mapping, as the login screen shows it. */
public class BaseSubscriberTest extends AppTestBase {

    private void tryLogin(String baseUrl, String expectedToast) {
        // The property is set before the login screen is built, and each call changes it for the
        // attempts that follow.
        System.setProperty("school.base.url", baseUrl);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile, MOBILE);
        type(login, R.id.et_pass, PASSWORD);
        tap(login, R.id.tv_login);
        waitForToast(expectedToast);
    }

    @Test
    public void failuresReachTheScreenAsReadableMessages() throws Exception {
        // A path under the test server that does not serve the API must map to the login-required
        // toast.
        tryLogin(server.baseUrl() + "elsewhere/", "请先登录");

        HttpServer odd = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        odd.createContext("/", ex -> {
            // Paths under /bare/ get 503, and the length -1 tells HttpServer to send no body. All
            // other paths get 200 with "[]", an array where the login reply expects an object,
            // which gives the parse-failure toast.
            boolean bare = ex.getRequestURI().getPath().startsWith("/bare/");
            byte[] body = "[]".getBytes();
            ex.sendResponseHeaders(bare ? 503 : 200, bare ? -1 : body.length);
            if (!bare) {
                ex.getResponseBody().write(body);
            }
            ex.close();
        });
        odd.start();
        String oddUrl = "http://127.0.0.1:" + odd.getAddress().getPort() + "/";
        try {
            tryLogin(oddUrl + "bare/", "请求失败(503)");
            tryLogin(oddUrl, "数据解析失败");
        } finally {
            // stop(0) shuts the server down without waiting, even when an assertion failed.
            odd.stop(0);
        }

        // Binding port 0 asks the OS for a free port. Closing the socket leaves that port with no
        // listener, so the connection is refused and the network-failure toast appears.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        tryLogin("http://127.0.0.1:" + closed + "/", "网络连接失败");
    }
}
