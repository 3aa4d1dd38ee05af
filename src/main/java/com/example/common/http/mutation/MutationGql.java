/*
 * Builds request bodies for a GraphQL endpoint. Each public builder puts a mutation text into a
 * JSON object under the key "query" and returns that object serialized. Text arguments are spliced
 * between double quotes. Some of them first pass through escapeGql, so that quotes, backslashes
 * and control characters stay inside the literal. register alone assembles its mutation through
 * createJSONObject, from an argument map and a list of selection lines, instead of a hand-written
 * string. Every String builder except escapeGql prints the stack trace when building fails and
 * returns the empty string, so callers must treat "" as no body.
 */
package com.example.common.http.mutation;

import android.text.TextUtils;

import com.example.common.LogUtils;
import com.example.common.utils.CollationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MutationGql {
    /**
     * Used only as the log tag when upDateUser logs the body it built.
     */
    private final static String TAG = "AllMatchFragment";

    /** Text as the content of a GraphQL string literal: quotes, backslashes and control characters escaped. */
    public static String escapeGql(String s) {
        // Null in gives null out, so concatenating the result into a query writes the four
        // characters null between the quotes.
        if (s == null) return null;
        // Escaping only grows the text, so the input length is a lower bound for the capacity.
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Example: the input He said "hi" followed by a newline becomes He said \"hi\"\n,
            // which a GraphQL parser reads back as the original text.
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        return sb.toString();
    }
    /**
     * Sends the image text as the only argument, with no selection set, so the field is read as a
     * scalar result.
     */
    public static String editImgFace(String base64) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("query","mutation{\n" +
                    "      editImgFace(" +
                    "    image:\"" +base64+"\" " +
                    ")\n}");

            // JSONObject.toString escapes the query a second time for JSON. A GraphQL escape such
            // as \" therefore appears as \\\" in the body, and the server's JSON decoding restores
            // the \" that the GraphQL parser expects.
            return obj.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when building the JSON object throws; the empty string tells the caller
        // that no body was built.
        return "";
    }

    /**
     * Single-argument mutation with no selection set; the mobile text goes between the quotes as
     * given.
     */
    public static String checkMobile(String mobile) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("query","mutation{\n" +
                    "      info_check_mobile(" +
                    "mobile:\"" +mobile+"\"" +
                    ")}");

            return obj.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 修改昵称
     * @param userName
     * @param newNickName
     * @return
     */
    public static String edit_user_nick_name(String userName,String newNickName){
        try {
            JSONObject obj = new JSONObject();
            obj.put("query","mutation{\n" +
                    "      edit_user_nick_name(" +
                    "    userName:\"" +userName+"\""+
                    "    newNickName:\"" +escapeGql(newNickName)+"\" "+
                    ")\n}");

            return obj.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 登出
     * @param option
     * @return
     */
    public static String logout(String option){
        try {
            JSONObject obj = new JSONObject();
            obj.put("query","mutation{\n" +
                    "      info_update_user(user:{ user_status:  \"-1\"}\n" +
                    "){" +
                    "      error" +
                    "      success" +
                    "      error_type}\n}");

            return obj.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取手机验证码
     * @param mobile
     * @param type
     * @return
     */
    public static String sendMobileCode(String mobile,int type){
        try {
            JSONObject obj = new JSONObject();
            obj.put("query","mutation{\n" +
                    "      info_send_mobile_code(" +
                    "mobile:\""+mobile+"\""+
                    "      type:"+type+
                    "){" +
                    "      error" +
                    "      success" +
                    "      token}\n}");

            return obj.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 用户登录
     * @param mobile
     * @param pwd
     * @param name
     * @param code
     * @param mac_code
     * @param option
     * @return
     */
    public static String login(String mobile,String pwd,String name,String code,String mac_code,String option){
        try {
            JSONObject obj = new JSONObject();
            obj.put("query","mutation{\n" +
                    "      info_login(" +
                    "mobile:\""+escapeGql(mobile)+"\""+
                    "      password:\""+escapeGql(pwd)+"\""+
                    "      name:\""+escapeGql(name)+"\""+
                    "      code:\""+escapeGql(code)+"\""+
                    "      mac_code:\""+escapeGql(mac_code)+"\""+
                    "      option:\""+escapeGql(option)+"\""+
                    "){" +
                    "      error" +
                    "      success" +
                    "      token" +
                    "      user{\n" +
                    "      user_id\n" +
                    "      safe_code\n" +
                    "      user_name\n" +
                    "      nick_name\n" +
                    "      real_name\n" +
                    "      face_image\n" +
                    "      user_type\n" +
                    "      user_status\n" +
                    "      user_level\n" +
                    "      id_card_no\n" +
                    "      cell_phone_no\n" +
                    "      cell_phone_valid\n" +
                    "      address\n" +
                    "      reg_time\n" +
                    "      reg_platform\n" +
                    "      is_vip\n" +
                    "      vip_level\n" +
                    "      score\n" +
                    "      role_type\n" +
                    "      user_options\n" +
                    "       bank_card\n" +
                    "       bank_type_name\n" +
                    "       balance\n" +
                    "}\n" +
                    "}\n}");

            return obj.toString();

        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 注册
     * @param mobile
     * @param pass
     * @return
     */
    public static String register(String mobile,String pass){

        // The arguments live in a HashMap, so their order in the generated text follows map
        // iteration. This does not matter because GraphQL arguments are named.
        Map<String,Object> params = new HashMap<>();
        params.put("password",pass);
        params.put("mobile",mobile);
        List<String> values = new ArrayList<>();
        values.add("error");
        values.add("success");
        values.add("token");
        // createJSONObject writes each list entry on its own line, so this multi-line entry
        // becomes a nested user selection block after error, success and token.
        values.add("      user{\n" +
                "      user_id\n" +
                "      safe_code\n" +
                "      user_name\n" +
                "      nick_name\n" +
                "      real_name\n" +
                "      face_image\n" +
                "      user_type\n" +
                "      user_status\n" +
                "      user_level\n" +
                "      id_card_no\n" +
                "      cell_phone_no\n" +
                "      cell_phone_valid\n" +
                "      address\n" +
                "      reg_time\n" +
                "      reg_platform\n" +
                "      is_vip\n" +
                "      vip_level\n" +
                "      score\n" +
                "      role_type\n" +
                "      user_options\n" +
                "       bank_card\n" +
                "       bank_type_name\n" +
                "       balance\n" +
                "}\n");

        // With two String arguments, the output has the form
        // mutation{info_register(password:"…",mobile:"…"){ followed by one line per selection and
        // }}. The two arguments may appear in either order.
        String body = createJSONObject("query","mutation","info_register",params,values).toString();
        return body;
    }


    /**
     * Assembles type{gqlType(args){selections}} and stores it under key. Example: type "mutation",
     * gqlType "f", query {a:"x", n:3} and values ["ok"] give mutation{f(a:"x",n:3){\nok\n}}, with
     * a and n in map order.
     */
    public static JSONObject createJSONObject(String key, String type, String gqlType,  Map<String, Object> query, List<String> values) {
        JSONObject jsonObject = null;
        try {
            // The object is created before anything that can throw, so the method returns a
            // non-null object even when put fails.
            jsonObject = new JSONObject();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(type).append("{").append(gqlType);
            // A null or empty map leaves out the parentheses entirely, giving for example
            // mutation{f{…}}.
            if (query != null && query.size() > 0) {
                stringBuilder.append("(");
                Iterator<String> it = query.keySet().iterator();
                while (it.hasNext()) {
                    String v = it.next();
                    stringBuilder.append(v).append(":");
                    Object data = query.get(v);
                    // Strings are escaped and quoted. Any other value is appended through its
                    // string form, so 3 becomes 3 and true becomes true, and a null value becomes
                    // the text null, which GraphQL reads as its null literal.
                    if (data instanceof String) {
                        stringBuilder.append("\"").append(escapeGql(String.valueOf(data))).append("\"");
                    } else {
                        stringBuilder.append(data);
                    }
                    // Adds a comma only when another pair follows, so the last argument has no
                    // trailing comma.
                    if (it.hasNext()) {
                        stringBuilder.append(",");
                    }
                }
                stringBuilder.append(")");
            }

            // When CollationUtils reports the list empty, the selection braces are left out, which
            // suits fields that return a scalar.
            if (!CollationUtils.isEmpty(values)) {
                stringBuilder.append("{");
                stringBuilder.append("\n");
                // Entries are copied verbatim with no escaping, so each one must already be valid
                // selection syntax, such as a field name or a nested block.
                for (String v : values) {
                    stringBuilder.append(v);
                    stringBuilder.append("\n");
                }
                stringBuilder.append("}");
            }
            // Closes the brace opened right after type.
            stringBuilder.append("}");
            jsonObject.put(key, stringBuilder.toString());
        } catch (JSONException e) {
            // put rejects only a null key, so a null key produces an empty object with no query
            // entry.
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * 自动登录
     * @param token
     * @param mac_code
     * @param option
     * @param t
     * @return
     */
    public static String autoLogin(String token,String mac_code,String option,String t){
        try {
            JSONObject obj = new JSONObject();
            obj.put("query","mutation{\n" +
                    "      info_auto_login(" +
                    "token:\""+token+"\""+
                    "      mac_code:\""+mac_code+"\""+
                    "      t:\""+t+"\""+
                    "      option:\""+option+"\""+
                    "){" +
                    "      error" +
                    "      success" +
                    "      token" +
                    "      user{\n" +
                    "      user_id\n" +
                    "      safe_code\n" +
                    "      user_name\n" +
                    "      nick_name\n" +
                    "      real_name\n" +
                    "      face_image\n" +
                    "      user_type\n" +
                    "      user_status\n" +
                    "      user_level\n" +
                    "      id_card_no\n" +
                    "      cell_phone_no\n" +
                    "      cell_phone_valid\n" +
                    "      address\n" +
                    "      reg_time\n" +
                    "      reg_platform\n" +
                    "      is_vip\n" +
                    "      vip_level\n" +
                    "      score\n" +
                    "       user_options\n" +
                    "       bank_card\n" +
                    "       bank_type_name\n" +
                    "       balance\n" +
                    "}\n" +
                    "}\n}");

            return obj.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Single quoted option argument with no selection set.
     */
    public static String info_prize(String option) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("query", "mutation{\n" +
                    "      info_prize(" +
                    "option:\"" + option + "\"" +
                    ")}");

            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }



    /**
     * type_id goes in unquoted as an Int, coin is sent as a quoted string, and the other texts are
     * quoted without escaping.
     */
    public static String infoAddOperation(String type_name,int type_id ,String coin,String ip,String memo){
        try {
            JSONObject obj = new JSONObject();
            obj.put("query","mutation{\n" +
                    "      info_add_operation(" +
                    "type_name:\""+type_name+"\""+
                    "     type_id:"+type_id+
                    "     coin:\""+coin+"\""+
                    "     ip:\""+ip+"\""+
                    "     memo:\""+memo+"\""+
                    "){" +
                    "      error" +
                    "      success" +
                    "      error_type}\n}");

            return obj.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same layout as infoAddOperation: an int type_id plus four quoted, unescaped texts, with
     * error, success and error_type selected.
     */
    public static String infoAddAttention(String type_name,int type_id ,String target_code,
                                       String target_base_data,String target_type_name){
        try {
            JSONObject obj = new JSONObject();
            obj.put("query","mutation{\n" +
                    "      info_add_attention(" +
                    "type_name:\""+type_name+"\""+
                    "     type_id:"+type_id+
                    "     target_code:\""+target_code+"\""+
                    "     target_base_data:\""+target_base_data+"\""+
                    "     target_type_name:\""+target_type_name+"\""+
                    "){" +
                    "      error" +
                    "      success" +
                    "      error_type}\n}");

            return obj.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 修改昵称
     * @param userName
     * @param newNickName
     * @return
     */
    public static String editNickName(String userName,String newNickName){
        try {
            JSONObject obj = new JSONObject();
            obj.put("query","mutation{\n" +
                    "      editNickName(" +
                    "    userName:\"" +userName+"\""+
                    "    newNickName:\"" +escapeGql(newNickName)+"\" "+
                    ")\n}");

            return obj.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Sends a user input object holding only nick_name, escaped, through info_update_user.
     */
    public static String upDateUser(String nick_name) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("query", "mutation{\n" +
                    "      info_update_user(user:{ nick_name:  \"" + escapeGql(nick_name) + "\"}\n" +
                    "){" +
                    "      error" +
                    "      success" +
                    "      error_type}\n}");
            // Writes the full body at error level under TAG before returning it.
            LogUtils.e(TAG, obj.toString());
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Updates face_image alone through info_update_user; the image text is quoted without
     * escaping.
     */
    public static String updateHeadImage(String face_image) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("query", "mutation{\n" +
                    "   info_update_user(user:{   face_image:\""+ face_image +"\"   }){\n" +
                    "      error" +
                    "      success" +
                    "      error_type}}");


            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 验证银行卡号
     * @param bankCard
     * @param bankTypeName
     */
    public static String validationBankCard(String bankCard, String bankTypeName) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("query", "mutation{\n" +
                    "   info_update_user(user:{" +
                    "       bank_card:\""+bankCard+"\""+
                    "       bank_type_name:\""+bankTypeName+"\""+
                    "   })\n" +
                    "   {" +
                    "      error" +
                    "      success" +
                    "      token" +
                    "      error_type" +
                    "    } " +
                    " }");
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 验证身份证号码
     * @param realName
     * @param idCardNo
     */
    public static String validationIdentity(String realName, String idCardNo) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("query", "mutation{\n" +
                    "info_update_user(user:{   real_name:\"" +realName+ "\"   id_card_no:\""+ idCardNo + "\"   }){" +
                    "      error" +
                    "      success" +
                    "      token" +
                    "      error_type" +
                    "   }}");
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     *  绑定银行卡
     * @param bankCard
     * @param idCardNo
     * @param realName
     * @param bankName
     * @return
     */
    public static String updateBankCard(String bankCard, String idCardNo,String realName, String bankName) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("query", "mutation{\n" +
                    "info_update_user(user:{   bank_card:\"" +bankCard+ "\"   id_card_no:\""+ idCardNo + "\"   real_name:\"" +realName+ "\"   bank_type_name:\"" +bankName+ "\"   }){" +
                    "      error" +
                    "      success" +
                    "      token" +
                    "      error_type" +
                    "   }}");

            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }




    /**
     * Quoted dbno is the only argument, and no selection set is requested.
     */
    public static String createUnscrambleOrder(String dbno) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("query","mutation{" +
                    "  CreateUnscrambleOrder(" +
                    "dbno:\""+dbno+"\"" +
                    ")}");
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }



    /**
     * The message id is always sent as a quoted string, even when it looks numeric.
     */
    public static String openMessage(String message_id) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("query", "mutation{\n" +
                    "      info_open_message(" +
                    "message_id: " + " \"" + message_id + "\"" +
                    ")}");
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The object is created outside the try. userId goes in as an unquoted Int, followed by a
     * comma and the quoted base64 text.
     */
    public static String updatePic(int userId,String base64) {
        JSONObject obj = new JSONObject();

        try {
            obj.put("query","mutation{upload_file(" +
                    "userId:"+userId+"," +
                    "base64Str:"+"\""+base64+"\")}");
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Quoted uuid as the only argument. blog_pull_attention and talk_point_like below build the
     * same shape with a different field name.
     */
    public static String blog_push_attention(String uuid){
        try {
            JSONObject obj = new JSONObject();
            obj.put("query","mutation{\n" +
                    "      blog_push_attention(" +
                    "uuid: "+" \""+uuid+"\"" +
                    ")}");
            return obj.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * Mirror of blog_push_attention that targets blog_pull_attention.
     */
    public static String blog_pull_attention(String uuid){
        try {
            JSONObject obj = new JSONObject();
            obj.put("query","mutation{\n" +
                    "      blog_pull_attention(" +
                    "uuid: "+" \""+uuid+"\"" +
                    ")}");
            return obj.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same single-uuid shape, aimed at talk_point_like.
     */
    public static String talk_point_like(String uuid){
        try {
            JSONObject obj = new JSONObject();
            obj.put("query","mutation{\n" +
                    "      talk_point_like(" +
                    "uuid: "+" \""+uuid+"\"" +
                    ")}");
            return obj.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     *
     * @param player_id
     * @param uuid 主贴uuid
     * @param content  回复的内容
     * @param reply_uuid    回复帖子的主键
     * @return
     */
    public static String talk_reply_talk_at( int player_id,String uuid ,String content, String reply_uuid){
        JSONObject obj = new JSONObject();
        try {
            // Newlines become <br> before escaping, so escapeGql never sees \n here, though \r is
            // still escaped. A null content throws a NullPointerException, which the catch turns
            // into "".
            String replace = escapeGql(content.replaceAll("\n", "<br>"));
            // player_id 0 means no player_id argument is sent; any other value is sent as an
            // unquoted Int.
            if (player_id == 0){
                // Example: player_id 0 with reply_uuid "" sends only uuid and content. The branch
                // below adds reply_uuid when it is non-empty.
                if (TextUtils.isEmpty(reply_uuid)){
                    obj.put("query","mutation { " +
                            "              talk_reply_talk_at(uuid:\""+uuid+"\""+"content:\""+ replace+"\"" +
                            ")}");
                }else {
                    obj.put("query","mutation{ " +
                            "              talk_reply_talk_at(uuid:\""+uuid+"\""+"content:\""+ replace+"\""+"reply_uuid:\""+reply_uuid+"\"" +
                            ")}");
                }

            }else {
                // Example: player_id 7 with reply_uuid null sends player_id, uuid and content.
                if (TextUtils.isEmpty(reply_uuid)){
                    obj.put("query","mutation{ " +
                            "              talk_reply_talk_at(  player_id:"+player_id+"  uuid:\""+uuid+"\" content:\""+replace+"\" )"+
                            "}");
                }else {
                    // With both a player_id and a reply_uuid, uuid is not sent; only player_id,
                    // content and reply_uuid are.
                    obj.put("query","mutation{ " +
                            "              talk_reply_talk_at( player_id:"+player_id+" content:\""+replace+"\" reply_uuid:\""+reply_uuid+"\"" +
                            ")}");
                }

            }
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 发送发贴
     * @param title
     * @param content
     * @param blog_uuid
     * @param target_type
     * @param target_id
     * @return
     */
    public static String lanuch_talk_at(String title, String content, String blog_uuid, String target_type, int target_id){
        JSONObject obj = new JSONObject();
        try {
            obj.put("query","mutation{\n" +
                    "      talk_launch_at(" +
                    "     blog_uuid:  \"" +blog_uuid+"\"" +
                    "     title:  \"" +escapeGql(title)+"\"" +
                    "     content:  \"" +escapeGql(content)+"\"" +
                    "     target_type:  \"" +target_type+"\""+
                    "     target_id:  "+target_id +")}");
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same mutation as lanuch_talk_at plus an imgStr list argument.
     */
    public static String lanuch_talk_at_img(String title, String content, String blog_uuid, String target_type, int target_id, List<String> imgStr){
        StringBuilder imgs = new StringBuilder();
        // Each image becomes a quoted item followed by a comma. A null list throws here, before
        // the try.
        for (String imgStrs :imgStr){
            imgs.append("\"");
            imgs.append(imgStrs);
            imgs.append("\",");
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("query","mutation{\n" +
                    "      talk_launch_at(" +
                    "     blog_uuid:  \"" +blog_uuid+"\"" +
                    "     title:  \"" +escapeGql(title)+"\"" +
                    "     content:  \"" +escapeGql(content)+"\"" +
                    "     target_type:  \"" +target_type+"\""+
                    "     target_id:  "+target_id +
                    "     imgStr:  ["+ imgs.substring(0,imgs.length()-1)+"])}");
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sends the escaped feedback text and, when any are given, a list of quoted image strings.
     */
    public static String user_suggest_info(String content, List<String> image){
        JSONObject jsonObject = new JSONObject();

        StringBuilder imgs = new StringBuilder();
        // Builds the same comma-terminated item text as lanuch_talk_at_img. A null list throws
        // here, outside the try.
        for (String imgStrs :image){
            imgs.append("\"");
            imgs.append(imgStrs);
            imgs.append("\",");
        }
        try {
            // The empty-list branch leaves out images, so the trailing-comma trim below never sees
            // an empty builder.
            if (image.size() == 0) {
                jsonObject.put("query", "mutation{\n" +
                        "      user_suggest_info(" +
                        "     content:  \"" + escapeGql(content) + "\")}");
            }else {
                jsonObject.put("query", "mutation{\n" +
                        "      user_suggest_info(" +
                        "     content:  \"" + escapeGql(content) + "\"" +
                        "     images:  [" + imgs.substring(0, imgs.length() - 1) + "])}");
            }
            return jsonObject.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 替换手机号
     * @param mobile
     * @param code
     * @param pass
     * @param pass2
     * @return
     */
    public static String mobileRegist(String mobile, String code, String pass, String pass2){
        try {
            JSONObject obj = new JSONObject();
            obj.put("query","mutation{\n" +
                    "      mobileRegist(" +
                    "    mobile:\"" + mobile + "\"" +
                    "    code:\""+code+"\"" +
                    "    pass:\""+escapeGql(pass)+"\"" +
                    "    pass2:\""+escapeGql(pass2)+"\" "+
                    ")\n}");
            return obj.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     *  忘记密码
     * @param ticket
     * @param randstr
     * @param code
     * @param newPwd
     * @return
     */
    public static String resetPasswordCheck(String ticket, String randstr, String code, String newPwd){
        try {
            JSONObject obj = new JSONObject();
            obj.put("query","mutation{\n" +
                    "      resetPasswordCheck(" +
                    "    code:\"" + code + "\"" +
                    "    newPwd:\""+escapeGql(newPwd)+"\"" +
                    "    ticket:\""+ticket+"\"" +
                    "    randstr:\""+randstr+"\" "+
                    ")\n}");
            return obj.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 修改登录密码
     * @param oldPwd
     * @param newPwd
     * @param confirmPwd
     * @return
     */
    public static String updateLoginPass(String oldPwd, String newPwd, String confirmPwd){
        try {
            JSONObject obj = new JSONObject();
            obj.put("query","mutation{\n" +
                    "      updateLoginPass(" +
                    "    oldPwd:\"" + escapeGql(oldPwd) + "\"" +
                    "    newPwd:\""+escapeGql(newPwd)+"\"" +
                    "    confirmPwd:\""+escapeGql(confirmPwd)+"\" "+
                    ")\n}");
            return obj.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 忘记密码发送验证码
     * @param ticket
     * @param randstr
     * @param mobile
     * @return
     */
    public static String resetPasswordSendMobileCode( String ticket, String randstr, String mobile){
        try {
            JSONObject obj = new JSONObject();
            obj.put("query","mutation{\n" +
                    "      resetPasswordSendMobileCode(" +
                    "    mobile:\"" + mobile + "\"" +
                    "    ticket:\""+ticket+"\"" +
                    "    randstr:\""+randstr+"\" "+
                    ")\n}");
            return obj.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 上传APP信息
     * @param log_message
     * @param log_data
     * @param log_level
     * @param log_path
     * @return
     */
    public static String addAppLog(String log_message, String log_data, String log_level, String log_path) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("query", "mutation{\n" +
                    "      add_app_log(" +
                    "     log_message:  \"" + escapeGql(log_message) + "\"" +
                    "     log_data:  \"" + escapeGql(log_data) + "\"" +
                    "     log_level:  \"" + escapeGql(log_level) + "\"" +
                    "     log_path:  \"" + escapeGql(log_path) + "\")}");
            return jsonObject.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
