/*
 * Deserializes a fixed JSON sample into a map with Gson and writes the result to the log and to
 * standard output. It runs on its own through main and has no link to the rest of the app. The
 * sample is one flat object whose values are all strings.
 */
package com.bridarex.postgraduate.mvp.view.activity;

import com.bridarex.library.Utils.LogUtils;
import com.google.gson.Gson;

import java.util.Map;

public class test {
    /**
     * Every value is a quoted string, including numeric-looking ones such as "0", so each map
     * value stays a String after parsing.
     */
    public static String json = "{\n" +
            "    \"Addresss\": \"\",\n" +
            "    \"Area\": \"\",\n" +
            "    \"BKDZ\": \"北京市市辖区朝阳区\",\n" +
            "    \"BKXX\": \"1AEB95B5-7EE4-4D2A-AE47-0E9B8A8FEE4E\",\n" +
            "    \"BKXY\": \"FF39EEA2-7BAF-4463-86E8-C7763A25B158\",\n" +
            "    \"BKZY\": \"1CAF1AEA-658D-44D2-A367-0A702C8DE61C\",\n" +
            "    \"BenKeXX\": \"北京大学\",\n" +
            "    \"BenKeXY\": \"\",\n" +
            "    \"BenKeZY\": \"\",\n" +
            "    \"City\": \"市辖区\",\n" +
            "    \"Consignee\": \"\",\n" +
            "    \"HeadPic\": \"\",\n" +
            "    \"ISvip\": \"\",\n" +
            "    \"KSorYJS\": \"0\",\n" +
            "    \"NickName\": \"\",\n" +
            "    \"PassWord\": \"PASSWORD_PLACEHOLDER\",\n" +
            "    \"Problem\": \"\",\n" +
            "    \"Province\": \"北京市\",\n" +
            "    \"RXNF\": \"\",\n" +
            "    \"RecommendationCode\": \"\",\n" +
            "    \"Recommender\": \"\",\n" +
            "    \"RecommenderTel\": \"\",\n" +
            "    \"SessionUser\": \"\",\n" +
            "    \"Sex\": \"M\",\n" +
            "    \"Street\": \"\",\n" +
            "    \"UserName\": \"13000000000\",\n" +
            "    \"XLZM1\": \"\",\n" +
            "    \"XLZM2\": \"\",\n" +
            "    \"XLZM3\": \"\",\n" +
            "    \"XueBi\": \"\",\n" +
            "    \"Yzm\": \"\"\n" +
            "}";

    public static void main(String[] args) {
        Gson gson = new Gson();
        // With the raw Map.class, Gson picks the map type itself. The String type arguments are
        // unchecked, and they hold here only because every JSON value is a string.
        Map<String, String> map = gson.fromJson(json, Map.class);
        LogUtils.i("map: " + map);
        // print adds no line break after the map text.
        System.out.print("map: " + map);
    }
}
