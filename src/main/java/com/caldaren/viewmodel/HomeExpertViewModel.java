/*
 * Holds two independent integer LiveData values for observers; setValue makes each setter a
 * main-thread call that notifies active observers at once.
 */
package com.caldaren.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class HomeExpertViewModel extends ViewModel {
    private final MutableLiveData<Integer> firstLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> secondLiveData = new MutableLiveData<>();
    public void setFirstValue(Integer value) {
        firstLiveData.setValue(value);
    }

    /**
     * Returned as a raw MutableLiveData type, unlike the second getter.
     */
    public MutableLiveData getFirstLiveData() {
        return firstLiveData;
    }

    public void setSecondValue(Integer value) {
        secondLiveData.setValue(value);
    }

    public MutableLiveData<Integer> getSecondLiveData() {
        return secondLiveData;
    }

}
