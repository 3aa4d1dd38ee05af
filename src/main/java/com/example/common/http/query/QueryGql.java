/*
 * Builds the request bodies for a GraphQL-style HTTP API. Each builder except getAttentionLiveData
 * concatenates a query document as text, puts it under the single key "query" of a new JSONObject,
 * and returns that object's JSON serialization for a caller to send. Arguments are spliced in by
 * string concatenation: some are wrapped in escaped quotes as string literals, others are inserted
 * bare and carry whatever literal syntax the caller supplies. The class has no fields, so builders
 * share no state and need no call order; the one outside dependency is MutationGql.escapeGql, used
 * by the keyword search.
 */
package com.example.common.http.query;

import android.text.TextUtils;

import com.example.common.http.mutation.MutationGql;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and only static builders. Each call allocates its own JSONObject, so any builder
 * can be called in any order or from several threads without coordination.
 */
public class QueryGql {
    /**
     * The request text becomes the entire argument list of lottery_get_matchs, and no subfields
     * are asked for, so the caller writes the argument syntax itself. For request a:1 the query
     * text is {     lottery_get_matchs(a:1)}. A null request is concatenated as the word null.
     */
    public static String getMatchData(String request){
        // The initial empty string is always overwritten before the normal return, and the catch
        // returns its own empty string, so this starting value never reaches a caller.
        String capacity="";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            jsonObjectQuery.put("query","{" +
                    "     lottery_get_matchs("+request+")" +
                    "}");
            // put stores the text unchanged; escaping happens in toString, which turns each
            // embedded double quote into a backslash-quote and each newline into \n. For example,
            // the text {a(x:"b")} is serialized as {"query":"{a(x:\"b\")}"}.
            capacity = jsonObjectQuery.toString();
            return capacity;
        } catch (Exception e) {
            // A failure is not rethrown. The stack trace goes to standard error and the caller
            // gets an empty string, so callers detect a failed build by checking for "" rather
            // than null. The same pattern closes every builder below except getAttentionLiveData.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Argument-free query for the session selection error, success and token. The \n characters in
     * the text only affect layout, because GraphQL treats line breaks as whitespace.
     */
    public static String getSession() {
        String ss;
        try {
            JSONObject jsonObject = new JSONObject();
            // The spaces and line breaks inside the fragments are what separate the field names,
            // because the fragments are joined with no separator of their own.
            jsonObject.put("query","{\n" +
                    " info_get_session{\n" +
                    "    error\n" +
                    "    success\n" +
                    "    token\n" +
                    "  } \n" +
                    "}");

            ss = jsonObject.toString();
            return ss;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * info_config is requested with no selection set. GraphQL accepts that only for a leaf field,
     * so the server returns the value as a single unit instead of letting the client pick
     * subfields.
     */
    public static String infoConfig() {
        String ss;
        try {
            JSONObject jsonObject = new JSONObject();
            // The closing brace sits directly after the field name in the joined text ({\n
            // info_config}), which is valid because braces are punctuators and need no surrounding
            // whitespace.
            jsonObject.put("query","{\n" +
                    "  info_config" +
"}");

            ss = jsonObject.toString();
            return ss;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * type is wrapped in escaped quotes, so it reaches the server as a GraphQL string literal:
     * type abc gives info_operations(type_name:"abc"). The response carries a count next to
     * operation_list, which allows paging or totals without counting the rows.
     */
    public static String infoOperations(String type) {
        String ss;
        try {
            JSONObject jsonObject = new JSONObject();
            // The nested braces must stay balanced: operation_list opens inside info_operations,
            // and the two "  } \n" fragments close them in that order before the final brace
            // closes the document.
            jsonObject.put("query","{\n" +
                    "      info_operations(type_name:\""+type+"\"){" +
                    "    success\n" +
                    "    error\n" +
                    "    count\n" +
                    "      operation_list{\n" +
                    "      uuid\n" +
                    "      app_id\n" +
                    "      user_id\n" +
                    "      coin\n" +
                    "      created_at\n" +
                    "      type_name\n" +
                    "      type_id\n" +
                    "      memo\n" +
                    "  } \n" +
                    "  } \n" +
"}");

            ss = jsonObject.toString();
            return ss;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Sends two root fields in one document, getschedulebydate with the quoted date and the
     * argument-free getlivedata, so a single round trip returns both. getschedulebydate(String)
     * further down builds the same fields with different whitespace.
     */
    public static String getScheduleByDate(String date){
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            // For date 2020-01-01 the joined text is {\n      getschedulebydate(date:"2020-01-01")
            // getlivedata}; the two spaces before getlivedata are its only separator from the
            // closing parenthesis.
            jsonObject.put("query", "{\n" +
                    "      getschedulebydate(date:\"" + date + "\")" +
                    "  getlivedata" +
                    "}");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Requests getcompetitionlist and getlivegame together with no arguments. The newline after
     * each name is the separator between the two root fields.
     */
    public static String getMatchDivision() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("query", "{\n" +
                    "getcompetitionlist\n" +
                    "getlivegame\n" +
                    "}");

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Requests getlivegame and getlivedata in one document. The leading spaces of the second
     * fragment are what separate the names; without them the joined text would read
     * getlivegamegetlivedata and name a single unknown field.
     */
    public static String getliveGame() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("query", "{\n" +
                    "      getlivegame" +
                    "      getlivedata" +
                    "}");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * This overload sends lotId and limit as bare integers and match_state as a quoted string, and
     * asks only for each match's Sportsdt ids. For lotId 1, limit 10 and state x the argument list
     * becomes liveScore(lotId:1,limit:10,matchState:"x").
     */
    public static String getLiveScore(int lotId ,int limit ,String match_state){
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            // Inside matchs the only field is the nested Sportsdt object. Each opening brace in
            // the fragments is matched by a "}" fragment further down, in reverse order.
            jsonObject.put("query", "{\n" +
                    "liveScore(lotId:"+lotId+",limit:"+limit+",matchState:\""+match_state+"\")\n" +
                    "   {\n" +
                    "   matchs" +
                    "       {\n" +
                    "           Sportsdt" +
                    "           {\n" +
                    "               SportsdtMatchId\n" +
                    "               SportsdtCompetitionId\n" +
                    "           }" +
                    "       }" +
                    "   }" +
                    "}");

            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * This overload fixes lotId and matchState to the literals in the text and takes only the day,
     * sent as the quoted matchDay argument. Beyond names, ids and times, its selection adds QcBf,
     * BcBf and the Logo of both teams.
     */
    public static String getLiveScore(String date){
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            // Java resolves the three getLiveScore overloads by their parameter types, (String),
            // (int, String) and (int, int, String), so a call passing a single String always
            // reaches this one.
            jsonObject.put("query", "{\n" +
                    "liveScore(lotId:72,matchState:\"完\",matchDay:\""+date+"\")\n" +
                    "   {\n" +
                    "   matchs" +
                    "       {\n" +
                    "           HostName\n" +
                    "           GuestName\n" +
                    "           Id\n" +
                    "           InfoId\n" +
                    "           MatchTime\n" +
                    "           MatchNumber\n" +
                    "           QcBf\n" +
                    "           YiqiuMatchId\n" +
                    "           GameName\n" +
                    "           BcBf\n" +
                    "           Sportsdt\n" +
                    "           {\n" +
                    "               SportsdtMatchId\n" +
                    "               SportsdtCompetitionId\n" +
                    "           }"+
                "           GuestTeam\n" +
                "           {\n" +
                "               Logo\n" +
                "           }" +
                "           HostTeam\n" +
                        "           {\n" +
                                "               Logo\n" +
                        "           }"+
                    "       }" +
                    "   }" +
                    "}");

            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * This overload filters by the caller's lotId (bare integer) and match_state (quoted) and
     * sends no limit, so the number of rows returned is left to the server.
     */
    public static String getLiveScore(int lotId,String match_state){
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            // The team selections ask for Logo, whereas the getMatchLiveDataComplete builders ask
            // for LogoFullPath; the response field names differ accordingly.
            jsonObject.put("query", "{\n" +
                    "liveScore(lotId:"+lotId+",matchState:\""+match_state+"\")\n" +
                    "   {\n" +
                    "   matchs" +
                    "       {\n" +
                    "           HostName\n" +
                    "           GuestName\n" +
                    "           Id\n" +
                    "           InfoId\n" +
                    "           MatchTime\n" +
                    "           MatchNumber\n" +
                    "           Sportsdt\n" +
                    "           {\n" +
                    "               SportsdtMatchId\n" +
                    "               SportsdtCompetitionId\n" +
                    "           }"+
                    "           GuestTeam\n" +
                    "           {\n" +
                    "               Logo\n" +
                    "           }" +
                    "           HostTeam\n" +
                    "           {\n" +
                    "               Logo\n" +
                    "           }"+
                    "           YiqiuMatchId\n" +
                    "           GameName\n" +
                    "           GameName\n"+
                    "       }" +
                    "   }" +
                    "}");

            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Requests only the score field of info_get_me, with no arguments.
     */
    public static String infoGetMe() {
        String ss;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("query","{\n" +
                    " info_get_me{\n" +
                    "    score\n" +
                    "  } \n" +
                    "}");

            ss = jsonObject.toString();
            return ss;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Argument-free. It returns count, error_type and an operation_list holding only uuid,
     * created_at and type_name for each row, a smaller selection than infoOperations asks for.
     */
    public static String infoDailyTaskOperations() {
        String ss;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("query","{\n" +
                    "  info_daily_task_operations{\n" +
                    "    error\n" +
                    "    success\n" +
                    "    count\n" +
                    "    error_type\n" +
                    "    operation_list{\n" +
                    "    uuid\n" +
                    "    created_at\n" +
                    "    type_name\n" +
                    "  } \n" +
                    "  } \n" +
                    "}");

            ss = jsonObject.toString();
            return ss;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * type is quoted, type_id is fixed at 1, and order is inserted bare, so order carries its own
     * literal syntax. The same document also requests getlivedata and a liveScore field, so the
     * attention rows and the live match states arrive in one response.
     */
    public static String infoGetAttentions(String type,int lotId,String match_state,int limit,String order){
        String str = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // For type t and order 1 the first field reads info_get_attentions(type_name:"t"
            // type_id:1 order:1). The arguments need no commas because GraphQL treats whitespace
            // as a separator. The liveScore part gets lotId and limit bare and match_state quoted.
            jsonObject.put("query", "{\n" +
                    " info_get_attentions(type_name:\"" + type + "\" type_id:1 order:" + order + "){\n" +
                    "    error\n" +
                    "    success\n" +
                    "    error_type\n" +
                    "    rows\n" +
                    "  } \n " +
                    "  getlivedata liveScore(lotId:"+lotId+",matchState:\""+match_state+"\",limit:"+limit+"){\n" +
                    "    matchs{\n" +
                    "        Sportsdt{\n" +
                    "             SportsdtMatchId" +
                    "          }" +
                    "       QcBf" +
                    "       MatchState" +
                    "       }" +
                    "  }" +
                    "}");
            str = jsonObject.toString();
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * This overload fixes matchState to the literal 未 and takes only lotId and limit, both
     * inserted as bare integers. The selection covers team logos, ranks, both score fields,
     * ResultSps and Results.
     */
    public static String getMatchLiveDataComplete(int lotId,int limit){
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            // The leading spaces of each argument fragment keep the arguments apart. For lotId 3
            // and limit 20 the text opens with { liveScore(    lotId:3    matchState:"未"
            // limit:20 ){matchs{.
            jsonObject.put("query", "{ liveScore(" +
                    "    lotId:" + lotId + "" +
                    "    matchState:\"未\"" +
                    "    limit:" + limit + " " +
                    "){" +
                    "matchs{" +
                    "      Sportsdt{" +
                    "           SportsdtMatchId" +
                    "      }" +
                    "      HostTeam{" +
                    "           LogoFullPath" +
                    "      }" +
                    "      GuestTeam {" +
                    "           LogoFullPath" +
                    "      }" +
                    "      Id" +
                    "      InfoId" +
                    "      LotteryId" +
                    "      IssueName" +
                    "      HostRank" +
                    "      GuestRank" +
                    "      MatchTime" +
                    "      YiqiuMatchId" +
                    "      BcBf" +
                    "      QcBf" +
                    "      MatchNumber" +
                    "      HostName" +
                    "      GuestName" +
                    "      ResultSps" +
                    "      GameName" +
                    "      MatchState" +
                    "      Results" +
                    "   } " +
                    "}}");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * lotIds and order are inserted bare, so the caller writes their literal syntax, for example a
     * bracketed list for lotIds. TextUtils.isEmpty is true for both null and "", so either case
     * drops the matchState or order argument entirely instead of sending an empty literal. offset
     * and limit are always sent.
     */
    public static String getMatchLiveDataComplete(String matchState,String lotIds,String order,int offset,int limit){
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            // With matchState and order empty, lotIds [1], offset 0 and limit 20, the text opens
            // with { liveScore(    lotIds:[1]    offset:0    limit:20 ){matchs{. This selection
            // adds Sportsdt.N and SportsInfoCount to the one in the (int, int) overload.
            jsonObject.put("query", "{ liveScore(" +
                    "    lotIds:" +lotIds + "" +
                    ((TextUtils.isEmpty(matchState))?"":("    matchState:\""+matchState+"\"")) +
                    "    offset:" + offset + "" +
                    "    limit:" + limit +
                    ((TextUtils.isEmpty(order))?"":("    order: "+order)) +
                    " ){" +
                    "matchs{" +
                    "      Sportsdt{" +
                    "           SportsdtMatchId" +
                    "           N" +
                    "      }" +
                    "      HostTeam{" +
                    "           LogoFullPath" +
                    "      }" +
                    "      GuestTeam {" +
                    "           LogoFullPath" +
                    "      }" +
                    "      Id" +
                    "      InfoId" +
                    "      LotteryId" +
                    "      SportsInfoCount" +
                    "      IssueName" +
                    "      HostRank" +
                    "      GuestRank" +
                    "      MatchTime" +
                    "      YiqiuMatchId" +
                    "      BcBf" +
                    "      QcBf" +
                    "      MatchNumber" +
                    "      HostName" +
                    "      GuestName" +
                    "      ResultSps" +
                    "      GameName" +
                    "      MatchState" +
                    "      Results" +
                    "   } " +
                    "}}");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * matchIds is inserted bare, so the caller passes the whole list literal. matchIntelligence
     * instead wraps a single id as ["id"]. order is dropped when TextUtils.isEmpty is true. The
     * match selection is the same as in the five-argument getMatchLiveDataComplete.
     */
    public static String getMatchLiveDataFromId(String matchIds,String order){
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("query", "{ liveScore(" +
                    "    matchIds:" +matchIds+ "" +
                    ((TextUtils.isEmpty(order))?"":("    order: "+order)) +
                    " ){" +
                    "matchs{" +
                    "      Sportsdt{" +
                    "           SportsdtMatchId" +
                    "           N" +
                    "      }" +
                    "      HostTeam{" +
                    "           LogoFullPath" +
                    "      }" +
                    "      GuestTeam {" +
                    "           LogoFullPath" +
                    "      }" +
                    "      Id" +
                    "      InfoId" +
                    "      LotteryId" +
                    "      SportsInfoCount" +
                    "      IssueName" +
                    "      HostRank" +
                    "      GuestRank" +
                    "      MatchTime" +
                    "      YiqiuMatchId" +
                    "      BcBf" +
                    "      QcBf" +
                    "      MatchNumber" +
                    "      HostName" +
                    "      GuestName" +
                    "      ResultSps" +
                    "      GameName" +
                    "      MatchState" +
                    "      Results" +
                    "   } " +
                    "}}");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * All three arguments are Strings but are inserted bare, so offset 0, limit 10 and order 1
     * give info_my_sportsinfo_list(offset:0     limit:10     order:1). No selection set is sent.
     */
    public static String getMySportsInfoList(String offset,String limit,String order){
        String ss;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("query","{\n" +
                    " info_my_sportsinfo_list(offset:"+offset+"     limit:"+limit+"     order:"+order+")}");
            ss = jsonObject.toString();
            return ss;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    //账户明细
    public static String getAccountDetail() {
        String ss;
        try {
            JSONObject jsonObject = new JSONObject();
            // Filters info_operations by the fixed type_name literal in the text and selects money
            // where infoOperations selects coin. The method takes no arguments, so each call
            // produces the same text.
            jsonObject.put("query","{ " +
                    "  info_operations(" +
                    "       type_name:\"正常充值\"" +
                    "   ){  " +
                    " operation_list{" +
                    "   type_name" +
                    "   money" +
                    "   created_at}}}");

            ss = jsonObject.toString();
            return ss;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Requests the user profile with no arguments, so nothing in this text names which user is
     * returned. Every listed field is a leaf; adding an object field would need its own braces.
     */
    public static String infoGetUser() {
        String ss;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("query","{\n" +
                    "      info_get_user{" +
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
                    "      role_type\n" +
                    "      score\n" +
                    "       bank_card\n" +
                    "       bank_type_name\n" +
                    "       balance\n" +
                    "}\n" +
                    "}");
            ss = jsonObject.toString();
            return ss;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * lotId is a String but is inserted bare, so it must already read as a literal such as 72,
     * while matchState is quoted. For each match the query asks for the team names plus the
     * livePlay and videoList entries.
     */
    public static String getLivePlayData(String lotId,String matchState) {
        String result = "";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            // videoList closes with "}      \n", and the next two closing fragments end matchs and
            // liveScore; the final "}}" fragment supplies one more brace to close the document.
            jsonObjectQuery.put("query","{\n" +
                    " liveScore(" +
                    "    lotId:"+lotId+"" +
                    "    matchState:\""+matchState+"\" " +
                    "){\n" +
                    "matchs{" +
                    "      HostName\n" +
                    "      GuestName\n" +
                    "      livePlay{\n" +
                    "           type\n" +
                    "           name\n" +
                    "           address\n" +
                    "               }" +
                    "      videoList{\n" +
                    "           title\n" +
                    "           address\n" +
                    "           pic\n" +
                    "               \n" +
                    "}      \n" +
                    "}   \n" +
                    "}}");
            result = jsonObjectQuery.toString();
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Version_Code is sent as a quoted string whatever it contains, so a code of 12 goes out as
     * Version_Code:"12". The response fields describe the available package, among them
     * Package_Url, Update_Way and Package_Weight.
     */
    public static String infoCheckVersion(String Version_Code) {
        String ss;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("query","{\n" +
                    "      update_app_version(" +
                    "    Version_Code:\"" + Version_Code + "\" " +
                    "){\n" +
                    "      App_Code\n" +
                    "      App_Name\n" +
                    "      Version_Type\n" +
                    "      Version_Content\n" +
                    "      Package_Url\n" +
                    "      Version_Num\n" +
                    "      Update_Way\n" +
                    "      Download_Way\n" +
                    "        Package_Weight\n" +
                    "}\n" +
                    "}");
            ss = jsonObject.toString();
            return ss;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Argument-free. Besides the error and success flags it returns a rows list of messages, each
     * with target type and URL, title, subtitle and app_version.
     */
    public static String info_message_list() {
        String ss;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("query","{\n" +
                    "info_message_list{" +
                    "    error\n" +
                    "    error_type\n" +
                    "    success\n" +
                    "  rows{\n" +
                    "      message_id\n" +
                    "      message_type\n" +
                    "      message_body\n" +
                    "      message_status\n" +
                    "      publish_time\n" +
                    "      message_body\n" +
                    "      message_target_type\n" +
                    "      message_target_url\n" +
                    "      message_subtitle\n" +
                    "      app_version\n" +
                    "      message_title\n" +
                    "      \n" +
                    "    }" +
                    "    }}");
            ss = jsonObject.toString();
            return ss;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * HotExpert takes no arguments. The last field has no newline after it, and the spaces that
     * open the next fragment are what keep last7danreturn apart from the closing brace.
     */
    public static String getExpertsData() {
        String str = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("query","{\n" +
                    "HotExpert" +
                    "   {\n" +
                    "       expertid\n" +
                    "       typeid\n" +
                    "       author_name\n" +
                    "       author_record\n" +
                    "       author_headimgurl\n" +
                    "       author_tag\n" +
                    "       author_description\n" +
                    "       author_advantage\n" +
                    "       winratio\n" +
                    "       lzcount\n" +
                    "       sumcount\n" +
                    "       last7danreturn" +
                    "       }\n" +
                    "}");
            str = jsonObject.toString();
            return str;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * request follows authorName: bare, so the caller must include any quotes itself. Passing
     * "abc" with its quotes gives Experts(   authorName:"abc"   ). The selection lists expert
     * profile and record fields.
     */
    public static String getExpertsByName(String request) {
        String str = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("query","{\n" +
                    "Experts(" +
                    "   authorName:" + request +
                    "   ){\n" +
                    "       expertid\n" +
                    "       author_name\n" +
                    "       author_record\n" +
                    "       author_headimgurl\n" +
                    "       author_tag\n" +
                    "       author_description\n" +
                    "       author_advantage\n" +
                    "       winratio\n" +
                    "       lzcount\n" +
                    "       sumcount\n" +
                    "       }\n" +
                    "}");
            str = jsonObject.toString();
            return str;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * One of three builders over UnscrambleList. This one filters by expertId and status, both
     * bare integers. Its selection is the one in getUnscrambleList without expertid;
     * getUnscrambleByDb filters by a quoted dbno instead.
     */
    public static String getUnscrambleListByExpertId(int expertid, int status) {
        String str = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // The joined argument list reads UnscrambleList(   expertId:5   status:1){ for
            // expertid 5 and status 1. The fragments from "   }" onward close the selection and
            // then the document.
            jsonObject.put("query","{\n" +
                    "UnscrambleList(" +
                    "   expertId:" + expertid +
                    "   status:" + status +
                    "){" +
                    "       author_name" +
                    "       author_headimgurl" +
                    "       author_tag" +
                    "       author_record" +
                    "       plan_saleprice" +
                    "       winstatus" +
                    "       plan_forecastitems" +
                    "       maxlzcount" +
                    "       author_description" +
                    "       author_advantage" +
                    "       plan_lotterytype" +
                    "       plan_begintime" +
                    "       plan_description" +
                    "       plan_summary" +
                    "       last7danreturn" +
                    "       lzcount" +
                    "       dbno" +
                    "   }" +
                    "       }");
            str = jsonObject.toString();
            return str;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Filters UnscrambleList by order and status, both bare integers, and includes expertid in
     * each row, which the by-expert variant leaves out.
     */
    public static String getUnscrambleList(int order ,int status) {
        String str = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("query","{\n" +
                    "UnscrambleList(" +
                    "   order:" + order +
                    "   status:" + status +
                    "){" +
                    "       author_name" +
                    "       expertid"+
                    "       author_headimgurl" +
                    "       author_tag" +
                    "       author_record" +
                    "       plan_saleprice" +
                    "       winstatus" +
                    "       maxlzcount" +
                    "       plan_forecastitems" +
                    "       author_description" +
                    "       author_advantage" +
                    "       plan_lotterytype" +
                    "       plan_begintime" +
                    "       plan_description" +
                    "       plan_summary" +
                    "       last7danreturn" +
                    "       lzcount" +
                    "       dbno" +
                    "   }" +
                    "       }");
            str = jsonObject.toString();
            return str;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * dbno is quoted, so it goes out as a string literal even when it holds only digits: dbno 42
     * gives dbno:"42". getUnscrambleOrder and getAllUnscrambleOrder select a field with this same
     * name.
     */
    public static String getUnscrambleByDb(String dbno) {
        String str = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("query","{" +
                    "   UnscrambleList(" +
                    "   dbno:\"" + dbno + "\"" +
                    "   ){" +
                    "       expertid" +
                    "       author_name" +
                    "       author_headimgurl" +
                    "       author_tag" +
                    "       author_record" +
                    "       plan_saleprice" +
                    "       winstatus" +
                    "       plan_forecastitems" +
                    "       maxlzcount" +
                    "       author_description" +
                    "       author_advantage" +
                    "       plan_lotterytype" +
                    "       plan_begintime" +
                    "       plan_description" +
                    "       plan_summary" +
                    "       last7danreturn" +
                    "       lzcount" +
                    "       dbno" +
                    "       }" +
                    "}");
            str = jsonObject.toString();
            return str;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * offset and limit are Strings inserted bare after the fixed has_info:1, and match_state is
     * the quoted literal 未. With limit 20 and offset 0 the text reads ms_soccer_game(has_info:1,
     * limit:20,  offset:0,  match_state:"未").
     */
    public static String getSoccerGame(String offset ,String limit) {
        String result = "";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            jsonObjectQuery.put("query","{\n" +
                    "ms_soccer_game(has_info:1," +
                    "     limit:" + limit +
                    ",  offset:" + offset +
                    ",  match_state:\"未\") {\n" +
                    "    error\n" +
                    "    success\n" +
                    "    count\n" +
                    "    error_type\n" +
                    "    rows {\n" +
                    "      id\n" +
                    "      total_info\n" +
                    "      competition_short_name\n" +
                    "      match_time\n" +
                    "      host_photo\n" +
                    "      away_photo\n" +
                    "      away_name\n" +
                    "      host_name\n" +
                    "      info_point\n" +
                    "      \n" +
                    "    }\n" +
                    "  }\n" +
                    "  \n" +
                    "  }");
            result = jsonObjectQuery.toString();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Requests the single leaf field ydn_marquee_list with no arguments or subfields.
     */
    public static String ydnMarqueeList() {
        String result = "";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            jsonObjectQuery.put("query","{\n" +
                    "   ydn_marquee_list}");
            result = jsonObjectQuery.toString();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Requests a single argument-free leaf field; its name is sent exactly as it appears in the
     * text.
     */
    public static String get_last_top_10_zq_vip_nick_name() {
        String result = "";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            jsonObjectQuery.put("query","{\n" +
                    "   get_last_top_10_zq_vip_nick_name}");
            result = jsonObjectQuery.toString();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Lists charge channels with their id, type, name, description and image URL, with no
     * arguments.
     */
    public static String getChargeChannelList() {
        String result = "";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            jsonObjectQuery.put("query","{\n" +
            "charge_channel_list{\n" +
                    "   id\n" +
                    "   type_name\n" +
                    "   channel_id\n" +
                    "   channel_name\n" +
                    "   channel_desc\n" +
                    "   image_url\n" +
                    "   }" +
                    "}");
            result = jsonObjectQuery.toString();
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * channelId, money and platform are quoted while userId is an int inserted bare. Channel a,
     * money 10, user 5 and platform android give charge_buildrequestforh5(   channelId:"a"
     * ,money:"10"   ,userId:5   ,platform:"android"). The field is read inside a query document
     * and has no selection set.
     */
    public static String chargeBuildRequestForH5(String channelId,String money,int userId,String platform ) {
        String result = "";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            // The closing quote of each string argument is the first character of the next
            // fragment ("\"   ,money:..."), so moving or trimming a fragment would unbalance the
            // quotes.
            jsonObjectQuery.put("query","{\n" +
            "charge_buildrequestforh5(" +
                    "   channelId:\"" + channelId +
                    "\"   ,money:\"" + money +
                    "\"   ,userId:" + userId +
                    "   ,platform:\"" + platform + "\"" +
                    ")}");
            result = jsonObjectQuery.toString();
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Pagination is fixed at limit 50 and offset 0, and only dbno is selected, so callers receive
     * at most the 50 dbno values of the first page.
     */
    public static String getUnscrambleOrder() {
        String result = "";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            jsonObjectQuery.put("query","{\n" +
                    "GetUnscrambleOrder(" +
                    "   limit:50," +
                    "   offset:0  " +
                    "  )" +
                    "{\n" +
                    "   dbno" +
                    "}" +
                    "}");
            result = jsonObjectQuery.toString();
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Sends no pagination arguments and selects purchase details together with a nested unscramble
     * object carrying plan_forecastitems and winstatus.
     */
    public static String getAllUnscrambleOrder() {
        String result = "";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            jsonObjectQuery.put("query","{\n" +
                    "GetUnscrambleOrder{\n" +
                    "   dbno\n" +
                    "   buytime\n" +
                    "   plan_begintime\n" +
                    "   buymoney\n" +
                    "   plan_lotterytype\n" +
                    "   unscramble{\n" +
                    "       plan_forecastitems\n" +
                    "       winstatus\n" +
                    "}" +
                    "}" +
                    "}");
            result = jsonObjectQuery.toString();
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Asks for at most one order row (limit:1) and only its id. That is enough for a caller to
     * tell from the response whether any row exists.
     */
    public static String booleanPayOrder() {
        String result = "";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            jsonObjectQuery.put("query","{\n" +
            "GetUnscrambleOrder(" +
            "   limit:1)" +
            "{\n" +
            "   id" +
            "}" +
            "}");
            result = jsonObjectQuery.toString();
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Requests the leaf field charge_getBankName with no arguments.
     */
    public static String getBankName() {
        String result = "";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            jsonObjectQuery.put("query","{" +
            "   charge_getBankName}");
            result = jsonObjectQuery.toString();
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * lotid is a bare integer and match_state is quoted. Besides the names, times and logos of
     * each match, it asks for Odds with HistorySameOdds counts and win, draw and loss rates.
     */
    public static String getJcSoccerData(int lotid ,String match_state) {
        String result = "";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            // The ",      matchState" fragment starts with its own comma, so this argument list
            // reads liveScore(       lotId:1,      matchState:"x"   ) for lotid 1 and state x.
            jsonObjectQuery.put("query","{" +
            "   liveScore(" +
                    "       lotId:"+lotid+"" +
                    ",      matchState:\""+match_state+"\"" +
            "   ){" +
            "       matchs{" +
                    "           HostName\n" +
                    "           GuestName\n" +
                    "           Id\n" +
                    "           MatchTime\n" +
                    "           MatchNumber\n" +
                    "           GameName\n" +
                    "           HostTeam{\n" +
                    "               LogoFullPath\n" +
                    "           }\n" +
                    "           GuestTeam{\n" +
                    "               LogoFullPath\n" +
                    "           }\n" +
                    "           Odds{" +
                    "               SportsdtId" +
                    "               HistorySameOdds{" +
                    "                   Cid" +
                    "                   CName" +
                    "                   AllCount" +
                    "                   WinCount" +
                    "                   FlatCount" +
                    "                   LostCount" +
                    "                   WinRate" +
                    "                   FlatRate" +
                    "                   LostRate" +
                    "               }" +
                    "           }" +
                    "       }" +
            "}}");
            result = jsonObjectQuery.toString();
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The argument order here is matchState, lotId, limit, unlike the other liveScore builders.
     * GraphQL arguments are named, so only the text differs. The selection asks for QcBf and for
     * team Logo rather than LogoFullPath.
     */
    public static String getHotMatch(String matchState,int lotId,int limit) {
        String result = "";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            jsonObjectQuery.put("query","{liveScore(" +
                    "           matchState:\"" + matchState + "\"" +
                    "           ,lotId:"+lotId+"" +
                    "           ,limit:"+limit+"" +
                    "           ){" +
                    "               matchs{" +
                    "                   HostName" +
                    "                   GuestName" +
                    "                   GameName" +
                    "                   MatchTime" +
                    "                   QcBf" +
                    "                   HostTeam{" +
                    "                       Logo" +
                    "                   }" +
                    "                   GuestTeam{" +
                    "                       Logo" +
                    "                   }" +
                    "                   Sportsdt{" +
                    "                       SportsdtMatchId" +
                    "                   }" +
                    "               }" +
                    "           }" +
                    "       }");
            result = jsonObjectQuery.toString();
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * app_code is quoted. The query returns every article_banner field listed, from the type and
     * title data through the effective date range and version.
     */
    public static String getBannerData(String app_code) {
        String result = "";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            jsonObjectQuery.put("query","{article_banner(" +
                    "               app_code:\"" + app_code + "\"" +
                    "               ){" +
                    "           uuid" +
                    "           created_at" +
                    "           updated_at" +
                    "           type_id" +
                    "           type_code" +
                    "           type_name" +
                    "           app_code" +
                    "           title" +
                    "           short_title" +
                    "           keywords" +
                    "           contents" +
                    "           article_source" +
                    "                   read_count" +
                    "                   auther_id" +
                    "                   auther_name" +
                    "                   is_image" +
                    "                   banner_image_url" +
                    "                   background_image_url" +
                    "                   is_hot" +
                    "                   is_show" +
                    "                   tag" +
                    "                   article_options" +
                    "                   article_target_url" +
                    "                   article_target_type" +
                    "                   effective_begin_date" +
                    "                   effective_end_date" +
                    "                   version" +
                    "       }" +
                    "       }");
            result = jsonObjectQuery.toString();
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * app_code is always sent and type_code only when TextUtils.isEmpty is false. With app x and
     * no type the text reads article_banner(app_code:"x" ,); the leftover comma is harmless
     * because GraphQL treats commas as whitespace. With type t it reads
     * article_banner(app_code:"x" ,type_code:"t").
     */
    public static String getArticle_banner(String app_code,String type_code) {
        String result = "";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            jsonObjectQuery.put("query","{\n" +
                    "      article_banner(app_code:\"" + app_code + "\" ," +
                    ((TextUtils.isEmpty(type_code))?"":("type_code:\"" + type_code + "\""))  +
                    ") {\n" +
                    "            uuid\n" +
                    "            created_at\n" +
                    "            updated_at\n" +
                    "            app_code\n" +
                    "            title\n" +
                    "            read_count\n" +
                    "            banner_image_url\n" +
                    "            background_image_url\n" +
                    "            is_show\n" +
                    "            keywords\n" +
                    "            article_target_url\n" +
                    "            article_target_type\n" +
                    "            effective_begin_date\n" +
                    "            effective_end_date\n" +
                    "    }\n" +
                    "}");
            result = jsonObjectQuery.toString();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Sends the same two root fields as getScheduleByDate: getschedulebydate with the quoted date,
     * followed by getlivedata. The JSONObject is created before the try block, but only put runs
     * inside it.
     */
    public static String getschedulebydate(String date) {
        JSONObject result = new JSONObject();
        try {
            result.put("query","{" +
                "               getschedulebydate(" +
                     "                   date:\"" +date + "\"" +
                    "               )" +
                    "               getlivedata" +
                    "           }");
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * competitionid is a bare integer. Team, Schedule and Competition are requested as leaves
     * under getcompetitionschedule, and getlivedata travels in the same document.
     */
    public static String getcompetitionschedule(int competitionid) {
        JSONObject result = new JSONObject();
        try {
            result.put("query","{" +
                    "                   getcompetitionschedule(" +
                    "                       competitionid:" +competitionid +
                    "                   ){" +
                    "                       Team" +
                    "                       Schedule" +
                    "                       Competition" +
                    "                   }" +
                    "                   getlivedata" +
                    "               }");
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Sends type, topic and pageSize as bare integers, in that order, and no selection set, so
     * blog_get_news_info_list is returned as a single leaf value.
     */
    public static String getNewsInfo(int pageSize ,int type,int topic) {
        JSONObject result = new JSONObject();
        try {
            result.put("query","{" +
                    "               blog_get_news_info_list(" +
                    "                       type:" + type +
                    "                       topic:" + topic +
                    "                       pageSize:" + pageSize +
                    "                   )" +
                    "                   }");
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * is_home, offset and limit are bare integers. The last fragment closes the selection directly
     * after its final field name, and the one after it closes the document.
     */
    public static String blog_get_list(int is_home,int offset,int limit) {
        JSONObject result = new JSONObject();
        try {
            result.put("query","{" +
                    "               blog_get_list(" +
                    "                       is_home:" +is_home +
                    "                       offset:" +offset +
                    "                       limit:" +limit +
                    "                   ){" +
                    "                   uuid" +
                    "                   created_at" +
                    "                   updated_at" +
                    "                   target_id" +
                    "                   target_type" +
                    "                   target_content" +
                    "                   app_code" +
                    "                   content" +
                    "                   status" +
                    "                   blog_short_name" +
                    "                   operator_id" +
                    "                   blog_tag" +
                    "                   blog_logo" +
                    "                   count_read" +
                    "                   count_feedback" +
                    "                   images" +
                    "                   home_image" +
                    "                   home_content" +
                    "                   talk_count" +
                    "                   target_type}" +
                    "                   }");
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Overload on mId and limit, both bare integers. The three talk_get_data_list overloads differ
     * in parameter types, (int, int), (String, int, int) and (int, int, int, int), so Java picks
     * one by argument types alone.
     */
    public static String talk_get_data_list(int mId,int limit) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query","{" +
                    "               talk_get_data_list(" +
                    "      mId:" +mId +
                    "      limit:" +  limit +")}");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Filters by the quoted blog_uuid plus bare limit and offset.
     * talk_get_data_list_competition_uuid builds exactly the same text.
     */
    public static String talk_get_data_list(String uuid,int limit,int offset) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query","{" +
                    "               talk_get_data_list(" +
                    "      blog_uuid:\"" +uuid +"\"" +
                    "      limit:" +  limit +
                    "      offset:" +  offset +")}");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Adds is_my_attention to mId, limit and offset, all bare integers. For 1, 0, 20, 0 the
     * argument list reads mId:1      is_my_attention:0      limit:20      offset:0.
     */
    public static String talk_get_data_list(int mId,int isMyAttention,int limit,int offset) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query","{" +
                    "               talk_get_data_list(" +
                    "      mId:" +mId +
                    "      is_my_attention:" + isMyAttention +
                    "      limit:" +  limit +
                    "      offset:" +  offset +")}");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Pages by pageSize and pageIndex instead of limit and offset. Competition 5, size 20 and
     * index 1 give talk_get_data_list(      sportdt_competition_id:5      pageSize:20
     * pageIndex:1).
     */
    public static String talk_get_data_list_competition(int competitionId,int pageSize,int pageIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query","{" +
                    "               talk_get_data_list(" +
                    "      sportdt_competition_id:" +competitionId +
                    "      pageSize:" +  pageSize +
                    "      pageIndex:" +  pageIndex +")}");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Produces text identical to talk_get_data_list_competition for the same arguments.
     */
    public static String talk_get_data_list_competition_player(int competitionId,int pageSize,int pageIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query","{" +
                    "               talk_get_data_list(" +
                    "      sportdt_competition_id:" +competitionId +
                    "      pageSize:" +  pageSize +
                    "      pageIndex:" +  pageIndex +")}");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Produces text identical to talk_get_data_list(String, int, int) for the same arguments.
     */
    public static String talk_get_data_list_competition_uuid(String uuid,int limit,int offset) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query","{" +
                    "               talk_get_data_list(" +
                    "      blog_uuid:\"" +uuid +"\"" +
                    "      limit:" +  limit +
                    "      offset:" +  offset +")}");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Requests blog_recommand_attention, spelled exactly as in the text, with no arguments.
     */
    public static String blog_recommand_attention() {
        JSONObject result = new JSONObject();
        try {
            result.put("query","{" +
                    "               blog_recommand_attention}");
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * uuid is quoted. The selection repeats the blog_get_list fields and adds blog_name and
     * is_attention, and the trailing "}}" closes both the selection and the document.
     */
    public static String blog_get_detail_data_list(String uuid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query","{" +
                    "               blog_get_detail(uuid:\"" +uuid + "\"){" +
                    "      uuid" +
                    "      created_at" +
                    "      updated_at" +
                    "      target_id" +
                    "      target_type" +
                    "      target_content" +
                    "      app_code" +
                    "      content" +
                    "      status" +
                    "      blog_short_name" +
                    "      operator_id" +
                    "      blog_tag" +
                    "      blog_logo" +
                    "      count_read" +
                    "      count_feedback" +
                    "      images" +
                    "      home_image" +
                    "      home_content" +
                    "      talk_count" +
                    "      blog_name" +
                    "      is_attention}}");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * uuid is quoted and no selection set is sent.
     */
    public static String talk_get_detail(String uuid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query","{" +
                    "               talk_get_detail( uuid:\"" +uuid +"\")}");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * uuid is quoted; pageSize and pageIndex follow as bare integers.
     */
    public static String get_talk_reply_list(String uuid,int pageSize,int pageIndex) {
        JSONObject result = new JSONObject();
        try {
            result.put("query","{" +
                    "               get_talk_reply_list( uuid:\"" +uuid +"\"" +
                    "  pageSize:" +pageSize +
                    "  pageIndex:" +pageIndex + ")}");
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Requests the leaf field talk_notice_count with no arguments.
     */
    public static String talk_notice_count() {
        JSONObject result = new JSONObject();
        try {
            result.put("query","{" +
                    "               talk_notice_count}");
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The only builder that passes its argument through MutationGql.escapeGql before quoting it.
     * String.valueOf turns a null keyword into the text null, so null never reaches escapeGql.
     */
    public static String search_keyword_data_list(String keyword) {
        JSONObject result = new JSONObject();
        try {
            result.put("query","{" +
                    "               search_keyword_data_list( keyword:\"" +MutationGql.escapeGql(String.valueOf(keyword)) +"\")}");
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The parameters are (pageSize, pageIndex), but the text sends page_index first.
     * blog_query_user_reply_list takes the same two values in the opposite parameter order, so
     * callers must match each signature.
     */
    public static String blog_query_user_attention(int pageSize,int pageIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query","{" +
                    "               blog_query_user_attention( page_index:" +pageIndex +" page_size:" +  pageSize +")}");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * playerid is a String inserted bare, so it must already be a literal the server accepts, such
     * as digits; playerid 7 gives getplayerinfo( playerid:7).
     */
    public static String getplayerinfo(String playerid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query","{" +
                    "               getplayerinfo( playerid:" +playerid +")}");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Takes (pageSize, pageIndex) and sends page_size first, both as bare integers.
     */
    public static String blog_query_user_talk_list(int pageSize,int pageIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query","{" +
                    "               blog_query_user_talk_list( page_size:" +pageSize +" page_index:" +  pageIndex +")}");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Requests blog_user_total_data_list with no arguments.
     */
    public static String blog_user_total_data_list() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query","{" +
                    "               blog_user_total_data_list}");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Takes (pageIndex, pageSize), the reverse of blog_query_user_attention and
     * blog_query_user_talk_list, and sends page_index first.
     */
    public static String blog_query_user_reply_list(int pageIndex ,int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query","{" +
                    "               blog_query_user_reply_list(" +
                    "   page_index:" +pageIndex + "   page_size:" +  pageSize +")}");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * limit and offset are bare integers; limit 20 and offset 0 give talk_get_notice_list(
     * limit:20   offset:0 ).
     */
    public static String talk_get_notice_list(int limit,int offset) {
        JSONObject result = new JSONObject();
        try {
            result.put("query","{" +
                    "               talk_get_notice_list(" +
                    "    limit:" + limit + "" +
                    "   offset:" + offset + " )}");
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * home_type is inserted as a bare integer and no selection set follows.
     */
    public static String yiqiu_home_schedules(int home_type) {
        JSONObject result = new JSONObject();
        try {
            result.put("query","{" +
                    "               yiqiu_home_schedules(home_type:" + home_type +")}");
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Requests getlivedata by itself; getScheduleByDate, getliveGame, getcompetitionschedule and
     * infoGetAttentions add the same field next to their own.
     */
    public static String getlivedata() {
        JSONObject result = new JSONObject();
        try {
            result.put("query","{" +
                    "               getlivedata}");
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Requests get_model_index_data with no arguments.
     */
    public static String get_model_index_data() {
        JSONObject result = new JSONObject();
        try {
            result.put("query","{" +
                    "               get_model_index_data}");
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * yiqiu_id is a String inserted without quotes; id 123 gives
     * get_soccer_game_base_surface_detail(yiqiu_id:123).
     */
    public static String getMatchDetails(String yiqiu_id) {
        JSONObject result = new JSONObject();
        try {
            result.put("query","{" +
                    "               get_soccer_game_base_surface_detail(yiqiu_id:" + yiqiu_id + ")}");
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * gameid is a String inserted without quotes, in the same way as getMatchDetails.
     */
    public static String getGameDetails(String gameid) {
        JSONObject result = new JSONObject();
        try {
            result.put("query","{" +
                    "               getgamegoaldata(gameid:" + gameid + ")}");
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * State and lotId are fixed literals and no limit is sent. Each match adds JcInfo and
     * SportsInfoCount to the names, time, logos and Sportsdt id.
     */
    public static String getIntelligenceMatchList() {
        String result = "";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            jsonObjectQuery.put("query","{liveScore(" +
                    "           matchState:\"未\"" +
                    "           ,lotId:72" +
                    "           ){" +
                    "               matchs{" +
                    "                   HostName" +
                    "                   GuestName" +
                    "                   GameName" +
                    "                   MatchTime" +
                    "                   JcInfo" +
                    "                   SportsInfoCount" +
                    "                   HostTeam{" +
                    "                       LogoFullPath" +
                    "                   }" +
                    "                   GuestTeam{" +
                    "                       LogoFullPath" +
                    "                   }" +
                    "                   Sportsdt{" +
                    "                       SportsdtMatchId" +
                    "                   }" +
                    "               }" +
                    "           }" +
                    "       }");
            result = jsonObjectQuery.toString();
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Requests GetLoginedUserInfo and get_logined_virtual_account in one document. The leading
     * spaces of the second fragment separate the two names.
     */
    public static String getAccountMsg() {
        String result = "";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            jsonObjectQuery.put("query","{\n" +
                    "      GetLoginedUserInfo" +
                    "      get_logined_virtual_account}");
            result = jsonObjectQuery.toString();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Requests only GetLoginedUserInfo, the first of the two fields that getAccountMsg combines.
     */
    public static String GetLoginedUserInfo() {
        String result = "";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            jsonObjectQuery.put("query","{\n" +
            "      GetLoginedUserInfo}");
            result = jsonObjectQuery.toString();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * leisu_match_id is an int inserted bare.
     */
    public static String nm_match_detail_stats(int leisu_match_id) {
        String result = "";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            jsonObjectQuery.put("query","{" +
            "               nm_match_detail_stats(leisu_match_id:" + leisu_match_id + ")}");
            result = jsonObjectQuery.toString();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * matchId is wrapped as a one-element list of quoted strings and lotid follows bare: id 123
     * with lotid 5 gives liveScore(matchIds:["123"],lotId:5). The selection asks for odds,
     * Sportsdt game details and team stats, and a nested
     * MatchHistoryStatistics.Predict.AveragePredict.
     */
    public static String matchIntelligence(int lotid,String matchId) {
        String result = "";
        try {
            JSONObject jsonObjectQuery = new JSONObject();
            jsonObjectQuery.put("query","{\n" +
                    "      liveScore(matchIds:[\"" + matchId +
                    "\"],lotId:" + lotid +
                    ") {\n" +
                    "        matchs {\n" +
                    "            HostName\n" +
                    "            GuestName\n" +
                    "            YiqiuMatchId\n" +
                    "  Odds{\n" +
                    " OddsInfo }\n" +
                    " Sportsdt{\n" +
                    "         N\n" +
                    "         SportsdtMatchId\n" +
                    " gameinfo\n" +
                    "SportsdtHostTeamId\n" +
                    "SportsdtGuestTeamId\n" +
                    "host_teamstats\n" +
                    " guest_teamstats\n" +
                    "gameanalyse}\n" +
                    " MatchHistoryStatistics{\n" +
                    " Predict {\n" +
                    " AveragePredict}\n" +
                    "}" +
                    "        }\n" +
                    "    }\n" +
                    "}");
            result = jsonObjectQuery.toString();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Unlike every other builder, this returns the raw query text and not a JSON body with a
     * "query" key, so a caller has to wrap it before sending. The text begins with the query
     * keyword and uses fixed offset 0, limit 80 and a nested-list order that sorts by MatchTime
     * descending.
     */
    public static String getAttentionLiveData(String match_state,String limit) {
        String result = "query{liveScore(lotId:72,matchState:\"完\",offset:0,limit:80,order:[[\"MatchTime\",\"desc\"]]){count " +
                "matchs{ " +
                "Sportsdt{ " +
                "SportsdtMatchId } " +
                "Id " +
                "InfoId " +
                "LotteryId " +
                "IssueName " +
                "HostRank " +
                "GuestRank " +
                "MatchTime " +
                "YiqiuMatchId " +
                "BcBf " +
                "QcBf " +
                "MatchNumber " +
                "HostName " +
                "GuestName " +
                "ResultSps " +
                "GameName " +
                "HostTeam{LogoFullPath} " +
                "GuestTeam{LogoFullPath} " +
                "MatchState " +
                "MatchRound " +
                "PreTotalScore " +
                "Temperature  " +
                "HostRed " +
                "HostYellow " +
                "GuestRed " +
                "GuestYellow " +
                "Weather " +
                "AvgOdds " +
                "}} }";
                return result;
    }

}
