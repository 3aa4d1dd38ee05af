/*
 * Holds one user's profile as mapped from JSON by fastjson, where each field's @JSONField name
 * gives the incoming key, plus a login token shared across the process through a static field.
 * getToken reads the token lazily from SpUtils storage, and setToken writes it to both memory and
 * storage, while setsToken and getsToken touch only the static field. A few getters derive their
 * value instead of returning a field: getName prefers the nickname, getFaceImageCodeUrl builds an
 * avatar URL from the image code, and getId unboxes the id. The nested vip_level object is parsed
 * into a VipLevelBean.
 */
package com.example.common.bean;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.common.SpUtils;

public class UserBean {
    /**
     * Static, so one token is shared by every UserBean and every caller in the process; it stays
     * null until getToken loads it or one of the setters assigns it.
     */
    public static String sToken;

    /**
     * Each annotation names the JSON key for the field below it, so renaming a Java field does not
     * change what it binds to, but changing a name string does.
     */
    @JSONField(name = "Id")
    private Integer id;
    @JSONField(name = "Code")
    private String code;
    @JSONField(name = "Name")
    private String name;
    @JSONField(name = "NickName")
    private String nickName;
    @JSONField(name = "RealName")
    private String realName;
    @JSONField(name = "IdCard")
    private String idCard;
    @JSONField(name = "BankCard")
    private String bankCard;
    @JSONField(name = "Mobile")
    private String mobile;
    @JSONField(name = "BankTypeName")
    private String bankTypeName;
    @JSONField(name = "UserType")
    private Integer userType;
    @JSONField(name = "RegTime")
    private String regTime;
    @JSONField(name = "Bonus")
    private Integer bonus;
    @JSONField(name = "Gold")
    private Integer gold;
    @JSONField(name = "Score")
    private Integer score;
    @JSONField(name = "Balance")
    private Integer balance;
    @JSONField(name = "FaceImageCode")
    private String faceImageCode;
    /**
     * Boxed types are used for these values, so a key missing from the JSON leaves the field null
     * rather than false or 0.
     */
    @JSONField(name = "IsVip")
    private Boolean isVip;
    @JSONField(name = "LimitDistillCount")
    private Integer limitDistillCount;
    @JSONField(name = "CountSchemeNotFinished")
    private Integer countSchemeNotFinished;
    @JSONField(name = "CountSmsNotRead")
    private Integer countSmsNotRead;
    @JSONField(name = "UserStar")
    private Integer userStar;
    @JSONField(name = "UserLevel")
    private String userLevel;
    @JSONField(name = "UserExploit")
    private String userExploit;
    @JSONField(name = "SumWinCount")
    private Integer sumWinCount;
    @JSONField(name = "SumWinMoney")
    private Integer sumWinMoney;
    @JSONField(name = "UpdateFlag")
    private String updateFlag;
    @JSONField(name = "AppId")
    private Integer appId;
    @JSONField(name = "Freeze")
    private Integer freeze;
    @JSONField(name = "PaywordTypeId")
    private Integer paywordTypeId;
    @JSONField(name = "UserStatus")
    private Integer userStatus;
    @JSONField(name = "VipLevel")
    private Integer vipLevel;
    /**
     * Unlike the other keys, this one is snake_case and holds a nested object, which is
     * deserialized into VipLevelBean; the field is null when the key is absent.
     */
    @JSONField(name = "vip_level")
    private VipLevelBean vipLevelDTO;
    @JSONField(name = "IsHavePayHistory")
    private Boolean isHavePayHistory;

    @JSONField(name = "PromoterId")
    private Integer promoterId;
    @JSONField(name = "CpsExpertStatus")
    private Integer cpsExpertStatus;

    public UserBean() {
    }

    public Integer getCpsExpertStatus() {
        return cpsExpertStatus;
    }

    public void setCpsExpertStatus(Integer cpsExpertStatus) {
        this.cpsExpertStatus = cpsExpertStatus;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankTypeName() {
        return bankTypeName;
    }

    public void setBankTypeName(String bankTypeName) {
        this.bankTypeName = bankTypeName;
    }

    public String getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public Integer getFreeze() {
        return freeze;
    }

    public void setFreeze(Integer freeze) {
        this.freeze = freeze;
    }

    public Integer getBonus() {
        return bonus;
    }

    public void setBonus(Integer bonus) {
        this.bonus = bonus;
    }

    public Integer getGold() {
        return gold;
    }

    public void setGold(Integer gold) {
        this.gold = gold;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getSumWinCount() {
        return sumWinCount;
    }

    public void setSumWinCount(Integer sumWinCount) {
        this.sumWinCount = sumWinCount;
    }

    public Integer getSumWinMoney() {
        return sumWinMoney;
    }

    public void setSumWinMoney(Integer sumWinMoney) {
        this.sumWinMoney = sumWinMoney;
    }

    public Integer getLimitDistillCount() {
        return limitDistillCount;
    }

    public void setLimitDistillCount(Integer limitDistillCount) {
        this.limitDistillCount = limitDistillCount;
    }

    public Integer getCountSchemeNotFinished() {
        return countSchemeNotFinished;
    }

    public void setCountSchemeNotFinished(Integer countSchemeNotFinished) {
        this.countSchemeNotFinished = countSchemeNotFinished;
    }

    public Integer getCountSmsNotRead() {
        return countSmsNotRead;
    }

    public void setCountSmsNotRead(Integer countSmsNotRead) {
        this.countSmsNotRead = countSmsNotRead;
    }

    public Integer getUserStar() {
        return userStar;
    }

    public void setUserStar(Integer userStar) {
        this.userStar = userStar;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserExploit() {
        return userExploit;
    }

    public void setUserExploit(String userExploit) {
        this.userExploit = userExploit;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Boolean getVip() {
        return isVip;
    }

    public void setVip(Boolean vip) {
        isVip = vip;
    }

    public Integer getPaywordTypeId() {
        return paywordTypeId;
    }

    public void setPaywordTypeId(Integer paywordTypeId) {
        this.paywordTypeId = paywordTypeId;
    }

    public Integer getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }

    public Boolean getHavePayHistory() {
        return isHavePayHistory;
    }

    public void setHavePayHistory(Boolean havePayHistory) {
        isHavePayHistory = havePayHistory;
    }

    public Integer getPromoterId() {
        return promoterId;
    }

    public void setPromoterId(Integer promoterId) {
        this.promoterId = promoterId;
    }

    /**
     * Returns the nested object parsed from vip_level, or null when it was absent;
     * VipLevelBean.isVip works from that object's end times, independent of the isVip and vipLevel
     * fields here.
     */
    public VipLevelBean getVipLevelDTO() {
        return vipLevelDTO;
    }

    public void setVipLevelDTO(VipLevelBean vipLevelDTO) {
        this.vipLevelDTO = vipLevelDTO;
    }

    public static String getsToken() {
        return sToken;
    }

    /**
     * Sets only the in-memory token; unlike setToken it does not persist it, so nothing is written
     * to SpUtils.
     */
    public static void setsToken(String sToken) {
        UserBean.sToken = sToken;
    }

    /**
     * Returns nickName unless TextUtils.isEmpty treats it as empty (null or zero length), then
     * falls back to name, which may itself be null; for example, nickName "" and name "abc" gives
     * "abc".
     */
    public String getName() {
        if (TextUtils.isEmpty(nickName)) {
            return name;
        }
        return nickName;
    }

    /**
     * Loads the token from SpUtils under the key login_long_token only when the cached value is
     * null or empty, then caches it in sToken; if storage also holds nothing, each later call
     * reads storage again.
     */
    public static String getToken(Context context) {
        if (TextUtils.isEmpty(sToken)) {
            sToken = SpUtils.getString("login_long_token");
        }
        return sToken;
    }

    /**
     * Writes the token to the static cache and to SpUtils under the same key getToken reads, so
     * getToken returns it from memory now and from storage once the cache is empty.
     */
    public static void setToken(Context context, String token) {
        UserBean.sToken = token;
        SpUtils.putString("login_long_token", token);
    }

    private static final String IMG_URL = "https://img.example/";
    /**
     * Avatar base path; getFaceImageCodeUrl appends the image code to it.
     */
    public static final String USER_IMAGE_URL = IMG_URL + "user/";

    public String getMobile() {
        return mobile;
    }

    /**
     * Returns an empty string, not null, when faceImageCode is null or empty; otherwise it appends
     * the code plus ".jpg/small" to USER_IMAGE_URL, so code "a1" gives USER_IMAGE_URL +
     * "a1.jpg/small".
     */
    public String getFaceImageCodeUrl() {
        if (TextUtils.isEmpty(faceImageCode)) {
            return "";
        }
        return USER_IMAGE_URL + faceImageCode + ".jpg/small";
    }

    public String getFaceImageCode() {
        return faceImageCode;
    }

    /**
     * Returns a primitive int by unboxing the Integer field, so id must have been set, by JSON or
     * by setId, before this is called; a null id throws NullPointerException.
     */
    public int getId() {
        return id;
    }

    public void setFaceImageCode(String faceImageCode) {
        this.faceImageCode = faceImageCode;
    }
}
