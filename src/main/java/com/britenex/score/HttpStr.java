/*
 * Builds request bodies for a score service. Each static method wraps one GraphQL-style query or
 * mutation string in a JSONObject under the single key "query" and returns its JSON text.
 * Arguments are concatenated straight into the query text. If building the body throws, the stack
 * trace is printed and an empty string is returned instead.
 */
package com.britenex.score;

import android.text.TextUtils;

import org.json.JSONObject;

public class HttpStr {
	// 比赛列表
    public static String nm_match_list(String match_data) {
        JSONObject jb = new JSONObject();
        try {
        	if (!TextUtils.isEmpty(match_data)) {
                jb.put("query", "{ nm_match_list("
                        + "    match_date:\""+match_data+"\" )" + "}");	
			}else {
				jb.put("query", "{ nm_match_list}");
			}
            return jb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when jb.put throws, so callers get an empty body rather than an exception.
        return "";
    }
    /**
     * Same shape and empty-input fallback as nm_match_list, but filters by issue_date instead of
     * match_date.
     */
    public static String nm_match_list_issue(String issue_date) {
        JSONObject jb = new JSONObject();
        try {
        	if (!TextUtils.isEmpty(issue_date)) {
                jb.put("query", "{ nm_match_list("
                        + "    issue_date:\""+issue_date+"\" )" + "}");	
			}else {
				jb.put("query", "{ nm_match_list}");
			}
            return jb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
    
    // 所有赛事分类
    public static String nm_competition_list() {
    	JSONObject jb = new JSONObject();
    	try {
    		jb.put("query", "{ nm_competition_list}");
    		return jb.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	return "";
    }
    
    // 正在直播
    public static String nm_match_live() {
    	JSONObject jb = new JSONObject();
    	try {
    		jb.put("query", "{ nm_match_live}");
    		return jb.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	return "";
    }
    
    /**
     * 盘口关注，收藏
     */
    public static String nm_match_set_attention(boolean is_attention, int yiqiu_match_id) {
    	JSONObject jb = new JSONObject();
    	try {
    		jb.put("query", "mutation"+"{ nm_match_set_attention("
    				+ "    is_attention:" + (is_attention?1:0) + "    yiqiu_match_id:" +yiqiu_match_id + " )" + "}");
    		return jb.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	return "";
    }
    /**
     * 盘口关注，收藏列表
     */
    public static String nm_match_attention_list(String match_data) {
    	JSONObject jb = new JSONObject();
    	try {
    			jb.put("query", "{ nm_match_attention_list("
    					+ "    match_date:\""+match_data+"\" )" + "}");	
			 
    		return jb.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	return "";
    }
    /**
     * 获取比赛信息
     */
    public static String get_soccer_game_info(int yiqiu_id) {
    	JSONObject jb = new JSONObject();
    	try {
    		jb.put("query", "{ get_soccer_game_info("
    				+ "    yiqiu_id:" +yiqiu_id + " )" + "}");
    		return jb.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	return "";
    }
}
