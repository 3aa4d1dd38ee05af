/*
 * Holds five end-time strings from the vip_level JSON object and answers two questions about them:
 * isVip reports whether any end time is still in the future, and vipEndTime returns the latest of
 * them. Both methods parse each string with TimeUtils.string2Long and compare the results directly
 * with System.currentTimeMillis or with each other.
 */
package com.example.common.bean;

import com.example.common.utils.TimeUtils;

public class VipLevelBean {

    public String zq_end_time;
    public String zq_hdyc_end_time;
    public String zq_hwyc_end_time;
    public String zq_lstz_end_time;
    public String zq_ssyc_end_time;

    public boolean isVip() {
        long cur = System.currentTimeMillis();
        if (TimeUtils.string2Long(zq_end_time) > cur) {
            return true;
        }
        if (TimeUtils.string2Long(zq_hdyc_end_time) > cur) {
            return true;
        }
        if (TimeUtils.string2Long(zq_hwyc_end_time) > cur) {
            return true;
        }
        if (TimeUtils.string2Long(zq_lstz_end_time) > cur) {
            return true;
        }

        if (TimeUtils.string2Long(zq_ssyc_end_time) > cur) {
            return true;
        }
        return false;
    }

    /**
     * Keeps a running maximum that starts from zq_end_time; if that parses to 100 and
     * zq_lstz_end_time to 300, with the rest lower, the result is 300.
     */
    public long vipEndTime() {
        long l = TimeUtils.string2Long(zq_end_time);
        if (TimeUtils.string2Long(zq_hdyc_end_time) > l) {
            l = TimeUtils.string2Long(zq_hdyc_end_time);
        }
        if (TimeUtils.string2Long(zq_hwyc_end_time) > l) {
            l = TimeUtils.string2Long(zq_hwyc_end_time);
        }
        if (TimeUtils.string2Long(zq_lstz_end_time) > l) {
            l = TimeUtils.string2Long(zq_lstz_end_time);
        }

        if (TimeUtils.string2Long(zq_ssyc_end_time) > l) {
            l = TimeUtils.string2Long(zq_ssyc_end_time);
        }
        return l;
    }
}
