/*
 * Constants giving the database version number and its name.
 */
package com.britenex.score.db;

public class ScoreDataBase {

    public static final int VERSION = 2;
    protected static final String NAME = "ScoreDataBase";
}
