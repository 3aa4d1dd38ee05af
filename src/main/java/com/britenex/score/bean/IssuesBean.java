/*
 * Issue record read by fastjson, where each @JSONField binds a capitalized JSON key such as Id or
 * OpenNumber to a lowercase field.
 */
package com.britenex.score.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class IssuesBean {
    @JSONField(name = "Id")
    public int id;
    @JSONField(name = "Name")
    public String name;
    @JSONField(name = "StartTime")
    public String startTime;
    @JSONField(name = "EndTime")
    public String endTime;
    @JSONField(name = "OpenNumber")
    public String openNumber;
}
