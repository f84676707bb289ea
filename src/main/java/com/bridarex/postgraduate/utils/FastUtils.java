/*
 * Static helpers shared across the app's screens: string checks and masking, view sizing from the
 * screen or measured width, text decoration, turning an image file into a Base64 JSON payload,
 * WebView setup, building query strings that carry the current user id and a school id, and
 * mapping status codes to display labels. The class holds no state of its own. The school-id
 * helpers read the stored "school_id" preference first and fall back to the user record returned
 * by DBUtils.getUserInfo(), so their output depends on what has been saved at login. The status
 * mappers call equals on their argument, so it must be non-null.
 */
package com.bridarex.postgraduate.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.Utils.SPUtils;
import com.bridarex.library.Utils.ScreenUtils;
import com.bridarex.postgraduate.base.App;
import com.bridarex.postgraduate.db.DBUtils;
import com.bridarex.postgraduate.mvp.model.bean.res.UserBean;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

//用途类
public class FastUtils {


    /**
     * Returns true for null, "" and the literal text "null"; any other string, including
     * whitespace, gives false.
     */
    public static boolean isNull(String data) {
        boolean b = true;
        try {
            if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
                b = false;
            }
        } catch (Exception e) {
        }
        return b;
    }


    /**
     * Keeps an aspect ratio across the full display width: height = screenWidth * height / width
     * in integer math, e.g. 1080 px at 16:9 gives 1080*9/16 = 607. width must be non-zero because
     * it is the divisor; the layout width is left untouched, and a view without layout params is
     * not changed.
     */
    public static void setViewSizeForScreen(Context context, View view, int width, int height) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int w = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams headParams = view.getLayoutParams();
        if (headParams != null) {
            headParams.height = w * height / width;
            view.setLayoutParams(headParams);
        }
    }

    public static void setViewSize(Context context, ViewGroup view, int width, int height) {
        // measure(0, 0) passes UNSPECIFIED on both axes, so the measured width is the content's
        // natural width, not the width the parent would grant.
        view.measure(0, 0);
        int mw = view.getMeasuredWidth();
        ViewGroup.LayoutParams headParams = view.getLayoutParams();
        if (headParams != null) {
            // Same ratio rule as setViewSizeForScreen, but scaled from that measured width.
            headParams.height = mw * height / width;
            view.setLayoutParams(headParams);
        }
    }

    public static void setViewSizeForScreen(Context context, View view) {
        int w = ScreenUtils.getScreenWidth(context);
        ViewGroup.LayoutParams headParams = view.getLayoutParams();
        if (headParams != null) {
            // Makes a square tile whose side is half the screen width minus 12dp, e.g. 1080 px at
            // density 3 gives 540 - 36 = 504 px.
            headParams.height = headParams.width = (w / 2) - ScreenUtils.dp2px(context, 12);
            view.setLayoutParams(headParams);
        }
    }

    public static void setViewFixXY(Context context, View view) {
        ViewGroup.LayoutParams headParams = view.getLayoutParams();
        if (headParams != null) {
            // Width and height come from ScreenUtils, so the view fills the whole screen size it
            // reports.
            headParams.width = ScreenUtils.getScreenWidth(context);
            headParams.height = ScreenUtils.getScreenHeight(context);
            view.setLayoutParams(headParams);
        }
    }

    public static void setViewYEquipmentX(View view) {
        ViewGroup.LayoutParams headParams = view.getLayoutParams();
        if (headParams != null) {
            // Copies the width value as it is; if that is MATCH_PARENT or WRAP_CONTENT, the height
            // gets the same constant, not a pixel size.
            headParams.height = headParams.width;
            view.setLayoutParams(headParams);
        }
    }

    /**
     * Joins with commas and no trailing comma, e.g. [a, b] -> "a,b"; an empty list gives "".
     */
    public static String iosFroAndroidStr(List<String> list) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i != list.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * sign is a regular expression here and in split, so characters such as "." or "|" must be
     * escaped. Null or empty input returns null, not an empty list; input with no match returns a
     * one-element list holding the whole string. String.split drops trailing empty pieces, so
     * "a,b," split on "," gives [a, b].
     */
    public static ArrayList<String> splitSign(String list, String sign) {
        if (TextUtils.isEmpty(list)) {
            return null;
        }
        ArrayList<String> strings = new ArrayList<>();
        if (Pattern.compile(sign).matcher(list).find()) {
            String[] strs = list.split(sign);
            for (int i = 0; i < strs.length; i++) {
                strings.add(strs[i]);
            }
        } else {
            strings.add(list);
        }
        return strings;
    }

    /**
     * txtView中间画横线
     *
     * @param textView TextView
     */
    @SuppressLint("WrongConstant")
    public static void setTextViewMidLine(TextView textView) {
        // 中间横线
        textView.getPaint().setAntiAlias(true);//抗锯齿
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * txtView下面加横线
     *
     * @param textView TextView
     */
    public static void setTextViewUnderLine(TextView textView) {
        // 下划线
        textView.getPaint().setAntiAlias(true);//抗锯齿
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * The one-argument form returns "" for null, empty or "null"; otherwise the comma-separated
     * entries are counted and a unit is appended, e.g. "x.jpg,y.jpg" -> "2张".
     */
    public static String getPhotoDec(String photo) {
        return getPhotoDec(photo, "");
    }

    public static String getPhotoDec(String photo, String defaultStr) {
        if (!TextUtils.isEmpty(photo) && !"null".equals(photo)) {
            return photo.split(",").length + "张";
        } else {
            return defaultStr;
        }
    }

    public static String getVedioDec(String vedio) {
        return getVedioDec(vedio, "");
    }

    /**
     * Counts the same way as getPhotoDec but with a different unit, e.g. a single entry gives
     * "1个".
     */
    public static String getVedioDec(String vedio, String defaultStr) {
        if (!TextUtils.isEmpty(vedio) && !"null".equals(vedio)) {
            return vedio.split(",").length + "个";
        } else {
            return defaultStr;
        }
    }

    /**
     * Strings longer than five characters keep their first six and last four characters around
     * eight asterisks, e.g. an 18-character ID stays 18 long with 10 characters visible. Shorter
     * strings come back unchanged, and null or empty input becomes "".
     */
    public static String getStarString(String oldStr) {
        String newStr = "";
        if (TextUtils.isEmpty(oldStr)) {
            return newStr;
        } else {
            if (oldStr.length() > 5) {
                String char6 = oldStr.substring(0, 6);//截取前六个字符
                String last4 = oldStr.substring(oldStr.length() - 4, oldStr.length());//截取后四个字符
                return char6 + "********" + last4;
            } else {
                return oldStr;
            }
        }

    }


    /**
     * Only an 11-character value is masked: the first seven characters are kept and four asterisks
     * follow, so the length stays 11. Any other length is returned unchanged.
     */
    public static String getStarString4Phone(String oldStr) {
        String newStr = "";
        if (TextUtils.isEmpty(oldStr)) {
            return newStr;
        } else {
            if (oldStr.length() == 11) {
                String char7 = oldStr.substring(0, 7);//截取前七个字符
                return char7 + "****";
            } else {
                return oldStr;
            }
        }

    }

    public static String imageToBase64(String path) {
        // Returns null when the file cannot be decoded into a bitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        String result = null;
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes as JPEG at quality 40, so the payload is a smaller, lossy copy and not the
        // file's original bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        byte[] bytes = baos.toByteArray();
        try {
            // Base64.DEFAULT inserts line breaks into the output; imageJson removes them
            // afterwards.
            result = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String imageJson(String path) {
        String base64 = imageToBase64(path);
        JSONObject json = new JSONObject();
        // The prefix makes the value a JPEG data URI, stored under the key "inputstr".
        String inputStr = "data:img/jpg;base64," + base64;
        try {
            // JSONObject.toString writes the Base64 line breaks as backslash escape sequences, and
            // those are what the replace calls remove. On a JSONException, null is returned.
            json.put("inputstr", inputStr);
            // 去掉Base64中转义后的换行符
            return json.toString().replace("\\n", "").replace("\\r", "");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Turns on JavaScript, DOM storage, the database, file access and wide-viewport overview
     * layout for the bridge WebView, then loads url if isNull accepts it. A null, empty or "null"
     * url changes only the settings.
     */
    public static void setWebView(BridgeWebView webView, String url) {
        webView.getSettings().setBlockNetworkImage(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDatabaseEnabled(true);
        if (!isNull(url)) {
            // 没有协议头时补上 http:
            if (!url.contains("http")) {
                // A protocol-relative value that starts with // gains the http: scheme. A url that
                // already contains "http" anywhere is loaded unchanged.
                url = "http:" + url;
            }
            LogUtils.i(" url: " + url);
            webView.loadUrl(url);
        }
    }

    /**
     * Reads "school_id" from preferences and falls back to the stored user's getBKXX() when that
     * value is null or empty. Returns "" when the result is not a String, which includes null.
     */
    public static String getCurrentSchoolId() {
        Object schoolId = SPUtils.get(App.Companion.instance(), "school_id", "");
        if (schoolId == null || TextUtils.isEmpty(schoolId.toString())) {
            UserBean userBean = DBUtils.getUserInfo();
            if (userBean != null) {
                schoolId = userBean.getBKXX();
            }
        }
        return schoolId instanceof String? schoolId.toString():"";
    }

    /**
     * Uses the same preference-then-user lookup as getCurrentSchoolId and builds
     * "?UserID=<id>&SchoolGUID=<school>".
     */
    public static String urlUserId() {
        Object schoolId = SPUtils.get(App.Companion.instance(), "school_id", "");
        if (schoolId == null || TextUtils.isEmpty(schoolId.toString())) {
            UserBean userBean = DBUtils.getUserInfo();
            if (userBean != null) {
                schoolId = userBean.getBKXX();
            }
        }
        return "?UserID=" + DBUtils.getUserId() + "&SchoolGUID=" + schoolId;
    }

    /**
     * Both ids are passed in and appended as given; no stored value is looked up.
     */
    public static String urlUserIdSchoolIdCollegeId(String schoolId, String collegeId) {
        return "?UserID=" + DBUtils.getUserId() + "&SchoolGUID=" + schoolId + "&CollegeGUID=" + collegeId;
    }


    /**
     * Uses the same school lookup as urlUserId and adds RUID set to userId.
     */
    public static String urlChatUserId(String userId) {
        Object schoolId = SPUtils.get(App.Companion.instance(), "school_id", "");
        if (schoolId == null || TextUtils.isEmpty(schoolId.toString())) {
            UserBean userBean = DBUtils.getUserInfo();
            if (userBean != null) {
                schoolId = userBean.getBKXX();
            }
        }
        return "?UserID=" + DBUtils.getUserId() + "&SchoolGUID=" + schoolId + "&RUID=" + userId;
    }

    /**
     * A null or empty schoolId is sent as an empty SchoolGUID; no stored value is consulted.
     */
    public static String urlUserIdAndSchoolId(String schoolId) {
        if (schoolId == null || TextUtils.isEmpty(schoolId)) {
            schoolId = "";
        }
        return "?UserID=" + DBUtils.getUserId() + "&SchoolGUID=" + schoolId;
    }

    /**
     * Falls back in order from the argument to the "school_id" preference and then to the stored
     * user's getBKXX(). The preference value is cast to String, so a stored value of another type
     * throws ClassCastException.
     */
    public static String urlUserIdAndSchoolIdNoUserUserSchoolId(String schoolId) {
        if (schoolId == null || TextUtils.isEmpty(schoolId)) {
            schoolId = (String) SPUtils.get(App.Companion.instance(), "school_id", "");
            if (schoolId == null || TextUtils.isEmpty(schoolId)) {
                UserBean userBean = DBUtils.getUserInfo();
                if (userBean != null) {
                    schoolId = userBean.getBKXX();
                }
            }
        }
        return "?UserID=" + DBUtils.getUserId() + "&SchoolGUID=" + schoolId;
    }

    /**
     * Uses the parameter name School instead of SchoolGUID and adds GUID from
     * Constants.chushiziliaoID.
     */
    public static String urlUserIdAndSchoolIdChushi(String schoolId) {
        if (schoolId == null || TextUtils.isEmpty(schoolId)) {
            schoolId = "";
        }
        return "?UserID=" + DBUtils.getUserId() + "&School=" + schoolId + "&GUID=" + Constants.chushiziliaoID;
    }


    /**
     * Builds an absolute H5 page address instead of a query suffix and adds PageID. The variants
     * below differ only in their extra parameters or in the page path.
     */
    public static String getNewUrl(String schoolId, String pageId) {
        if (schoolId == null || TextUtils.isEmpty(schoolId)) {
            schoolId = "";
        }
        return "http://h5.site.example/#/pages/zhongzhuan/index?UserID=" + DBUtils.getUserId() + "&SchoolGUID=" + schoolId + "&PageID=" + pageId;
    }


    /**
     * Sends cellegeId as CollegeGUID.
     */
    public static String getSchoolIdAndCollegeId(String schoolId, String cellegeId, String pageId) {
        if (schoolId == null || TextUtils.isEmpty(schoolId)) {
            schoolId = "";
        }
        return "http://h5.site.example/#/pages/zhongzhuan/index?UserID=" + DBUtils.getUserId() + "&SchoolGUID=" + schoolId + "&PageID=" + pageId + "&CollegeGUID=" + cellegeId;
    }


    /**
     * Targets the same page as the two-argument getNewUrl, but sends cellegeId as MajorGUID, not
     * CollegeGUID.
     */
    public static String getNewUrl(String schoolId, String cellegeId, String pageId) {
        if (schoolId == null || TextUtils.isEmpty(schoolId)) {
            schoolId = "";
        }
        return "http://h5.site.example/#/pages/zhongzhuan/index?UserID=" + DBUtils.getUserId() + "&SchoolGUID=" + schoolId + "&PageID=" + pageId + "&MajorGUID=" + cellegeId;
    }

    /**
     * Targets the index2 page instead of index, with the same parameters as the two-argument
     * getNewUrl.
     */
    public static String getNewUrl2(String schoolId, String pageId) {
        if (schoolId == null || TextUtils.isEmpty(schoolId)) {
            schoolId = "";
        }
        return "http://h5.site.example/#/pages/zhongzhuan/index2?UserID=" + DBUtils.getUserId() + "&SchoolGUID=" + schoolId + "&PageID=" + pageId;
    }

    public static String toJson(Object obj) {
        // serializeNulls writes null fields as explicit nulls instead of leaving them out; a new
        // Gson instance is built on each call.
        return new GsonBuilder().serializeNulls().create().toJson(obj);
    }

    //Status 为 1、-1 或 -2 时可编辑  其他状态不可编辑
    public static boolean enableEdit(String status) {
        // status must be non-null because equals is called on it.
        return status.equals("1") || status.equals("-1") || status.equals("-2");
    }

    /**
     * Maps codes -2 to 8 and 404 to display labels. Any other code gives "", and null throws
     * NullPointerException.
     */
    public static String getStatusString(String status) {
        if (status.equals("-2")) {
            return "进件退回";
        } else if (status.equals("-1")) {
            return "工单退回";
        } else if (status.equals("0")) {
            return "大数据审核中";
        } else if (status.equals("1")) {
            return "大数据审核通过";
        } else if (status.equals("2")) {
            return "进件审核中";
        } else if (status.equals("3")) {
            return "合同资料待上传";
        } else if (status.equals("4")) {
            return "合同资料审核中";
        } else if (status.equals("5")) {
            return "放款资料待上传";
        } else if (status.equals("6")) {
            return "放款资料审核中 ";
        } else if (status.equals("7")) {
            return "放车资料待上传 ";
        } else if (status.equals("8")) {
            return "已完成 ";
        } else if (status.equals("404")) {
            return "已拒绝";
        }else{
            return "";
        }
    }

    /**
     * Maps material status 0, 1, 2 and -1 to labels; other codes give "", and null throws.
     */
    public static String getMaterialStatusString(String status) {
        if (status.equals("0")) {
            return "待录入";
        } else if (status.equals("1")) {
            return "审核中";
        } else if (status.equals("2")) {
            return "审核通过";
        } else if (status.equals("-1")) {
            return "退回";
        }else{
            return "";
        }
    }

    public static boolean enableEdit4Material(String status) {
        return true;
    }

    /**
     * Maps declare_status to an action label. Cases 2 and 3 fall through to the same label, and
     * unlisted values give "".
     */
    public static String getReportStatus(int declare_status) {
        switch (declare_status) {
            case -1://补充材料
                return "补充材料";
            case 0://去授权
                return "去授权";
            case 1://查看解析
                return "查看解析";
            case 2://查看报告
            case 3://查看报告
                return "查看报告";
        }

        return "";
    }


    /**
     * True only for 1, 3 and -1.
     */
    public static boolean isShowBankStatusView(int Declare_bank_status) {
        return Declare_bank_status == 1 || Declare_bank_status == 3 || Declare_bank_status == -1;
    }

    /**
     * True for 1, 2, 3 and -1.
     */
    public static boolean isShowGuolianStatusView(int Declare_guolian_status) {
        return Declare_guolian_status == 1 || Declare_guolian_status == 2 || Declare_guolian_status == 3 || Declare_guolian_status == -1;
    }

    /**
     * True for 2, 3 and -1; unlike the guolian check, 1 is excluded.
     */
    public static boolean isShowXinxinStatusView(int Declare_xinxin_status) {
        return Declare_xinxin_status == 2 || Declare_xinxin_status == 3 || Declare_xinxin_status == -1;
    }
}
