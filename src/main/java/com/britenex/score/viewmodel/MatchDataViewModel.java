/*
 * Holds LiveData for match lists, badge counts and the selected tab, so every observer of this
 * ViewModel sees the same values. Match lists are kept in a two-level map, first by key and then
 * by type. Both postMatchData and getMatchData create an entry when it is missing. As a result, an
 * observer that asks first and a producer that posts first end up on the same LiveData. Badge
 * counts work the same way, per tab index.
 */
package com.britenex.score.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.britenex.score.bean.MatchBeanModel;
import com.example.common.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchDataViewModel extends ViewModel {
    private static final String logTag = "MatchDataViewModel";

    private final MutableLiveData<List<MatchBeanModel>> matchListLiveData = new MutableLiveData<>();

    private final MutableLiveData<String> messageLiveData = new MutableLiveData<>();

    /**
     * The selected tab: setTabIndex writes it at once on the main thread, and observers read it
     * through getTabIndex.
     */
    private final MutableLiveData<Integer> tabIndexLiveData = new MutableLiveData<>();
    /**
     * Integer :tabIdx
     * MutableLiveData:badge count
     */
    private final Map<Integer, MutableLiveData<Integer>> badgeCounts = new HashMap<>();


    /**
     * The outer key is the key argument and the inner key is the type; each pair maps to one
     * LiveData, created on first use and kept for the ViewModel's life.
     */
    private final Map<Integer, Map<Integer, MutableLiveData<List<MatchBeanModel>>>> matchDataByKey =
            new HashMap<>();


    public void postMatchData(int key, int type, List<MatchBeanModel> datas) {
        // datas must not be null, because its size is read for the log before anything is stored.
        LogUtils.d(logTag, "update " + key + " " + type + "--" + datas.size() + "--");
        LogUtils.d(logTag, LogUtils.getStackTraceSampleInfo());
        Map<Integer, MutableLiveData<List<MatchBeanModel>>> schedules =
                matchDataByKey.get(key);
        if (schedules == null) {
            schedules = new HashMap<>();
            matchDataByKey.put(key, schedules);
        }
        MutableLiveData<List<MatchBeanModel>> liveData =
                schedules.get(type);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            schedules.put(type, liveData);
        }
        // postValue can be called from any thread; observers get the value later on the main
        // thread, and of quickly repeated posts only the latest is delivered.
        liveData.postValue(datas);
    }

    public MutableLiveData<List<MatchBeanModel>> getMatchData(int key, int type) {
        Map<Integer, MutableLiveData<List<MatchBeanModel>>> schedules =
                matchDataByKey.get(key);
        if (schedules == null) {
            schedules = new HashMap<>();
            matchDataByKey.put(key, schedules);
        }
        MutableLiveData<List<MatchBeanModel>> liveData =
                schedules.get(type);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            schedules.put(type, liveData);
        }
        List<MatchBeanModel> value = liveData.getValue();
        LogUtils.d(logTag, "getMatchData " + key + " " + type + "--" + (value != null ? value.size() : 0));
        return liveData;
    }

    public void setTabIndex(int index) {
        this.tabIndexLiveData.setValue(index);
    }

    public void setBadgeCount(int tabIndex, int count) {
        MutableLiveData<Integer> badgeCountLiveData = badgeCounts.get(tabIndex);
        if (badgeCountLiveData != null) {
            badgeCountLiveData.postValue(count);
        } else {
            badgeCountLiveData = new MutableLiveData<>();
            // The first call for a tab sets the value at once with setValue, which LiveData allows
            // only on the main thread; later calls post instead.
            badgeCountLiveData.setValue(count);
            badgeCounts.put(tabIndex, badgeCountLiveData);
        }
    }

    /**
     * Returns the same LiveData that setBadgeCount later posts to, so an observer attached before
     * any count is set still gets later counts; the value is null until then.
     */
    public MutableLiveData<Integer> getBadgeCount(int tabIndex) {
        MutableLiveData<Integer> badgeCountLiveData = badgeCounts.get(tabIndex);
        if (badgeCountLiveData == null) {
            badgeCountLiveData = new MutableLiveData<>();
            badgeCounts.put(tabIndex, badgeCountLiveData);
        }
        return badgeCountLiveData;
    }

    /**
     * Posts the current value again, so observers are notified once more even though it has not
     * changed.
     */
    public void refreshTabIndex() {
        this.tabIndexLiveData.postValue(this.tabIndexLiveData.getValue());
    }

    public LiveData<Integer> getTabIndex() {
        return this.tabIndexLiveData;
    }

}
