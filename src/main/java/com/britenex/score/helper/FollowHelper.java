/*
 * Followed matches are kept in one lazily created singleton, in a LinkedHashMap keyed by match id.
 * Because of that key, following a match that is already followed replaces its entry but keeps its
 * first position. Every read and write of the map locks on the instance. The three mutators post
 * the badge event after they leave the lock, so handlers run without it held. Lists handed out are
 * new ArrayLists, but the match objects in them are shared.
 */
package com.britenex.score.helper;

import com.britenex.score.bean.MatchBeanModel;
import com.example.common.event.EventHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's followed matches, kept in memory by match id. Filled from the followed-list request
 * (MatchDataHelper.requestFollowMatchList) and changed at once by the follow icon of a row; each
 * change recounts the badge of the 关注 tab (event SELECT_BTN_SHOW_EVENT_KEY, type 1).
 */
public class FollowHelper {

    /**
     * volatile makes double-checked locking work, so another thread never sees a partly built
     * instance.
     */
    private static volatile FollowHelper instance;
    private final Map<Integer, MatchBeanModel> mFollowMap = new LinkedHashMap<>();

    public static FollowHelper getInstance() {
        if (instance == null) {
            synchronized (FollowHelper.class) {
                if (instance == null) {
                    instance = new FollowHelper();
                }
            }
        }
        return instance;
    }

    private FollowHelper() {
    }

    public synchronized boolean isFollow(int id) {
        return mFollowMap.containsKey(id);
    }

    /**
     * An empty list changes nothing but still posts the badge event.
     */
    public void addFollowList(List<MatchBeanModel> list) {
        synchronized (this) {
            for (MatchBeanModel matchBeanModel : list) {
                mFollowMap.put(matchBeanModel.id, matchBeanModel);
            }
        }
        EventHelper.getInstance().handler("SELECT_BTN_SHOW_EVENT_KEY", 1);
    }

    public void addFollowList(MatchBeanModel matchBeanModel) {
        synchronized (this) {
            mFollowMap.put(matchBeanModel.id, matchBeanModel);
        }
        EventHelper.getInstance().handler("SELECT_BTN_SHOW_EVENT_KEY", 1);
    }

    /**
     * Removing an id that is not followed does nothing to the map, yet the event is still posted.
     */
    public void remoteFollowList(MatchBeanModel matchBeanModel) {
        synchronized (this) {
            mFollowMap.remove(matchBeanModel.id);
        }
        EventHelper.getInstance().handler("SELECT_BTN_SHOW_EVENT_KEY", 1);
    }

    /**
     * Returns a snapshot, so callers can iterate it while other threads follow or unfollow
     * matches.
     */
    public synchronized List<MatchBeanModel> getAllFollowList() {
        return new ArrayList<>(mFollowMap.values());
    }

    /**
     * The followed matches that kick off on the calendar's day.
     */
    public synchronized List<MatchBeanModel> getFollowList(Calendar calendar) {
        List<MatchBeanModel> list = new ArrayList<>();
        // One Calendar in the default time zone is reused for every match, so a day boundary is
        // judged in the device zone.
        Calendar matchDay = Calendar.getInstance();
        for (MatchBeanModel matchBeanModel : mFollowMap.values()) {
            matchDay.setTimeInMillis(matchBeanModel.long_match_time);
            // Year and day-of-year must both match: a match at 23:30 and a calendar at 08:00 on
            // the same date match, but the same day in another year does not.
            if (matchDay.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                    && matchDay.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                list.add(matchBeanModel);
            }
        }
        return list;
    }
}
