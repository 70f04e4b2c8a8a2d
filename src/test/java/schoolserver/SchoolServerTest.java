package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The server stand-in over HTTP: its refusals, and its start from the command line. */
public class SchoolServerTest {
    private final OkHttpClient http = new OkHttpClient();
    private SchoolServer server;

    @Before
    public void start() throws IOException {
        server = SchoolServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String base, String path, String token, int status, String... form) throws IOException {
        Request.Builder request = new Request.Builder().url(base + path);
        if (form.length > 0) {
            FormBody.Builder body = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) {
                body.add(form[i], form[i + 1]);
            }
            request.post(body.build());
        }
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = http.newCall(request.build()).execute()) {
            assertEquals(status, response.code());
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    private JsonObject post(String path, String token, String... form) throws IOException {
        return call(server.baseUrl(), path, token, 200, form);
    }

    private static void assertRefused(String msg, JsonObject answer) {
        assertEquals(1, answer.get("code").getAsInt());
        assertEquals(msg, answer.get("msg").getAsString());
    }

    @Test
    public void refusesWrongPasswordWrongSmsCodeUnknownSchoolAndMissingToken() throws IOException {
        String mobile = "13800000001";
        assertRefused("账号或密码错误", post("auth/login", null, "username", mobile, "password", "abc123"));
        JsonObject ok = post("auth/login", null, "username", mobile, "password", server.db.teachers.get(0).password);
        String token = ok.getAsJsonObject("data").get("access_token").getAsString();

        post("auth/sms", null, "mobile", mobile, "scene", "login");
        String wrong = server.lastSmsCode(mobile).equals("0000") ? "1111" : "0000";
        assertRefused("验证码错误", post("auth/loginCode", null, "mobile", "SMS@" + mobile, "code", wrong));

        assertRefused("学校编码不存在", post("teacher/bindSchool", token, "schoolCode", "XX9999"));

        JsonObject noToken = call(server.baseUrl(), "teacher/info", null, 401);
        assertEquals("请先登录", noToken.get("msg").getAsString());
        assertEquals(0, call(server.baseUrl(), "teacher/info", token, 200).get("code").getAsInt());
    }

    @Test
    public void mainStartsItByItself() throws IOException {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            SchoolServer.main(new String[]{"0"});
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("stand-in at (http://\\S+/)").matcher(printed.toString("UTF-8"));
        assertTrue(m.find());
        assertEquals(0, call(m.group(1), "app/version?type=4", null, 200).get("code").getAsInt());
    }
}
