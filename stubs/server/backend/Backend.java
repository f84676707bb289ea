// Backend replacement for the app's server (tests, README start): in-memory store, routes /api/<Controller>/<Action>.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.regex.*;
import javax.net.ssl.*;

import static java.nio.charset.StandardCharsets.*;

/**
 * One instance answers on every listener it opens and keeps the whole store in its maps. handle is
 * synchronized, so requests run one at a time against data, codes and files, and the endpoint
 * lambdas registered in the constructor touch those maps without locks of their own. Endpoints
 * answer through res, an envelope with success, msg, rows and total, and nested lists travel as
 * JSON strings built by nest.
 */
public class Backend implements HttpHandler {
    /**
     * An endpoint maps the parsed request to the JSON object that handle writes as the answer
     * body.
     */
    interface Api { JsonObject call(Req r); }

    /**
     * body gathers every request value, from JSON, form, multipart or query, as one JSON object.
     */
    static class Req {
        JsonObject body = new JsonObject();
        String host;
        /**
         * Gives "" for an absent key or JSON null, so handlers can call equals and isEmpty on the
         * result without null checks.
         */
        String s(String k) { return str(body, k); }
    }

    /**
     * user() rewrites these user fields through num, so the text "1" becomes the number 1 and a
     * missing or non-numeric value becomes 0.
     */
    static final String[] INTS = {"ISvip", "NowState", "XueBi", "KSorYJS", "PKID", "RecordID", "ISManage"};
    /**
     * Each entry is "field table nameField" for named(): "BKXX schools SchoolName" sets BKXXText
     * to the SchoolName of the schools row whose GUID equals the user's BKXX.
     */
    static final String[] TEXTS = {"BKXX schools SchoolName", "BenKeXX schools SchoolName", "BKXY colleges SchoolName",
            "BenKeXY colleges SchoolName", "BKZY majors MajorName", "BenKeZY majors MajorName"};
    static final Map<String, String> CODES = new HashMap<>();
    static {
        // The string alternates code and text; even indexes become keys and the following element
        // their value. user() uses the map for SexText and NowStateText.
        String[] a = "10379 男 10380 女 10383 本科在读 10384 毕业无工作 10385 在职员工".split(" ");
        for (int i = 0; i < a.length; i += 2) CODES.put(a[i], a[i + 1]);
    }
    /**
     * Pairs of a question kind as stored in FL and the prefix used for score fields. indexOf / 2 +
     * 1 gives the question type: "多选题" at index 2 gives 2. An unknown FL gives -1 / 2 + 1 = 1,
     * because int division truncates toward zero.
     */
    static final List<String> KINDS = Arrays.asList("单选题", "Single", "多选题", "Multi", "判断题", "Judge", "简答题", "Sample");
    /**
     * Reads a multipart part's field name; req only accepts a match that lies before the part's
     * blank line.
     */
    static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    /**
     * The instance that start() opened last. start stops it first so that its ports are free
     * again.
     */
    static Backend running;

    /**
     * Table name to rows. Tables appear on first access through rows(), so reading an unknown
     * table gives an empty list.
     */
    public final Map<String, List<JsonObject>> data = new HashMap<>();
    /**
     * Holds the last code sent per phone. A new send replaces it, and a login does not remove it.
     */
    public final Map<String, String> codes = new HashMap<>();
    /**
     * Uploaded bytes keyed by relative path. handle looks here before the APIs, so GET
     * /Upload/<guid>.jpg gives back the stored image.
     */
    public final Map<String, byte[]> files = new HashMap<>();
    /**
     * Keys are lowercased by on() and handle lowercases the path, so routes match without regard
     * to case.
     */
    final Map<String, Api> apis = new HashMap<>();
    final List<HttpServer> servers = new ArrayList<>();
    final Random rnd = new Random();

    Backend() {
        on("AppUserInfo/SendUserSecurityCode", r -> {
            // Zero-padded to six digits: 42 becomes "000042". It is printed so that someone
            // running the backend can read the code from the console.
            String c = String.format("%06d", rnd.nextInt(1000000));
            codes.put(r.s("UserName"), c);
            System.out.println("[backend] SMS code for " + r.s("UserName") + ": " + c);
            return res(1, "发送成功");
        });
        on("AppUserInfo/GetUserPhoneInfo", r -> {
            JsonObject u = find("users", "UserName", r.s("UserName"));
            String w = r.s("PassWord");
            // The login passes if the value equals the last code sent to this phone or the user's
            // stored non-empty PassWord. This check runs before the registration check, so a wrong
            // value for an unknown phone gets the code error, and only a right code reaches
            // "该手机号未注册".
            if (!w.equals(codes.get(r.s("UserName"))) && (u == null || w.isEmpty() || !w.equals(str(u, "PassWord"))))
                return res(0, "验证码错误");
            return u == null ? res(0, "该手机号未注册") : res(1, "登录成功", u);
        });
        // A phone already stored is refused. Otherwise user(null, body, true) creates the row from
        // every request value.
        on("AppUserInfo/InsertUserInfoS", r -> find("users", "UserName", r.s("UserName")) != null
                ? res(0, "该手机号已注册") : res(1, "注册成功", user(null, r.body, true)));
        // Result codes: 2 for a known third-party account with a phone (the user row is returned),
        // 3 for one still without a phone, and 1 when a new placeholder row without UserName is
        // created.
        on("AppUserInfo/InsertUserInfoSByThree", r -> {
            JsonObject u = find("users", "oauth_openid", r.s("oauth_openid"), "source_name", r.s("source_name"));
            if (u != null) return str(u, "UserName").isEmpty() ? res(3, "请绑定手机号") : res(2, "登录成功", u);
            u = new JsonObject(); // the third-party account, waiting for a phone
            u.addProperty("oauth_openid", r.s("oauth_openid"));
            u.addProperty("source_name", r.s("source_name"));
            u.addProperty("NickName", r.s("nickname"));
            u.addProperty("HeadPic", r.s("head_portrait"));
            user(null, u, true);
            return res(1, "授权成功");
        });
        on("AppUserInfo/UpdateUserInfoByThree", r -> {
            // t is the third-party placeholder and u the account already using the phone. When
            // both exist and differ, the placeholder is dropped and the request, which carries the
            // oauth fields, is merged into the phone's account. With all=false, empty values do
            // not blank that account. When neither exists, user() creates a new row.
            JsonObject t = find("users", "oauth_openid", r.s("oauth_openid"), "source_name", r.s("source_name"));
            JsonObject u = find("users", "UserName", r.s("UserName"));
            if (u == null) u = t;
            else if (t != null && t != u) rows("users").remove(t);
            return res(1, "绑定成功", user(u, r.body, false));
        });
        on("AppUserInfo/GetUserInfoByGUID", r -> {
            JsonObject u = find("users", "GUID", r.s("GUID"));
            return u == null ? res(0, "用户不存在") : res(1, "查询成功", u);
        });
        // all=true here, so an empty value in the request does clear the stored field.
        on("AppUserInfo/UpdateUserInfo", r -> {
            JsonObject u = find("users", "GUID", r.s("GUID"));
            if (u == null) return res(0, "用户不存在");
            user(u, r.body, true);
            return res(1, "修改成功");
        });
        // Regions under RecordID each carry, as CollegeList, their schools whose Province is the
        // region's PKID and whose SchoolName contains Key.
        on("AppCollege/GetArea", r -> nest(res(1, "查询成功"), "CollegeList", "CollegeList", filter("regions", null, "", "ParentRegionId", r.s("RecordID")),
                p -> filter("schools", "SchoolName", r.s("Key"), "Province", str(p, "PKID"))));
        // Colleges of school RecordID each carry their majors, linked through the major's
        // CollegGUID and the college's GUID.
        on("AppCollege/GetCollegeAndMajorBySchool", r -> nest(res(1, "查询成功"), "MajorList", "MajorList", filter("colleges", null, "", "Parents", r.s("RecordID")),
                p -> filter("majors", null, "", "CollegGUID", str(p, "GUID"))));
        list("AppCollege/GetSchoolInfo", "schools", "SchoolName");
        list("AppCollege/GetSchoolInfoByKey", "schools", "SchoolName");
        list("AppCollege/GetSchoolCollegeInfoByGUID", "schools", null, "GUID", "GUID");
        list("AppCollege/GetCollegeInfo", "colleges", "SchoolName", "Parents", "RecordID");
        list("AppCollege/GetCollegeInfoByKey", "colleges", "SchoolName", "Parents", "RecordID");
        // Majors whose CollegGUID and SchoolGUID equal the request's values. A value left empty in
        // the request matches any row.
        list("AppCollege/GetMajorInfo", "majors", "MajorName", "CollegGUID", "CollegGUID", "SchoolGUID", "SchoolGUID");
        list("AppCollege/GetMajorInfoByKey", "majors", "MajorName", "CollegGUID", "CollegGUID", "SchoolGUID", "SchoolGUID");
        on("Upload/UploadFile", r -> {
            // inputstr is expected as a data URL. The text after the first comma is decoded with
            // the MIME decoder, which skips line breaks. Without a comma, indexOf gives -1 and the
            // whole string is decoded. The returned msg is the path under which handle later
            // serves the bytes.
            String s = r.s("inputstr"), p = "Upload/" + guid() + ".jpg";
            files.put(p, Base64.getMimeDecoder().decode(s.substring(s.indexOf(',') + 1)));
            return res(1, p);
        });
        on("games/uploadFile", r -> {
            String p = "games/files/" + guid() + "-" + r.s("fileName");
            // req keeps multipart values as ISO-8859-1 text, which maps bytes to chars one to one,
            // so getBytes(ISO_8859_1) restores the uploaded bytes exactly.
            files.put(p, r.s("file").getBytes(ISO_8859_1));
            JsonObject o = res(1, "上传成功");
            o.addProperty("code", 200);
            // The absolute URL is built from the request's Host header, so it points back at the
            // listener that took the upload.
            o.addProperty("data", "http://" + r.host + "/" + p);
            o.addProperty("message", "上传成功");
            return o;
        });
        // pub returns copies without PassWord, so user lists never carry it.
        on("AppUserInfo/GetUserListByRecommender", r -> res(1, "查询成功", pub(of("users", "Recommender", r.s("Recommender")))));
        // ISManage is stored as an int by user(), so str gives "1" and the text comparison in
        // filter matches.
        on("AppUserInfo/GetUserListByKeFu", r -> res(1, "查询成功", pub(filter("users", null, "", "ISManage", "1"))));
        list("AppUserInfo/GetUserInfo", "schools", "SchoolName");
        on("SendSMS/SendSMSS", r -> {
            // Copies tel into UserName and then runs the code sender through its lowercased key,
            // because on() stores routes in lower case.
            r.body.addProperty("UserName", r.s("tel"));
            return apis.get("appuserinfo/sendusersecuritycode").call(r);
        });
        // Forum: posts and replies carry their author's names and like counts; a user's blocked posts leave his lists
        on("AppBBSManage/GetBBSList", r -> res(1, "查询成功", posts(filter("posts", null, "", "BBSClassName", r.s("BBSClassName"),
                "School", r.s("School").equals("null") ? "" : r.s("School"), "SubjectName", r.s("SubjectName"), "Major", r.s("Major"),
                "College", r.s("CollegeGUID")), r.s("Author"))));
        // An empty Author gives no posts, because of() returns nothing for an empty value.
        on("AppBBSManage/GetBBSListByUserGUID", r -> res(1, "查询成功", posts(of("posts", "Author", r.s("Author")), r.s("Author"))));
        on("AppBBSManage/GetBBSInfo", r -> {
            JsonObject p = find("posts", "GUID", r.s("GUID"));
            if (p == null) return res(0, "帖子不存在");
            // Every detail fetch adds one view to the stored row before post() copies it.
            p.addProperty("Views", num(p, "Views") + 1);
            return res(1, "查询成功", post(p, r.s("Author")));
        });
        on("AppBBSManage/GetBBSReplayList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : of("replies", "SubjectGUID", r.s("SubjectGUID"))) l.add(post(p, r.s("Author")));
            return res(1, "查询成功", l);
        });
        // A reply needs an existing post. put fills the owner and times and adds the defaults
        // Views 0 and ISdisplay 1.
        on("AppBBSManage/InsertBBSReplayInfo", r -> find("posts", "GUID", r.s("SubjectGUID")) == null ? res(0, "帖子不存在")
                : put("replies", r, "回复成功", "Views", 0, "ISdisplay", 1));
        on("AppBBSManage/InsertBBSInfo", r -> put("posts", r, "发帖成功", "Views", 0, "StarLevel", 0, "ISZD", 0, "ISJH", 0, "ISdisplay", 1));
        list("AppBBSManage/GetBBSClass", "boards", null);
        on("AppBBSManage/GetCollegeList", r -> {
            JsonObject all = new JsonObject();
            // The leading "全部" row has an empty GUID. An empty College value sent back to
            // GetBBSList puts no limit on the college.
            all.addProperty("GUID", "");
            all.addProperty("SchoolName", "全部");
            List<JsonObject> l = new ArrayList<>(Collections.singletonList(all));
            l.addAll(of("colleges", "Parents", r.s("SchoolGUID")));
            return res(1, "查询成功", l);
        });
        on("AppBBSManage/GetBBSLISTCount", r -> { // 1 school, 2 major, 3 college of the user: GZ (关注) users aiming there, TZ (帖子) posts, Read views
            JsonObject u = find("users", "GUID", r.s("Author")), c = new JsonObject();
            String[] f = {"School BKXX", "Major BKZY", "College BKXY"};
            for (int i = 0; i < 3; i++) {
                String[] p = f[i].split(" ");
                // For an unknown user the value is "" and of() returns nothing, so every count
                // comes out "0". Counts are sent as strings.
                List<JsonObject> ps = of("posts", p[0], u == null ? "" : str(u, p[1]));
                int v = 0;
                for (JsonObject x : ps) v += num(x, "Views");
                c.addProperty("TZCount" + (i + 1), "" + ps.size());
                c.addProperty("GZCount" + (i + 1), "" + of("users", p[1], u == null ? "" : str(u, p[1])).size());
                c.addProperty("ReadCount" + (i + 1), "" + v);
            }
            c.addProperty("RecordID", "1");
            JsonObject o = res(1, "查询成功");
            // CountList is itself an envelope whose only row holds all nine counts.
            o.add("CountList", res(1, "", c));
            return o;
        });
        on("AppBBSManage/AppDeleteBBSListByGUID", r -> del(r, "posts"));
        on("AppBBSManage/AppDeleteReplayByGUID", r -> del(r, "replies"));
        // A like is stored once per user and item; a second request answers success 0.
        on("AppGiveUp/GetGiveUpInfo", r -> find("likes", "GUIDUser", r.s("GUIDUser"), "GUIDInfo", r.s("GUIDInfo")) != null
                ? res(0, "已点赞") : put("likes", r, "点赞成功"));
        // remove(null) returns false when no like is found, which gives "未点赞".
        on("AppGiveUp/DeleteGiveUpInfo", r -> rows("likes").remove(find("likes", "GUIDUser", r.s("GUIDUser"), "GUIDInfo", r.s("GUIDInfo")))
                ? res(1, "取消成功") : res(0, "未点赞"));
        // A block row holding Author and GUID2 hides post GUID2 from that Author's lists in
        // posts().
        on("AppPiBi/InsertPiBiInfo", r -> put("blocks", r, "屏蔽成功"));
        on("AppReport/InsertReportInfo", r -> put("reports", r, "举报成功"));
        // Major library: catalogue rows (majorlib) by Parents = parent ID; schools offering one (majors.MajorGUID = its GUID or MajorCode)
        on("AppMajor/GetMajorListByParents", r -> nest(res(1, "查询成功"), "MajorList", "MajorList",
                filter("majorlib", "MajorName", r.s("Key"), "Parents", r.s("Parents")), p -> of("majorlib", "Parents", str(p, "ID"))));
        // An empty GUID lists the whole catalogue, since list leaves empty values unconstrained.
        list("AppMajor/GetMajorInfo", "majorlib", null, "GUID", "GUID");
        on("AppMajor/GetCollegeArea", r -> {
            JsonObject m = find("majorlib", "GUID", r.s("GUID"));
            List<JsonObject> at = new ArrayList<>(), rg = new ArrayList<>();
            for (JsonObject x : rows("majors")) {
                JsonObject s = find("schools", "GUID", str(x, "SchoolGUID")), c = x.deepCopy();
                // && binds tighter than ||, so the majors row is skipped when the catalogue entry
                // or the school is missing, or when MajorGUID equals neither the entry's GUID nor
                // its MajorCode.
                if (m == null || s == null || !str(x, "MajorGUID").equals(str(m, "GUID")) && !str(x, "MajorGUID").equals(str(m, "MajorCode"))) continue;
                c.addProperty("SchoolName", str(s, "SchoolName"));
                c.addProperty("Province", str(s, "Province"));
                at.add(c);
            }
            // Only regions with at least one offering school are kept. Each of them then carries
            // its offerings as CollegeList.
            for (JsonObject g : rows("regions")) if (!filter(at, null, "", "Province", str(g, "PKID")).isEmpty()) rg.add(g);
            return nest(res(1, "查询成功"), "CollegeList", "CollegeList", rg, g -> filter(at, null, "", "Province", str(g, "PKID")));
        });
        // Who plans to apply: users by BKXX/BKXY/BKZY and KSorYJS (KS 0, YJS 1, AndMajor the asker's own), grouped by college
        for (String m : new String[]{"KS 0", "YJS 1", "AndMajor "}) on("AppBaoKao/GetBaoKaoListByCollege" + m.split(" ")[0], r -> {
            // For "KS 0" t is "0" and for "AndMajor " it is empty, so the last route uses the
            // request's KSorYJS. Each lambda captures its own m from the loop.
            String t = m.substring(m.indexOf(' ') + 1);
            JsonObject s = find("schools", "GUID", r.s("School"));
            // Key searches NickName. Request values left empty do not narrow the list. KSorYJS is
            // stored as an int, so str gives "0" or "1" to compare.
            List<JsonObject> us = pub(filter("users", "NickName", r.s("Key"), "BKXX", r.s("School"), "BKXY", r.s("College"),
                    "BKZY", r.s("Major"), "KSorYJS", t.isEmpty() ? r.s("KSorYJS") : t));
            List<JsonObject> top = new ArrayList<>();
            if (s != null) top.add(s.deepCopy());
            // The top row is a copy of the school, so xxbknum, the number of matching users, is
            // not written into the store.
            for (JsonObject x : top) x.addProperty("xxbknum", us.size());
            // Each college of the school gets, as UserList, the matching users whose BKXY is its
            // GUID.
            return nest(res(1, "查询成功", top), "CollegeList", "UserList", of("colleges", "Parents", r.s("School")),
                    c -> filter(us, null, "", "BKXY", str(c, "GUID")));
        });
        // First-exam scores: one record per user (UserNameGUID), SumChengJi as the app sends it; rankings sorted by it
        on("AppOneExamination/GetOneExaminationInfo", r -> res(1, "查询成功", of("exams", "UserNameGUID", r.s("GUIDUser"))));
        for (String a : new String[]{"Insert", "Update"}) on("AppOneExamination/" + a + "OneExaminationInfo", r -> {
            // The request's UserName holds the user's GUID. The exam record is looked up only when
            // that user exists.
            JsonObject u = find("users", "GUID", r.s("UserName")), e = u == null ? null : find("exams", "UserNameGUID", r.s("UserName"));
            if (u == null) return res(0, "请先登录");
            if (e == null) e = add("exams", new JsonObject());
            // Insert and Update act the same: one record per user, created on first save. GUID and
            // PKID are skipped, so a request cannot change them.
            up(e, r.body, true, "GUID", "PKID");
            for (String k : new String[]{"UserName", "NickName"}) e.addProperty(k, str(u, k));
            e.addProperty("UserNameGUID", str(u, "GUID"));
            // KM1 to KM10 and SumChengJi are stored again as doubles; a missing or non-numeric
            // subject becomes 0.0.
            for (int i = 1; i <= 10; i++) e.addProperty("KM" + i, dbl(e, "KM" + i));
            e.addProperty("SumChengJi", dbl(e, "SumChengJi"));
            e.addProperty("AddTime", now());
            return res(1, "保存成功");
        });
        // of() returns a new list, so rank's in-place sort does not reorder the stored exams.
        on("AppOneExamination/GetOneExaminationListByCollege", r -> res(1, "查询成功", rank(of("exams", "College", r.s("College")))));
        on("AppOneExamination/GetOneExaminationListByCollegeS", r -> {
            JsonObject s = find("schools", "GUID", r.s("School"));
            List<JsonObject> top = new ArrayList<>();
            if (s != null) top.add(s.deepCopy());
            for (JsonObject x : top) x.addProperty("xxbknum", of("users", "BKXX", r.s("School")).size());
            for (JsonObject x : top) x.addProperty("xxcjnum", of("exams", "School", r.s("School")).size());
            // xxcjnum counts exam records at the school. For an unknown school, top is empty, so
            // no colleges are listed. Colleges are narrowed by Key on their SchoolName.
            return nest(res(1, "查询成功", top), "CollegeList", "UserList", s == null ? top : filter("colleges", "SchoolName", r.s("Key"), "Parents", r.s("School")),
                    c -> rank(of("exams", "College", str(c, "GUID"))));
        });
        // Question bank: papers, their questions (PaperGUID), answers scored on save (exact match), hand-ins (scores) summed from answers
        list("AppExaminationList/GetExaminationListByCollegeAndMajor", "papers", "TitleName",
                "College", "College", "Major", "Major", "SubjectName", "SubjectName", "ParentID", "ParentID");
        list("AppExaminationList/GetExaminationSubjectName", "subjects", null);
        on("AppExaminationList/GetExaminationListInfo", r -> {
            // result1 holds the paper and table its questions.
            JsonObject p = find("papers", "GUID", r.s("GUID")), o = res(1, "查询成功");
            if (p == null) return res(0, "试卷不存在");
            o.add("result1", res(1, "", p));
            o.add("table", res(1, "", of("questions", "PaperGUID", r.s("GUID"))));
            return o;
        });
        on("AppExaminationList/InsertExaminationListTiMuInfo", r -> {
            // The stored answer is a copy of the question, so it keeps its PaperGUID, which
            // GetScoreTiMuInfo filters on.
            JsonObject q = find("questions", "PKID", r.s("ExaminationID")), a = q == null ? null : q.deepCopy();
            if (a == null || r.s("Author").isEmpty()) return res(0, "题目不存在");
            // AnswerA to AnswerF are always present, as null when the question lacks one, so every
            // answer row has the same six option keys.
            for (char c = 'A'; c <= 'F'; c++) if (!a.has("Answer" + c)) a.add("Answer" + c, JsonNull.INSTANCE);
            for (String k : new String[]{"Author", "UserAnswer", "ParentID"}) a.addProperty(k, r.s(k));
            a.addProperty("type", KINDS.indexOf(str(q, "FL")) / 2 + 1);
            a.addProperty("ExaminationID", num(q, "PKID"));
            a.addProperty("TestType", num(r.body, "TestType"));
            // The score is all or nothing on exact text: with Answer "AB", a UserAnswer "AB" earns
            // the question's Score and "BA" earns 0.
            a.addProperty("UserScore", r.s("UserAnswer").equals(str(q, "Answer")) ? num(q, "Score") : 0);
            List<JsonObject> l = rows("answers");
            JsonObject old = find("answers", "Author", r.s("Author"), "ExaminationID", r.s("ExaminationID"));
            if (old == null) l.add(a);
            else l.set(l.indexOf(old), a);
            return res(1, "保存成功");
        });
        on("AppExaminationList/InsertExaminationListInfo", r -> {
            // The hand-in starts as a copy of the paper, without GUID and PKID, so add gives it
            // fresh ones. all=false keeps the paper's fields where the request's values are empty.
            JsonObject p = find("papers", "GUID", r.s("ParentID")), s = p == null ? null : p.deepCopy();
            if (s == null || r.s("Author").isEmpty()) return res(0, "试卷不存在");
            s.remove("GUID");
            s.remove("PKID");
            up(s, r.body, false);
            int sum = 0;
            for (int i = 0; i < KINDS.size(); i += 2) {
                int n = 0, sc = 0;
                // Each kind counts the paper's questions of that FL and adds this author's
                // UserScore; an unanswered question counts with 0. For example, three "单选题"
                // questions with two right answers at Score 2 give SingleNumbers 3 and SingleScore
                // 4.
                for (JsonObject q : filter("questions", null, "", "PaperGUID", r.s("ParentID"), "FL", KINDS.get(i))) {
                    JsonObject a = find("answers", "Author", r.s("Author"), "ExaminationID", str(q, "PKID"));
                    n++;
                    sc += a == null ? 0 : num(a, "UserScore");
                }
                s.addProperty(KINDS.get(i + 1) + "Numbers", n);
                s.addProperty(KINDS.get(i + 1) + "Score", sc);
                sum += sc;
            }
            s.addProperty("ClassScore", sum);
            for (String k : new String[]{"TestTime", "TestType", "XueBi"}) s.addProperty(k, num(s, k));
            // An earlier hand-in of the same paper by the same author is dropped, so one score row
            // remains per author and paper; remove(null) does nothing.
            rows("scores").remove(find("scores", "Author", r.s("Author"), "ParentID", r.s("ParentID")));
            s.addProperty("AddTime", now());
            add("scores", s);
            return res(1, "交卷成功");
        });
        mine("AppExaminationList/GetScoreList", "scores", "Author", "Author");
        on("AppExaminationList/GetScoreTiMuInfo", r -> res(1, "查询成功", r.s("Author").isEmpty() ? new ArrayList<>()
                : filter(of("answers", "PaperGUID", r.s("GUID")), null, "", "Author", r.s("Author"))));
        // Recalled questions
        mine("AppMemorySubject/GetMemorySubjectList", "memory", "Author", "Author");
        // Lists the memory row whose GUID is the request's GUID, in the rows of the envelope.
        mine("AppMemorySubject/GetMemorySubjectInfo", "memory", "GUID", "GUID");
        // ISCY starts at 0 and put fills the owner and the times.
        on("AppMemorySubject/InsertMemorySubjectInfo", r -> put("memory", r, "提交成功", "ISCY", 0));
        // Only the row's Author may edit it, and the Author field itself is not overwritten.
        on("AppMemorySubject/UpdateMemorySubjectInfo", r -> upd("memory", r, "修改成功"));
        on("AppMemorySubject/DeleteMemorySubjectInfo", r -> del(r, "memory"));
        // Classes (student GUIDUser, Teacher, ClassHeadmaster) and their lessons (PlanGUID); ratings are the option lists
        on("AppMyCurriculum/GetMyCurriculumList", r -> {
            // Lists the classes of this Type in which the asker is the student, teacher or
            // headmaster. An empty Author gives none. Each copy gets the teacher's names under the
            // prefix "Teacher".
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : filter("classes", null, "", "Type", r.s("Type")))
                if (!r.s("Author").isEmpty() && Arrays.asList(str(c, "GUIDUser"), str(c, "Teacher"), str(c, "ClassHeadmaster")).contains(r.s("Author")))
                    l.add(who(c.deepCopy(), "Teacher", "Teacher"));
            return res(1, "查询成功", l);
        });
        on("AppMyCurriculum/GetMyCurriculumInfo", r -> {
            JsonObject c = find("classes", "GUID", r.s("GUID")), o = res(1, "查询成功");
            if (c == null) return res(0, "课程不存在");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : of("lessons", "PlanGUID", r.s("GUID"))) {
                // Each lesson copy gets the headmaster's names with prefix "ClassHeadmaster", and
                // each state gets its rating's Text; a state with no rating gets "".
                x = who(x.deepCopy(), "ClassHeadmaster", "ClassHeadmaster");
                for (String k : new String[]{"ClassStudyState", "StudentStudyState"}) {
                    JsonObject t = find("ratings", "ID", str(x, k));
                    x.addProperty(k + "Text", t == null ? "" : str(t, "Text"));
                }
                JsonObject h = find("ratings", "ID", str(x, "ClassHeadmaster")); // the headmaster's rating, once given, replaces his GUID
                if (h != null) x.addProperty("ClassHeadmasterText", str(h, "Text"));
                l.add(x);
            }
            c = who(c.deepCopy(), "Teacher", "Teacher");
            // The lessons travel inside the class row as a JSON string envelope, in the way nest
            // passes its children.
            c.addProperty("MyCurriculumList", res(1, "", l).toString());
            o.add("MyCurriculumList", res(1, "", c));
            // The three option lists are the same: every ratings row.
            for (String k : new String[]{"GUIDUserItem", "TeacherItem", "ClassHeadmasterItem"}) o.add(k, res(1, "", rows("ratings")));
            return o;
        });
        on("AppMyCurriculum/UpdateMyCurriculumList", r -> upd("lessons", r, "保存成功"));
        // Orders (owner Author) with their goods (OrderNO); the four actions move State
        on("AppShopOrder/GetShopOrderList", r -> nest(res(1, "查询成功"), "ShopList", "ShopList",
                filter(of("orders", "Author", r.s("Author")), null, "", "State", r.s("State")), this::goods));
        on("AppShopOrder/GetShopOrderInfo", r -> {
            // find returns null when GUID is empty. An empty OrderNO matches any order with that
            // GUID.
            JsonObject o = find("orders", "GUID", r.s("GUID"), "OrderNO", r.s("OrderNO")), x = res(1, "查询成功");
            if (o == null) return res(0, "订单不存在");
            // goods() also recomputes and stores the order's SumPrice, so result1 shows the total
            // of its goods.
            x.add("ShopOrderInfoList", res(1, "", goods(o)));
            x.add("result1", res(1, "", o));
            return x;
        });
        // Each spec is "action allowedStates newState label": QueRenShopOrder moves state 2 to 3,
        // and TuiHuoShopOrder moves 1 or 2 to -2.
        for (String a : new String[]{"DeleteShopOrder 0 -1 取消订单", "QueRenShopOrder 2 3 确认收货", "TuiHuoShopOrder 1,2 -2 退货", "PingJiaShopOrder 3 4 评论"})
            on("AppShopOrder/" + a.split(" ")[0], r -> {
                String[] p = a.split(" ");
                JsonObject o = find("orders", "Author", r.s("Author"), "GUID", r.s("GUID"), "OrderNO", r.s("OrderNO"));
                // The State is compared as text, so a stored 2 matches "2". An order that is
                // missing or in another state gets the label with the reason.
                if (o == null || !Arrays.asList(p[1].split(",")).contains(str(o, "State"))) return res(0, p[3] + (o == null ? "失败：订单不存在" : "失败：订单状态不符"));
                // The request may fill other fields, for instance a review, but not the keys or
                // State, which is set next.
                up(o, r.body, true, "GUID", "OrderNO", "Author", "State");
                o.addProperty("State", Integer.parseInt(p[2]));
                o.addProperty("UpdateTime", now());
                return res(1, p[3] + "成功");
            });
        // Pay: the request fields made from the stored unpaid order (not a real payment)
        for (String a : new String[]{"WeChat/WeChatMoney", "AliPay/PayMoney"}) on(a, r -> {
            JsonObject o = find("orders", "OrderNO", r.s("orderno"));
            List<JsonObject> g = o == null ? null : goods(o);
            // Payment needs the order, State 0 and a total within 0.005 of SumPrice: 19.999
            // against 20.0 passes, 19.99 does not.
            String m = o == null ? "订单不存在" : num(o, "State") != 0 ? "订单状态不可支付" : Math.abs(dbl(r.body, "total") - dbl(o, "SumPrice")) > 0.005 ? "金额不符" : "";
            // On success MSG is "" and success is 1. On refusal both success 0 and the reason are
            // sent.
            JsonObject x = res(m.isEmpty() ? 1 : 0, m), w = new JsonObject();
            x.addProperty("MSG", m);
            if (!m.isEmpty()) return x;
            String t = String.valueOf(System.currentTimeMillis() / 1000), n = str(o, "OrderNO"), s;
            if (a.startsWith("WeChat")) {
                for (String k : new String[]{"appid YOUR_WX_APP_ID", "noncestr " + guid().replace("-", ""), "package Sign=WXPay",
                        "partnerid 1000000001", "prepayid wx" + t + n, "timestamp " + t}) w.addProperty(k.split(" ")[0], k.split(" ")[1]);
                // sign is the MD5 of the fields joined as key=value with & in insertion order.
                w.addProperty("sign", sign(w.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue().getAsString()).collect(Collectors.joining("&"))));
                s = w.toString();
            } else {
                w.addProperty("out_trade_no", n);
                w.addProperty("total_amount", String.format("%.2f", dbl(o, "SumPrice")));
                // g is not null here because o was found. The subject is the first good's
                // ShopName, or the order number when the order has no goods.
                w.addProperty("subject", g.isEmpty() ? n : str(g.get(0), "ShopName"));
                w.addProperty("product_code", "QUICK_MSECURITY_PAY");
                s = "app_id=YOUR_ALIPAY_APP_ID&biz_content=" + w + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + t + "&version=1.0";
                // The signature covers the whole string before "&sign=" is appended.
                s += "&sign=" + sign(s);
            }
            x.addProperty("orderstr", s);
            return x;
        });
        // Small controllers
        mine("AppQA/GetQAList", "qa", "Author", "Author");
        mine("AppCurrencyRecord/GetCurrencyRecordList", "coins", "GUIDUser", "GUIDUser");
        // PKID is matched to RecordID, so an empty RecordID lists every about row.
        list("AppAboutUS/GetAboutUSInfo", "about", null, "PKID", "RecordID");
        // The agent row is found through the request's GUIDUser but stored under Author.
        mine("AppAgent/GetAgentInfo", "agents", "Author", "GUIDUser");
        for (String a : new String[]{"Insert", "Update"}) on("AppAgent/" + a + "AgentInfo", r -> {
            // As with exams, one agent row per user, created on first submit.
            JsonObject u = find("users", "GUID", r.s("Author")), o = u == null ? null : find("agents", "Author", r.s("Author"));
            if (u == null) return res(0, "请先登录");
            if (o == null) o = add("agents", new JsonObject());
            up(o, r.body, true, "GUID", "PKID");
            // Fills SchoolText, CollegeText and MajorText where the referenced rows exist.
            named(o, "School schools SchoolName", "College colleges SchoolName", "Major majors MajorName");
            // Tel always comes from the user's phone, whatever the request sends.
            o.addProperty("Tel", str(u, "UserName"));
            o.addProperty("ISRead", num(o, "ISRead"));
            o.addProperty("AddTime", now());
            return res(1, "提交成功");
        });
        mine("AppMyshare/GetMyshareList", "shares", "Author", "Author");
        // ISCY starts at 0.
        on("AppMyshare/InsertMyshareInfo", r -> put("shares", r, "分享成功", "ISCY", 0));
    }

    /**
     * Stopping the earlier instance frees its ports before the new one binds. If listen fails, the
     * servers already bound are closed and the error rethrown, and running stays null.
     */
    public static synchronized Backend start() throws Exception {
        if (running != null) running.stop();
        Backend b = new Backend();
        try {
            b.listen();
        } catch (Exception e) {
            b.stop();
            throw e;
        }
        return running = b;
    }

    public static void main(String[] a) throws Exception {
        Backend b = start();
        // The optional argument is the path of a seed file in the format seed() reads.
        if (a.length > 0) b.seed(new String(Files.readAllBytes(Paths.get(a[0])), UTF_8));
        System.out.println("[backend] listening on 127.0.0.1:80, 443 and 8082");
    }

    void listen() throws Exception {
        // The server's own key is loaded from the trust store path and password properties, so one
        // PKCS12 file serves both sides. Without the properties the default file and password are
        // used.
        char[] pw = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore k = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "stubs/server/backend.p12"))) {
            k.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(k, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // Each server goes into the list as soon as it is bound, so a later bind failure lets
        // stop() close the earlier ones.
        servers.add(s);
        servers.add(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0));
        servers.add(HttpServer.create(new InetSocketAddress("127.0.0.1", 8082), 0));
        for (HttpServer h : servers) {
            h.createContext("/", this);
            h.start();
        }
    }

    public void stop() { // not synchronized: a request still being answered would wait for the lock while stop waits for it
        // stop(0) closes at once without waiting for open exchanges.
        for (HttpServer h : servers) h.stop(0);
        if (running == this) running = null;
    }

    /** Adds the rows of {"table":[{...}],...} to the store. */
    public synchronized Backend seed(String json) {
        for (Map.Entry<String, JsonElement> t : JsonParser.parseString(json).getAsJsonObject().entrySet())
            for (JsonElement e : t.getValue().getAsJsonArray()) add(t.getKey(), e.getAsJsonObject());
        return this;
    }

    /**
     * Returns the live list, so a caller's changes act on the store.
     */
    public synchronized List<JsonObject> rows(String table) {
        return data.computeIfAbsent(table, k -> new ArrayList<>());
    }

    @Override
    public synchronized void handle(HttpExchange x) throws IOException {
        try {
            // Leading slashes and an optional "api/" are dropped: "/api/AppBBSManage/GetBBSList"
            // becomes "AppBBSManage/GetBBSList". Stored files are matched by exact case, and
            // endpoints after lowercasing.
            String path = x.getRequestURI().getPath().replaceFirst("^/+(api/)?", "");
            byte[] out = files.get(path);
            Api api = apis.get(path.toLowerCase());
            if (out != null) x.getResponseHeaders().set("Content-Type", "image/jpeg");
            else if (api == null) {
                x.sendResponseHeaders(404, -1);
                return;
            } else {
                out = api.call(req(x)).toString().getBytes(UTF_8);
                x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            x.sendResponseHeaders(200, out.length);
            x.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while answering is printed and answered with status 500 and no body.
            x.sendResponseHeaders(500, -1);
        } finally {
            x.close();
        }
    }

    /** The request's values: a lenient JSON body, a form or multipart body (kept as ISO-8859-1 text), then the query. */
    static Req req(HttpExchange x) throws IOException {
        Req r = new Req();
        r.host = x.getRequestHeaders().getFirst("Host");
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = x.getRequestBody().read(buf)) > 0; ) o.write(buf, 0, n);
        // The ISO-8859-1 text keeps every byte for the multipart and form parsing. A body whose
        // trimmed text starts with "{" is parsed again as UTF-8 JSON.
        String body = new String(o.toByteArray(), ISO_8859_1), ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (body.trim().startsWith("{")) r.body = JsonParser.parseString(new String(o.toByteArray(), UTF_8)).getAsJsonObject();
        else if (ct.startsWith("multipart/")) {
            // Parts are split on "--" plus the boundary. In each part the headers end at the first
            // blank line. The name must be found in those headers, not in the content, and the
            // value is the rest without its trailing CRLF.
            for (String part : body.split(Pattern.quote("--" + ct.substring(ct.indexOf("boundary=") + 9)))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = NAME.matcher(part);
                if (h > 0 && m.find() && m.start() < h) r.body.addProperty(m.group(1), part.substring(h + 4, part.length() - 2));
            }
        } else form(r.body, body);
        // The query is merged last, and form never replaces a key, so body values win over query
        // values.
        form(r.body, x.getRequestURI().getRawQuery());
        return r;
    }

    static void form(JsonObject b, String q) throws IOException {
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            // Keys and values are URL-decoded, so "+" becomes a space. A pair without "=" or with
            // an empty key is skipped.
            String k = i > 0 ? URLDecoder.decode(kv.substring(0, i), "UTF-8") : "";
            // The first occurrence of a key is kept and later duplicates are ignored.
            if (i > 0 && !b.has(k)) b.addProperty(k, URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    void on(String path, Api a) {
        apis.put(path.toLowerCase(), a);
    }

    /** A list endpoint: rows of table whose fields equal the request's values (kv: field, request key; empty = any), Key searched in keyField. */
    void list(String path, String table, String keyField, String... kv) {
        on(path, r -> {
            // Each request fills its own copy of kv, so concurrent calls never share the values
            // filled in.
            String[] v = kv.clone();
            for (int i = 1; i < v.length; i += 2) v[i] = r.s(kv[i]);
            return res(1, "查询成功", filter(table, keyField, r.s("Key"), v));
        });
    }

    /** o with key {rows: parents}, each parent carrying its kids as a JSON string under in, and their count. */
    JsonObject nest(JsonObject o, String key, String in, List<JsonObject> parents, Function<JsonObject, List<JsonObject>> kids) {
        List<JsonObject> a = new ArrayList<>();
        for (JsonObject p : parents) {
            List<JsonObject> c = kids.apply(p);
            JsonObject x = p.deepCopy();
            x.addProperty(in, res(1, "", c).toString());
            x.addProperty("Counts", c.size());
            a.add(x);
        }
        o.add(key, res(1, "", a));
        return o;
    }

    List<JsonObject> filter(String table, String keyField, String key, String... kv) {
        return filter(rows(table), keyField, key, kv);
    }

    static List<JsonObject> filter(List<JsonObject> rows, String keyField, String key, String... kv) {
        List<JsonObject> l = new ArrayList<>();
        // Percent signs are removed from the search key, so "%数学%" searches for "数学".
        String k = key.replace("%", "");
        next:
        for (JsonObject o : rows) {
            // Pairs are field and value. An empty value puts no limit. Values compare as text
            // through str, so a stored 1 matches "1" but a stored 1.0 does not.
            for (int i = 0; i < kv.length; i += 2) if (!kv[i + 1].isEmpty() && !kv[i + 1].equals(str(o, kv[i]))) continue next;
            // Key matches as a case-sensitive substring of keyField; an empty key keeps every row.
            if (k.isEmpty() || str(o, keyField).contains(k)) l.add(o);
        }
        return l;
    }

    JsonObject find(String table, String... kv) {
        List<JsonObject> l = filter(table, null, "", kv);
        // Gives the first match, or null when the first value is empty, so an empty id never
        // matches rows that lack the field.
        return kv[1].isEmpty() || l.isEmpty() ? null : l.get(0);
    }

    JsonObject add(String table, JsonObject o) {
        List<JsonObject> l = rows(table);
        int m = 0;
        // The new PKID is one above the largest: rows with 3 and 7 give 8. A PKID already set in o
        // is kept as given.
        for (JsonObject x : l) m = Math.max(m, num(x, "PKID"));
        if (str(o, "GUID").isEmpty()) o.addProperty("GUID", guid());
        if (!o.has("PKID")) o.addProperty("PKID", m + 1);
        l.add(o);
        return o;
    }

    /** Writes b's values into user u (a new one when null; empty values only when all), numbers numeric, names of ids filled in. */
    JsonObject user(JsonObject u, JsonObject b, boolean all) {
        if (u == null) u = add("users", new JsonObject());
        // Only plain values are copied, and never "_id". With all=false, empty values are left out
        // so they do not blank stored fields.
        for (Map.Entry<String, JsonElement> e : b.entrySet())
            if (e.getValue().isJsonPrimitive() && (all || !e.getValue().getAsString().isEmpty()) && !e.getKey().equals("_id"))
                u.add(e.getKey(), e.getValue());
        for (String k : INTS) u.addProperty(k, num(u, k));
        named(u, TEXTS);
        for (String k : new String[]{"Province", "City"}) {
            JsonObject o = find("regions", "PKID", str(u, k));
            // The derived texts are written only when the lookup succeeds, so an earlier text
            // stays when the id no longer matches.
            if (o != null) u.addProperty(k + "Text", str(o, "RegionName"));
        }
        for (String k : new String[]{"Sex", "NowState"}) if (CODES.containsKey(str(u, k))) u.addProperty(k + "Text", CODES.get(str(u, k)));
        // A user without a code gets 100000 + PKID: PKID 5 gives "100005".
        if (str(u, "RecommendationCode").isEmpty()) u.addProperty("RecommendationCode", String.valueOf(100000 + num(u, "PKID")));
        if (str(u, "AddTime").isEmpty()) u.addProperty("AddTime", now());
        return u;
    }

    /** A list endpoint: rows of table whose field equals the request's value of key; none when that is empty. */
    void mine(String path, String table, String field, String key) {
        on(path, r -> res(1, "查询成功", of(table, field, r.s(key))));
    }

    List<JsonObject> of(String table, String field, String value) {
        // Unlike filter, an empty value returns no rows instead of all of them.
        return value.isEmpty() ? new ArrayList<>() : filter(table, null, "", field, value);
    }

    /** A new row of table from the request (Author or GUIDUser: a known user; fresh GUID, times, names), defaults as key, value pairs. */
    JsonObject put(String table, Req r, String msg, Object... def) {
        // The owner is the Author, or GUIDUser when Author is empty, and must be a stored user.
        JsonObject u = find("users", "GUID", r.s("Author").isEmpty() ? r.s("GUIDUser") : r.s("Author")), o = new JsonObject();
        if (u == null) return res(0, "请先登录");
        up(o, r.body, true, "GUID", "PKID");
        // The defaults are key, value pairs and each value must be a Number. They replace request
        // values of the same key.
        for (int i = 0; i < def.length; i += 2) o.addProperty((String) def[i], (Number) def[i + 1]);
        // The user's names are filled in only where the request gave none.
        for (String k : new String[]{"UserName", "NickName"}) if (str(o, k).isEmpty()) o.addProperty(k, str(u, k));
        o.addProperty("AddTime", now());
        o.addProperty("UpdateTime", now());
        // ID repeats the PKID that add assigned.
        o.addProperty("ID", num(add(table, o), "PKID"));
        return res(1, msg);
    }

    /** Writes the request into the row GUID of table (its Author's only, when it has one). */
    JsonObject upd(String table, Req r, String msg, String... skip) {
        JsonObject o = find(table, "GUID", r.s("GUID"));
        // A row without Author may be edited by any request.
        if (o == null || !str(o, "Author").isEmpty() && !str(o, "Author").equals(r.s("Author"))) return res(0, "记录不存在");
        // With no skip the list is "GUID PKID Author"; trim drops the leading space left by an
        // empty join.
        up(o, r.body, true, (String.join(" ", skip) + " GUID PKID Author").trim().split(" "));
        o.addProperty("UpdateTime", now());
        return res(1, msg);
    }

    /** Removes the row GUID of table when asked by its Author or a manager (ISManage 1). */
    JsonObject del(Req r, String table) {
        JsonObject o = find(table, "GUID", r.s("GUID")), u = find("users", "GUID", r.s("Author"));
        // && binds first: deletion needs the row, a known asker, and the asker being a manager or
        // the row's Author.
        if (o == null || u == null || num(u, "ISManage") != 1 && !str(o, "Author").equals(r.s("Author"))) return res(0, "删除失败");
        rows(table).remove(o);
        return res(1, "删除成功");
    }

    /** Copies b's plain values into o but the skipped keys; empty values only when all or where o has none. */
    static void up(JsonObject o, JsonObject b, boolean all, String... skip) {
        for (Map.Entry<String, JsonElement> e : b.entrySet())
            if (e.getValue().isJsonPrimitive() && !Arrays.asList(skip).contains(e.getKey()) && (all || !o.has(e.getKey()) || !e.getValue().getAsString().isEmpty()))
                o.add(e.getKey(), e.getValue());
    }

    List<JsonObject> posts(List<JsonObject> l, String uid) {
        List<JsonObject> a = new ArrayList<>();
        // add(0, …) reverses the order, so the rows stored last come first. With an empty uid,
        // find gives null and nothing is hidden.
        for (JsonObject p : l) if (find("blocks", "Author", uid, "GUID2", str(p, "GUID")) == null) a.add(0, post(p, uid));
        return a;
    }

    /** A post or reply as shown: its author's names, its likes and whether uid liked it. */
    JsonObject post(JsonObject p, String uid) {
        JsonObject x = who(p.deepCopy(), "Author", "");
        // GiveUp counts all likes of the item, and ISGiveUp is 1 only when uid gave one of them.
        x.addProperty("GiveUp", of("likes", "GUIDInfo", str(p, "GUID")).size());
        x.addProperty("ISGiveUp", find("likes", "GUIDUser", uid, "GUIDInfo", str(p, "GUID")) == null ? 0 : 1);
        return x;
    }

    /** Adds, prefixed, the names and picture of the user whose GUID is in field k. */
    JsonObject who(JsonObject x, String k, String prefix) {
        JsonObject u = find("users", "GUID", str(x, k));
        // An unknown or empty GUID sets the three fields to "".
        for (String f : new String[]{"UserName", "NickName", "HeadPic"}) x.addProperty(prefix + f, u == null ? "" : str(u, f));
        return x;
    }

    static List<JsonObject> pub(List<JsonObject> l) {
        List<JsonObject> a = new ArrayList<>();
        for (JsonObject u : l) {
            a.add(u.deepCopy());
            // The copy loses PassWord; the stored row keeps it.
            a.get(a.size() - 1).remove("PassWord");
        }
        return a;
    }

    static List<JsonObject> rank(List<JsonObject> l) {
        // Sorts the given list in place, highest SumChengJi first. A non-numeric score counts as
        // 0.
        l.sort((a, b) -> Double.compare(dbl(b, "SumChengJi"), dbl(a, "SumChengJi")));
        return l;
    }

    /** The goods of order o, each SumPrice = Price * NumS; the order's SumPrice follows them. */
    List<JsonObject> goods(JsonObject o) {
        List<JsonObject> l = of("goods", "OrderNO", str(o, "OrderNO"));
        double t = 0;
        for (JsonObject g : l) {
            // The stored goods rows are changed: Price 9.5 with NumS 2 gives SumPrice 19.0.
            g.addProperty("SumPrice", dbl(g, "Price") * num(g, "NumS"));
            t += dbl(g, "SumPrice");
        }
        // An order without goods keeps the SumPrice it already had.
        if (!l.isEmpty()) o.addProperty("SumPrice", t);
        return l;
    }

    /** Fills fieldText from the named row for each "field table nameField". */
    void named(JsonObject o, String... specs) {
        for (String t : specs) {
            String[] p = t.split(" ");
            // A missing row leaves any earlier text in place.
            JsonObject x = find(p[1], "GUID", str(o, p[0]));
            if (x != null) o.addProperty(p[0] + "Text", str(x, p[2]));
        }
    }

    static String sign(String s) {
        try {
            // %032X keeps leading zeros, so the MD5 is always 32 uppercase hex digits.
            return String.format("%032X", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String now() {
        // Uses local time. A new SimpleDateFormat for each call avoids sharing that class, which
        // is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static double dbl(JsonObject o, String k) {
        try {
            // A missing or empty value throws NumberFormatException and yields 0.
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject res(int success, String msg, JsonObject... rows) {
        return res(success, msg, Arrays.asList(rows));
    }

    static JsonObject res(int success, String msg, List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        for (JsonObject x : rows) a.add(x);
        o.addProperty("success", success);
        o.addProperty("msg", msg);
        o.add("rows", a);
        o.addProperty("total", a.size());
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        // Objects and arrays come back as their JSON text.
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        // The cast truncates toward zero: "2.9" gives 2 and "-1.5" gives -1.
        return (int) dbl(o, k);
    }

    static String guid() {
        // Uppercase UUID text, used for every generated GUID and file name.
        return UUID.randomUUID().toString().toUpperCase();
    }
}
