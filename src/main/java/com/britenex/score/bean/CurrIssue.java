/*
 * Serializable issue record with id, names, start and end times, sale flag and error text.
 * toString prints only the capitalized fields, leaving out time, end and name.
 */
package com.britenex.score.bean;

import java.io.Serializable;

public class CurrIssue implements Serializable {
    public int Id;
    public String Name;
    public String StartTime;
    public String EndTime;
    public String IsInSale;
    public String Error;
    public String time;
    public String end;
    public String name;

    @Override
    public String toString() {
        return "CurrIssue{" +
                "Id=" + Id +
                ", Name='" + Name + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", IsInSale='" + IsInSale + '\'' +
                ", Error='" + Error + '\'' +
                '}';
    }
}
