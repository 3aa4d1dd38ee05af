/*
 * Plain data holder with public mutable fields; both Integer fields may be null, unlike
 * primitives.
 */
package com.caldaren.bean;

public class ExpertBean {
    public Integer lottery_id;
    public String lottery_code;
    public String expert_code;
    public String expert_name;
    public String expert_image;
    public String type3;
    public Integer attention_status;
    public String expert_type;
}
