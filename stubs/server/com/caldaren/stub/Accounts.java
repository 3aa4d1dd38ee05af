// Stand-in for the app's own backend (API and H5 host), written for the tests and the start command: see ApiServer.
package com.caldaren.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.caldaren.stub.ApiServer.o;

/**
 * Part of the stand-in for the app's backend (see ApiServer): users, SMS codes, sessions, long
 * tokens, follows and feedback, kept in memory for one server run (the start command can hand users,
 * tokens and follows on to its next run). The SMS "gateway" only prints
 * the code to the log. Answers use the shapes LoginUtils, SettingPwdActivity, RegisterActivity,
 * MineFragment and friends parse: Error / Result (a user JSON text) / AppToken.
 */
final class Accounts {

    static final String PHONE = "1[3-9]\\d{9}";
    static final long CODE_LIFE = 10 * 60_000L;

    static final class User {
        int id, faceCount;
        String mobile, pwd, nick, face = "";
        long reg;
    }

    static final class Session {
        final String id;
        Integer user;
        String resetPhone;
        final Map<Integer, Long> follows = new LinkedHashMap<>();

        Session(String id) {
            this.id = id;
        }
    }

    final SecureRandom random = new SecureRandom();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<Integer, Map<Integer, Long>> follows = new HashMap<>();
    final List<JSONObject> feedback = new ArrayList<>();
    int nextId = 10001;

    Accounts(JSONArray seed, long now) {
        for (Object o : seed) {
            JSONObject j = (JSONObject) o;
            User u = create(j.getString("mobile"), j.getString("pwd"), now);
            u.nick = j.getString("nick");
        }
    }

    User create(String mobile, String pwd, long now) {
        User u = new User();
        u.id = nextId++;
        u.mobile = mobile;
        u.pwd = pwd;
        u.nick = "YDN" + u.id;
        u.reg = now;
        users.put(u.id, u);
        return u;
    }

    User byPhone(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    Session session(String id) {
        Session s = id == null ? null : sessions.get(id);
        if (s == null) {
            s = new Session(randomHex(16));
            sessions.put(s.id, s);
        }
        return s;
    }

    /** The SMS stand-in: a fresh 6-digit code per phone, printed to the log. */
    String sendCode(String mobile, long now) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, new String[]{code, String.valueOf(now + CODE_LIFE)});
        System.out.println("SMS code for " + mobile + ": " + code);
        return code;
    }

    /** "" when the code is the phone's current one (and uses it up), else the error text. */
    String useCode(String mobile, String code, long now) {
        String[] c = codes.get(mobile);
        if (c == null || code == null || !c[0].equals(code.trim())) return "验证码错误";
        if (Long.parseLong(c[1]) < now) return "验证码已过期，请重新获取";
        codes.remove(mobile);
        return "";
    }

    String login(Session s, User u) {
        s.user = u.id;
        for (Map.Entry<String, Integer> e : tokens.entrySet()) if (e.getValue() == u.id) return e.getKey();
        String token = randomHex(24);
        tokens.put(token, u.id);
        return token;
    }

    /** The user as UserBean reads it. */
    static JSONObject userJson(User u) {
        return o("Id", u.id, "Code", "U" + u.id, "Name", u.mobile, "NickName", u.nick, "RealName", "", "IdCard", "", "BankCard", "",
                "Mobile", u.mobile.substring(0, 3) + "****" + u.mobile.substring(7), "BankTypeName", "", "UserType", 0,
                "RegTime", Sports.time(u.reg), "Bonus", 0, "Gold", 0, "Score", 0, "Balance", 0, "FaceImageCode", u.face,
                "IsVip", false, "LimitDistillCount", 0, "CountSchemeNotFinished", 0, "CountSmsNotRead", 0, "UserStar", 0,
                "UserLevel", "1", "UserExploit", "0", "SumWinCount", 0, "SumWinMoney", 0, "UpdateFlag", "0", "AppId", 1, "Freeze", 0,
                "PaywordTypeId", 0, "UserStatus", 1, "VipLevel", 0, "vip_level", vipLevel(), "IsHavePayHistory", false,
                "PromoterId", 0, "CpsExpertStatus", 0);
    }

    /** No one has paid here: every VIP end time is empty. */
    static JSONObject vipLevel() {
        return o("zq_end_time", null, "zq_hdyc_end_time", null, "zq_hwyc_end_time", null, "zq_lstz_end_time", null, "zq_ssyc_end_time", null);
    }

    static JSONObject ydn(String error, User u, String token) {
        return o("Error", error, "Result", u == null ? "" : userJson(u).toJSONString(), "AppToken", token == null ? "" : token);
    }

    static JSONObject err(String error) {
        return o("Error", error, "Result", "");
    }

    /** Users, long tokens and follows, for a later server run to take back (the start command's -Dkeep=true). */
    JSONObject saved() {
        JSONArray list = new JSONArray();
        for (User u : users.values()) {
            list.add(o("id", u.id, "faceCount", u.faceCount, "mobile", u.mobile, "pwd", u.pwd, "nick", u.nick, "face", u.face, "reg", u.reg));
        }
        return o("users", list, "tokens", tokens, "follows", follows, "nextId", nextId);
    }

    void restore(JSONObject saved) {
        users.clear();
        for (Object x : saved.getJSONArray("users")) {
            JSONObject j = (JSONObject) x;
            User u = new User();
            u.id = j.getIntValue("id");
            u.faceCount = j.getIntValue("faceCount");
            u.mobile = j.getString("mobile");
            u.pwd = j.getString("pwd");
            u.nick = j.getString("nick");
            u.face = j.getString("face");
            u.reg = j.getLongValue("reg");
            users.put(u.id, u);
        }
        tokens.clear();
        tokens.putAll(saved.getObject("tokens", new TypeReference<Map<String, Integer>>() { }.getType()));
        follows.clear();
        follows.putAll(saved.getObject("follows", new TypeReference<Map<Integer, Map<Integer, Long>>>() { }.getType()));
        nextId = saved.getIntValue("nextId");
    }

    Map<Integer, Long> followsOf(Session s) {
        return s.user == null ? s.follows : follows.computeIfAbsent(s.user, k -> new LinkedHashMap<>());
    }

    // ---- argument helpers: the builders name arguments differently (and some callers pass them
    // shifted), so the phone and the code are also recognised by their form ----

    static String phone(Gql.Field f) {
        for (String k : new String[]{"mobile", "phone", "account", "userName", "username", "Mobile"}) {
            String v = f.str(k);
            if (v != null && v.trim().matches(PHONE)) return v.trim();
        }
        for (Object v : f.args.values()) if (v instanceof String && ((String) v).trim().matches(PHONE)) return ((String) v).trim();
        String v = f.str("mobile") != null ? f.str("mobile") : f.str("account");
        return v == null ? "" : v.trim();
    }

    static String code(Gql.Field f, String phone) {
        String v = f.str("code");
        if (v != null && v.trim().matches("\\d{4,6}")) return v.trim();
        for (Object x : f.args.values()) {
            if (x instanceof String && ((String) x).trim().matches("\\d{6}") && !x.equals(phone)) return ((String) x).trim();
        }
        return v;
    }

    static String first(Gql.Field f, String... keys) {
        for (String k : keys) if (f.args.get(k) != null) return f.str(k);
        return null;
    }

    static String positional(Gql.Field f, int i) {
        int n = 0;
        for (Object v : f.args.values()) if (v instanceof String && n++ == i) return (String) v;
        return null;
    }

    // ---- the root fields --------------------------------------------------------------------

    JSONObject answer(Gql.Field f, Session s, long now) {
        User me = s.user == null ? null : users.get(s.user);
        String mobile;
        switch (f.name) {
            case "getMobileCode": {
                mobile = phone(f);
                if (!mobile.matches(PHONE)) return err("请输入正确的手机号码");
                if (f.num("type", 14) == 5 && byPhone(mobile) != null) return err("该手机号已注册");
                sendCode(mobile, now);
                return o("Error", "", "Result", "验证码已发送");
            }
            case "ydn_sms_login": {
                mobile = phone(f);
                if (!mobile.matches(PHONE)) return ydn("请输入正确的手机号码", null, null);
                String error = useCode(mobile, code(f, mobile), now);
                if (!error.isEmpty()) return ydn(error, null, null);
                User u = byPhone(mobile);
                if (u == null) u = create(mobile, null, now);
                return ydn("", u, login(s, u));
            }
            case "ydn_login": {
                mobile = phone(f);
                String pwd = first(f, "password", "pwd", "pass", "passWord");
                User u = byPhone(mobile);
                if (u == null) return ydn("账号不存在", null, null);
                if (u.pwd == null || !u.pwd.equals(pwd)) return ydn("密码错误", null, null);
                return ydn("", u, login(s, u));
            }
            case "ydn_auto_login": {
                Integer id = tokens.get(first(f, "token", "long_token", "AppToken"));
                User u = id == null ? null : users.get(id);
                if (u == null) return ydn("登录已过期，请重新登录", null, null);
                return ydn("", u, login(s, u));
            }
            case "ydn_umeng_login":
                return ydn("一键登录暂不可用，请使用验证码登录", null, null);
            case "ydn_logout":
                s.user = null;
                return o("Error", "", "Result", "退出成功");
            case "mobileRegist": {
                mobile = phone(f);
                if (!mobile.matches(PHONE)) return ydn("请输入正确的手机号码", null, null);
                if (byPhone(mobile) != null) return ydn("该手机号已注册", null, null);
                String pass = first(f, "pass", "password", "pwd"), pass2 = first(f, "pass2", "password2", "passwordConfirmation");
                String error = pass == null || pass.length() < 6 ? "密码长度至少6位" : !pass.equals(pass2) ? "两次输入的密码不一致" : "";
                if (error.isEmpty()) error = useCode(mobile, code(f, mobile), now);
                if (!error.isEmpty()) return ydn(error, null, null);
                User u = create(mobile, pass, now);
                return ydn("", u, login(s, u));
            }
            case "resetPasswordSendMobileCode": {
                mobile = phone(f);
                if (!mobile.matches(PHONE)) return err("请输入正确的手机号码");
                if (byPhone(mobile) == null) return err("该手机号未注册");
                sendCode(mobile, now);
                s.resetPhone = mobile;
                return o("Error", "", "Result", "发送成功");
            }
            case "resetPasswordCheck": {
                String code = f.str("code"), pwd = first(f, "newPwd", "password", "pwd");
                if (pwd == null || pwd.length() < 6) return err("密码长度至少6位");
                mobile = s.resetPhone;
                if (mobile == null || codes.get(mobile) == null || !codes.get(mobile)[0].equals(code)) {
                    for (Map.Entry<String, String[]> e : codes.entrySet()) if (e.getValue()[0].equals(code)) mobile = e.getKey();
                }
                User u = mobile == null ? null : byPhone(mobile);
                String error = u == null ? "验证码错误" : useCode(mobile, code, now);
                if (!error.isEmpty()) return err(error);
                u.pwd = pwd;
                s.resetPhone = null;
                return o("Error", "", "Result", "密码已重置");
            }
            case "updateLoginPass": {
                if (me == null) return err("请先登录");
                String old = first(f, "oldPwd", "old_pwd", "oldPass", "oldPassword", "old_password");
                String pwd = first(f, "newPwd", "new_pwd", "newPass", "newPassword", "new_password");
                String again = first(f, "confirmPwd", "confirm_pwd", "newPwd2", "pass2", "confirmPassword", "confirm_password");
                if (old == null && pwd == null) {
                    old = positional(f, 0);
                    pwd = positional(f, 1);
                    again = positional(f, 2);
                }
                if (me.pwd != null && !me.pwd.equals(old)) return err("原密码错误");
                if (pwd == null || pwd.length() < 6) return err("密码长度至少6位");
                if (again != null && !again.equals(pwd)) return err("两次输入的密码不一致");
                me.pwd = pwd;
                return o("Error", "", "Result", "修改成功");
            }
            case "GetLoginedUserInfo":
                return me == null ? o("Error", "请先登录", "Result", "", "VipLevel", 0)
                        : o("Error", "", "Result", userJson(me).toJSONString(), "VipLevel", 0);
            case "get_logined_virtual_account":
                return me == null ? err("请先登录")
                        : o("Error", "", "Result", o("nick_name", me.nick, "user_name", me.mobile, "vip_level", vipLevel()).toJSONString());
            case "edit_user_nick_name":
            case "editNickName": {
                if (me == null) return err("请先登录");
                String error = rename(me, first(f, "newNickName", "nick_name", "nickName"));
                return error.isEmpty() ? o("Error", "", "Result", "修改成功") : err(error);
            }
            case "editImgFace": {
                if (me == null) return err("请先登录");
                String error = face(me, first(f, "image", "face_image", "base64"));
                return error.isEmpty() ? o("Error", "", "Result", "上传成功，待审核") : err(error);
            }
            case "info_update_user": {
                if (me == null) return o("error", "请先登录", "success", false, "error_type", "login");
                Map<?, ?> changes = f.args.get("user") instanceof Map ? (Map<?, ?>) f.args.get("user") : new HashMap<>();
                String error = "";
                if ("-1".equals(String.valueOf(changes.get("user_status")))) {
                    cancel(me);
                } else if (changes.containsKey("nick_name")) {
                    error = rename(me, String.valueOf(changes.get("nick_name")));
                } else if (changes.containsKey("face_image")) {
                    error = face(me, String.valueOf(changes.get("face_image")));
                } else {
                    error = "不支持的修改";
                }
                return o("error", error, "success", error.isEmpty(), "error_type", "");
            }
            case "user_suggest_info": {
                if (me == null) return o("Error", "请先登录", "result", "");
                String content = f.str("content");
                if (content == null || content.trim().isEmpty()) return o("Error", "反馈内容不能为空", "result", "");
                Object images = f.args.get("images");
                feedback.add(o("user", me.id, "content", content, "images", images instanceof List ? ((List<?>) images).size() : 0,
                        "time", Sports.time(now)));
                return o("Error", "", "result", "提交成功");
            }
            default:
                return null;
        }
    }

    String rename(User me, String nick) {
        nick = nick == null ? "" : nick.trim();
        if (nick.isEmpty()) return "昵称不能为空";
        if (nick.length() > 12) return "昵称不能超过12个字";
        for (User u : users.values()) if (u != me && nick.equals(u.nick)) return "该昵称已被使用";
        me.nick = nick;
        return "";
    }

    String face(User me, String base64) {
        try {
            if (base64 == null || Base64.getMimeDecoder().decode(base64.replaceFirst("^data:[^,]*,", "")).length == 0) {
                return "图片格式错误";
            }
        } catch (IllegalArgumentException e) {
            return "图片格式错误";
        }
        me.face = "u" + me.id + "_" + (++me.faceCount);
        return "";
    }

    /** Cancelling an account removes it with its tokens, follows and sessions' logins. */
    void cancel(User me) {
        users.remove(me.id);
        tokens.values().removeIf(id -> id == me.id);
        follows.remove(me.id);
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            Session x = it.next();
            if (x.user != null && x.user == me.id) x.user = null;
        }
    }
}
