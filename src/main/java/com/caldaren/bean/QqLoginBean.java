/*
 * Holds a login profile's nickname and figureurl_qq_1 value. Setters return this, so calls can be
 * chained.
 */
package com.caldaren.bean;

public class QqLoginBean {
    // 昵称
    private String nickname;
    /**
     * The underscored name is kept as is, and its accessors repeat it exactly.
     */
    private String figureurl_qq_1;

    public String getNickname() {
        return nickname;
    }

    public QqLoginBean setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getFigureurl_qq_1() {
        return figureurl_qq_1;
    }

    public QqLoginBean setFigureurl_qq_1(String figureurl_qq_1) {
        this.figureurl_qq_1 = figureurl_qq_1;
        return this;
    }
}
