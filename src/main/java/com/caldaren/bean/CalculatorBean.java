/*
 * Data holder whose public fields fastjson fills from each list entry fetched in
 * CalculatorFragment.
 */
package com.caldaren.bean;

public class CalculatorBean {
    public Integer lot_id;
    public String logo;
    public String name;
    public String issue_name;
    public Integer match_count;
    public String url;
}
