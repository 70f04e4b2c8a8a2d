// Stand-in for the school's server: a small HTTP service implementing every ApiStore endpoint over
// in-memory state loaded from stubs/server/seed.json, serving the seed media of stubs/server/media
// and the files uploaded to it. Paths are read relative to the working directory.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class SchoolServer {

    static final String SEED = "stubs/server/seed.json";
    static final String MEDIA = "stubs/server/media";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // ---- state, as in seed.json. Times there may be written "D+1 19:00:00" (today plus one day);
    // they are turned into "yyyy-MM-dd HH:mm:ss" when the seed is loaded.

    static class Seed {
        List<Teacher> teachers;
        List<School> schools;
        List<Student> students;
        List<Course> courses;
        List<Note> notes;
        List<Score> scores;
        List<Homework> homework;
        List<Apk> apks;
        List<Feedback> feedback = new ArrayList<>();
    }

    static class Teacher {
        int id;
        String uid, mobile, password, _plainPassword, nickname, realname, avatar;
        List<Integer> schoolIds;
    }

    static class School {
        int id;
        String code, name, profile, image;
    }

    static class Student {
        int id;
        String uid, realname, avatar;
    }

    static class Course {
        int id, teacherId, schoolId, courseLimit, state, courseware;
        String courseName, start, channel, tipMessage, startedAt;
        List<Enrollment> students;
    }

    static class Enrollment {
        int studentId, haveState;
    }

    static class Note {
        int id, courseId, type;
        String url;
    }

    static class Score {
        String stuCourseId, comment, createTime;
        int scoreTotal, score1, score2, score3, score4, score5;
    }

    static class Homework {
        int id, courseId, studentId, imgLook, audioLook, videoLook, state;
        String taskTime, taskAudio, taskVideo, score, comment, commentTime;
        List<String> taskImgList;
    }

    static class Apk {
        int type, versionCode;
        String describeContent, downloadUrl;
    }

    static class Feedback {
        int teacherId;
        String content, time;
    }

    /** A refusal: HTTP status and the msg of the answer. */
    static class Refusal extends RuntimeException {
        final int status;
        final int code;

        Refusal(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    final Seed db;
    private final HttpServer http;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    int nextNoteId;
    private int nextFileId = 1;

    private SchoolServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(SEED).toPath()), StandardCharsets.UTF_8)) {
            db = gson.fromJson(reader, Seed.class);
        }
        if (db.feedback == null) {
            db.feedback = new ArrayList<>();
        }
        for (Course c : db.courses) {
            c.start = seedTime(c.start);
        }
        for (Score s : db.scores) {
            s.createTime = seedTime(s.createTime);
        }
        for (Homework h : db.homework) {
            h.taskTime = seedTime(h.taskTime);
            h.commentTime = seedTime(h.commentTime);
        }
        for (Note n : db.notes) {
            nextNoteId = Math.max(nextNoteId, n.id);
        }
        nextNoteId++;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static SchoolServer start(int port) throws IOException {
        return new SchoolServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to mobile and not yet used, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        SchoolServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("School server stand-in at " + server.baseUrl());
        for (Teacher t : server.db.teachers) {
            System.out.println("Teacher " + t.realname + ": mobile " + t.mobile + ", password " + t._plainPassword);
        }
    }

    // ---- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Map<String, Object> answer;
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (ex.getRequestMethod().equals("GET") && (path.startsWith("media/") || path.startsWith("files/"))) {
                serveFile(ex, path);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            answer = ok(route(path, params, body, type, ex.getRequestHeaders().getFirst("token")));
        } catch (Refusal r) {
            status = r.status;
            answer = new LinkedHashMap<>();
            answer.put("code", r.code);
            answer.put("msg", r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = new LinkedHashMap<>();
            answer.put("code", 500);
            answer.put("msg", "服务器内部错误");
        }
        send(ex, status, "application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Object route(String path, Map<String, String> p, byte[] body, String type, String token) {
        switch (path) {
            case "app/version":
                return apkInfo(intParam(p, "type"));
            case "auth/wechat":
                return wechat(p.get("code"));
            case "auth/login":
                return login(p.get("username"), p.get("password"));
            case "auth/loginCode":
                return loginCode(p.get("mobile"), p.get("code"));
            case "auth/sms":
                return sms(p.get("mobile"), p.get("scene"));
            case "auth/forgetPass":
                return forgetPass(p.get("mobile"), p.get("code"), p.get("password"), p.get("password2"));
            default:
                break;
        }
        Integer teacherId = token == null ? null : tokens.get(token);
        if (teacherId == null) {
            throw new Refusal(401, 401, "请先登录");
        }
        Teacher t = teacher(teacherId);
        switch (path) {
            case "file/upload":
                return upload(body, type);
            case "teacher/info":
                return userInfo(t);
            case "teacher/changeInfo":
                return changeInfo(t, json(body, false).getAsJsonObject());
            case "teacher/changePass":
                return changePass(t, json(body, false).getAsJsonObject());
            case "teacher/schools":
                return schools(t);
            case "teacher/bindSchool":
                return bindSchool(t, p.get("schoolCode"));
            case "teacher/feedback":
                return feedback(t, json(body, false).getAsJsonObject());
            case "course/list":
                return courseList(t, intParam(p, "page"), intParam(p, "rows"), intParam(p, "filter"));
            case "course/start":
                return startCourse(course(t, intParam(p, "courseId")));
            case "course/finish":
                return finishCourse(course(t, intParam(p, "courseId")));
            case "course/notes/save":
                return saveNotes(t, json(body, false).getAsJsonObject());
            case "course/notes/delete":
                return deleteNote(t, intParam(p, "noteId"));
            case "course/notes":
                return notes(course(t, intParam(p, "courseId")), intParam(p, "type"));
            case "course/detail":
                return courseDetail(t, course(t, intParam(p, "courseId")));
            case "course/report":
                return report(t, p.get("stuCourseId"));
            case "course/scores":
                return saveScores(t, json(body, true).getAsJsonArray());
            case "homework/list":
                return homeworkList(t, intParam(p, "page"), intParam(p, "rows"), intParam(p, "filter"));
            case "homework/detail":
                return homeworkDetail(homework(t, intParam(p, "id")));
            case "homework/look":
                return look(homework(t, intParam(p, "id")), intParam(p, "mediaType"));
            case "homework/comment":
                return comment(t, json(body, false).getAsJsonObject());
            default:
                throw new Refusal(404, 404, "接口不存在");
        }
    }

    // ---- accounts

    private Object apkInfo(int type) {
        for (Apk a : db.apks) {
            if (a.type == type) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("versionCode", a.versionCode);
                m.put("describeContent", a.describeContent);
                m.put("downloadUrl", url(a.downloadUrl));
                return m;
            }
        }
        throw refuse("暂无版本信息");
    }

    private Object wechat(String code) {
        if (code == null || code.isEmpty()) {
            throw refuse("微信授权失败，请重试");
        }
        // No account in this service has a WeChat sign-in bound to it.
        throw refuse("该微信未绑定账号");
    }

    private Object login(String mobile, String password) {
        Teacher t = teacherByMobile(mobile);
        if (t == null || password == null || !password.equals(t.password)) {
            throw refuse("账号或密码错误");
        }
        return loginAnswer(t);
    }

    private Object loginCode(String mobile, String code) {
        if (mobile != null && mobile.startsWith("SMS@")) {
            mobile = mobile.substring(4);
        }
        Teacher t = teacherByMobile(mobile);
        if (t == null) {
            throw refuse("该手机号未注册");
        }
        useSmsCode(mobile, code);
        return loginAnswer(t);
    }

    private Object loginAnswer(Teacher t) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, t.id);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", t.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", token);
        m.put("user_info", info);
        return m;
    }

    private Object sms(String mobile, String scene) {
        if (!"login".equals(scene) && !"update".equals(scene)) {
            throw new Refusal(400, 400, "参数错误");
        }
        if (teacherByMobile(mobile) == null) {
            throw refuse("该手机号未注册");
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return null;
    }

    private void useSmsCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            throw refuse("验证码错误");
        }
        smsCodes.remove(mobile);
    }

    private Object forgetPass(String mobile, String code, String password, String password2) {
        Teacher t = teacherByMobile(mobile);
        if (t == null) {
            throw refuse("该手机号未注册");
        }
        if (password == null || password.isEmpty()) {
            throw refuse("请输入新密码");
        }
        if (!password.equals(password2)) {
            throw refuse("两次输入的密码不一致");
        }
        useSmsCode(mobile, code);
        t.password = password;
        return null;
    }

    private Object userInfo(Teacher t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", t.id);
        m.put("uid", t.uid);
        m.put("phone", t.mobile);
        m.put("nickname", t.nickname);
        m.put("realname", t.realname);
        m.put("avatar", url(t.avatar));
        return m;
    }

    private Object changeInfo(Teacher t, JsonObject o) {
        String nickname = str(o, "nickname").trim();
        String realname = str(o, "realname").trim();
        if (realname.isEmpty()) {
            throw refuse("姓名不能为空");
        }
        t.nickname = nickname;
        t.realname = realname;
        return null;
    }

    private Object changePass(Teacher t, JsonObject o) {
        if (!str(o, "oldPassword").equals(t.password)) {
            throw refuse("原密码错误");
        }
        String newPassword = str(o, "newPassword");
        if (newPassword.isEmpty()) {
            throw refuse("请输入新密码");
        }
        t.password = newPassword;
        return null;
    }

    private Object schools(Teacher t) {
        List<Object> list = new ArrayList<>();
        for (School s : db.schools) {
            if (t.schoolIds.contains(s.id)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", s.id);
                m.put("name", s.name);
                m.put("profile", s.profile);
                m.put("image", url(s.image));
                list.add(m);
            }
        }
        return list;
    }

    private Object bindSchool(Teacher t, String code) {
        for (School s : db.schools) {
            if (code != null && s.code.equalsIgnoreCase(code.trim())) {
                if (t.schoolIds.contains(s.id)) {
                    throw refuse("已绑定该学校");
                }
                t.schoolIds.add(s.id);
                return null;
            }
        }
        throw refuse("学校编码不存在");
    }

    private Object feedback(Teacher t, JsonObject o) {
        String content = str(o, "content").trim();
        if (content.isEmpty()) {
            throw refuse("请输入反馈内容");
        }
        Feedback f = new Feedback();
        f.teacherId = t.id;
        f.content = content;
        f.time = LocalDateTime.now().format(TIME);
        db.feedback.add(f);
        return null;
    }

    // ---- files

    private Object upload(byte[] body, String type) {
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new Refusal(400, 400, "参数错误");
        }
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        List<Object> list = new ArrayList<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String fileName = headerValue(headers, "filename");
            if ("files".equals(headerValue(headers, "name")) && fileName != null) {
                String name = (nextFileId++) + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(name, Arrays.copyOfRange(body, headerEnd + 4, next - 2));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("path", baseUrl() + "files/" + name);
                list.add(m);
            }
            pos = next;
        }
        if (list.isEmpty()) {
            throw refuse("请先选择文件");
        }
        return list;
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf('/') + 1);
        byte[] bytes = null;
        if (path.startsWith("files/")) {
            bytes = files.get(name);
        } else if (!name.contains("/") && !name.contains("..")) {
            File f = new File(MEDIA, name);
            if (f.isFile()) {
                bytes = Files.readAllBytes(f.toPath());
            }
        }
        if (bytes == null) {
            send(ex, 404, "application/json; charset=UTF-8",
                    "{\"code\":404,\"msg\":\"文件不存在\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String contentType = ext.equals("png") ? "image/png"
                : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
                : ext.equals("wav") ? "audio/wav"
                : ext.equals("mp3") ? "audio/mpeg"
                : ext.equals("mp4") ? "video/mp4"
                : ext.equals("apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        send(ex, 200, contentType, bytes);
    }

    // ---- courses

    private Object courseList(Teacher t, int page, int rows, int filter) {
        List<Course> chosen = new ArrayList<>();
        for (Course c : db.courses) {
            if (c.teacherId == t.id && (c.state == 3) == (filter == 2)) {
                chosen.add(c);
            }
        }
        // Not yet held: the next course first; held: the latest first.
        chosen.sort((a, b) -> filter == 1 ? a.start.compareTo(b.start) : b.start.compareTo(a.start));
        List<Object> records = new ArrayList<>();
        for (Course c : page(chosen, page, rows)) {
            List<String> avatars = new ArrayList<>();
            // The list row shows at most three student avatars.
            for (Enrollment e : c.students) {
                if (avatars.size() < 3) {
                    avatars.add(url(student(e.studentId).avatar));
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("courseName", c.courseName);
            m.put("courseTimeStr", courseTime(c));
            m.put("courseLimit", c.courseLimit);
            m.put("state", c.state);
            m.put("courseware", c.courseware);
            m.put("channel", c.channel);
            m.put("avaterList", avatars);
            records.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", records);
        return m;
    }

    private Object startCourse(Course c) {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        if (c.state == 1) {
            c.state = 2;
            c.startedAt = now.format(TIME);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("systemTime", now.format(TIME));
        m.put("planEndTime", LocalDateTime.parse(c.startedAt, TIME).plusMinutes(c.courseLimit).format(TIME));
        return m;
    }

    private Object finishCourse(Course c) {
        c.state = 3;
        return null;
    }

    private Object saveNotes(Teacher t, JsonObject o) {
        Course c = course(t, num(o, "id"));
        int type = num(o, "type");
        if (type != 1 && type != 2) {
            throw new Refusal(400, 400, "参数错误");
        }
        JsonArray urls = o.has("noteLists") && o.get("noteLists").isJsonArray() ? o.getAsJsonArray("noteLists") : new JsonArray();
        if (urls.size() == 0) {
            throw refuse("请先选择文件");
        }
        for (JsonElement u : urls) {
            Note n = new Note();
            n.id = nextNoteId++;
            n.courseId = c.id;
            n.type = type;
            n.url = u.getAsString();
            db.notes.add(n);
        }
        if (type == 1) {
            c.courseware = 1;
        }
        return null;
    }

    private Object deleteNote(Teacher t, int noteId) {
        for (Note n : db.notes) {
            if (n.id == noteId) {
                Course c = course(t, n.courseId);
                db.notes.remove(n);
                c.courseware = notesOf(c, 1).isEmpty() ? 0 : 1;
                return null;
            }
        }
        throw refuse("课件不存在");
    }

    private Object notes(Course c, int type) {
        List<Object> list = new ArrayList<>();
        for (Note n : notesOf(c, type)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", n.id);
            m.put("url", url(n.url));
            list.add(m);
        }
        return list;
    }

    private Object courseDetail(Teacher t, Course c) {
        List<Object> students = new ArrayList<>();
        for (Enrollment e : c.students) {
            Student s = student(e.studentId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("stuCourseId", c.id + "-" + s.id);
            m.put("uid", s.uid);
            m.put("realname", s.realname);
            m.put("avatar", url(s.avatar));
            m.put("haveState", e.haveState);
            students.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("courseName", c.courseName);
        m.put("realname", t.realname);
        m.put("avatar", url(t.avatar));
        m.put("tenantName", school(c.schoolId).name);
        m.put("tipMessage", c.tipMessage);
        m.put("studentVoList", students);
        return m;
    }

    private Object report(Teacher t, String stuCourseId) {
        Course c = enrolledCourse(t, stuCourseId);
        Score s = score(stuCourseId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("scoreTotal", s == null ? 0 : s.scoreTotal);
        m.put("score1", s == null ? 0 : s.score1);
        m.put("score2", s == null ? 0 : s.score2);
        m.put("score3", s == null ? 0 : s.score3);
        m.put("score4", s == null ? 0 : s.score4);
        m.put("score5", s == null ? 0 : s.score5);
        m.put("comment", s == null ? "" : s.comment);
        List<Object> notes = new ArrayList<>();
        for (Note n : db.notes) {
            if (n.courseId == c.id) {
                Map<String, Object> note = new LinkedHashMap<>();
                note.put("type", n.type);
                note.put("url", url(n.url));
                notes.add(note);
            }
        }
        m.put("teaNotesList", notes);
        return m;
    }

    private Object saveScores(Teacher t, JsonArray list) {
        if (list.size() == 0) {
            throw refuse("请先评价学生");
        }
        List<Score> scores = new ArrayList<>();
        for (JsonElement e : list) {
            Score s = gson.fromJson(e, Score.class);
            enrolledCourse(t, s.stuCourseId);
            if (s.comment == null) {
                s.comment = "";
            }
            if (s.createTime == null) {
                s.createTime = LocalDateTime.now().format(TIME);
            }
            scores.add(s);
        }
        for (Score s : scores) {
            db.scores.remove(score(s.stuCourseId));
            db.scores.add(s);
        }
        return null;
    }

    // ---- homework

    private Object homeworkList(Teacher t, int page, int rows, int filter) {
        List<Homework> chosen = new ArrayList<>();
        for (Homework h : db.homework) {
            if (course(h.courseId).teacherId == t.id && h.state == filter) {
                chosen.add(h);
            }
        }
        chosen.sort((a, b) -> b.taskTime.compareTo(a.taskTime));
        List<Object> records = new ArrayList<>();
        for (Homework h : page(chosen, page, rows)) {
            Course c = course(h.courseId);
            Student s = student(h.studentId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", h.id);
            m.put("courseName", c.courseName);
            m.put("courseTimeStr", courseTime(c));
            m.put("courseLimit", c.courseLimit);
            m.put("realname", s.realname);
            m.put("avatar", url(s.avatar));
            m.put("taskTime", h.taskTime);
            m.put("score", h.score);
            records.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", records);
        return m;
    }

    private Object homeworkDetail(Homework h) {
        List<String> images = new ArrayList<>();
        for (String u : h.taskImgList) {
            images.add(url(u));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("taskImgListUrl", images);
        m.put("taskAudioUrl", url(h.taskAudio));
        m.put("taskVideUrl", url(h.taskVideo));
        m.put("taskImgLook", h.imgLook);
        m.put("taskAudioLook", h.audioLook);
        m.put("taskVideoLook", h.videoLook);
        m.put("score", h.score);
        m.put("comment", h.comment);
        m.put("commentTime", h.commentTime);
        return m;
    }

    private Object look(Homework h, int mediaType) {
        if (mediaType == 1) {
            h.imgLook = 1;
        } else if (mediaType == 2) {
            h.audioLook = 1;
        } else if (mediaType == 3) {
            h.videoLook = 1;
        } else {
            throw new Refusal(400, 400, "参数错误");
        }
        return null;
    }

    private Object comment(Teacher t, JsonObject o) {
        Homework h = homework(t, num(o, "id"));
        String score = str(o, "score");
        if (!score.matches("[1-5]")) {
            throw refuse("请选择评分");
        }
        h.score = score;
        h.comment = str(o, "comment");
        h.commentTime = LocalDateTime.now().format(TIME);
        h.state = 1;
        return null;
    }

    // ---- look-ups

    private Teacher teacher(int id) {
        for (Teacher t : db.teachers) {
            if (t.id == id) {
                return t;
            }
        }
        throw new Refusal(401, 401, "请先登录");
    }

    private Teacher teacherByMobile(String mobile) {
        for (Teacher t : db.teachers) {
            if (t.mobile.equals(mobile)) {
                return t;
            }
        }
        return null;
    }

    private School school(int id) {
        for (School s : db.schools) {
            if (s.id == id) {
                return s;
            }
        }
        throw new IllegalStateException("seed: no school " + id);
    }

    private Student student(int id) {
        for (Student s : db.students) {
            if (s.id == id) {
                return s;
            }
        }
        throw new IllegalStateException("seed: no student " + id);
    }

    private Course course(int id) {
        for (Course c : db.courses) {
            if (c.id == id) {
                return c;
            }
        }
        throw new IllegalStateException("seed: no course " + id);
    }

    /** The teacher's course with that id, else a refusal. */
    private Course course(Teacher t, int id) {
        for (Course c : db.courses) {
            if (c.id == id && c.teacherId == t.id) {
                return c;
            }
        }
        throw refuse("课程不存在");
    }

    /** The teacher's course that stuCourseId ("courseId-studentId") names, else a refusal. */
    private Course enrolledCourse(Teacher t, String stuCourseId) {
        for (Course c : db.courses) {
            for (Enrollment e : c.students) {
                if (c.teacherId == t.id && (c.id + "-" + e.studentId).equals(stuCourseId)) {
                    return c;
                }
            }
        }
        throw refuse("该学生不在此课程中");
    }

    private Score score(String stuCourseId) {
        for (Score s : db.scores) {
            if (s.stuCourseId.equals(stuCourseId)) {
                return s;
            }
        }
        return null;
    }

    private Homework homework(Teacher t, int id) {
        for (Homework h : db.homework) {
            if (h.id == id && course(h.courseId).teacherId == t.id) {
                return h;
            }
        }
        throw refuse("作业不存在");
    }

    private List<Note> notesOf(Course c, int type) {
        List<Note> list = new ArrayList<>();
        for (Note n : db.notes) {
            if (n.courseId == c.id && n.type == type) {
                list.add(n);
            }
        }
        return list;
    }

    // ---- helpers

    private static <T> List<T> page(List<T> all, int page, int rows) {
        long from = (long) (page - 1) * rows;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return all.subList((int) from, (int) Math.min(all.size(), from + rows));
    }

    private static String courseTime(Course c) {
        LocalDateTime start = LocalDateTime.parse(c.start, TIME);
        return start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")) + "-"
                + start.plusMinutes(c.courseLimit).format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    /** "D+1 19:00:00" = today plus one day at 19:00; other values are kept. */
    private static String seedTime(String value) {
        if (value == null || !value.startsWith("D")) {
            return value;
        }
        String[] parts = value.substring(1).split(" ");
        return LocalDate.now().plusDays(Integer.parseInt(parts[0].replace("+", "")))
                .atTime(LocalTime.parse(parts[1])).format(TIME);
    }

    /** Seed media paths are relative; the answer carries this server's full URL. */
    private String url(String path) {
        if (path == null || path.isEmpty() || path.contains("://")) {
            return path;
        }
        return baseUrl() + path;
    }

    private static Refusal refuse(String msg) {
        return new Refusal(200, 1, msg);
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", "成功");
        m.put("data", data);
        return m;
    }

    private JsonElement json(byte[] body, boolean array) {
        try {
            JsonElement e = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
            if (e != null && (array ? e.isJsonArray() : e.isJsonObject())) {
                return e;
            }
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new Refusal(400, 400, "参数错误");
    }

    private static String str(JsonObject o, String name) {
        if (!o.has(name) || o.get(name).isJsonNull()) {
            return "";
        }
        return o.get(name).getAsString();
    }

    private static int num(JsonObject o, String name) {
        try {
            return o.get(name).getAsInt();
        } catch (RuntimeException e) {
            throw new Refusal(400, 400, "参数错误");
        }
    }

    private static int intParam(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(p.get(name));
        } catch (NumberFormatException e) {
            throw new Refusal(400, 400, "参数错误");
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            throw new Refusal(400, 400, "参数错误");
        }
    }

    /** The value of name="..." in a multipart part's headers, or null. */
    private static String headerValue(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
