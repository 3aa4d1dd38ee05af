/*
 * Maps a JSON object into public fields through fastjson @JSONField keys: five lists of strings
 * and a Prediction object that in turn holds a MacaoPrediction object. There are no accessors, so
 * code reads and writes the fields directly.
 */
package com.caldaren.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class JcInfoBean {

    @JSONField(name = "GuestBad")
    public List<String> guestBad;
    @JSONField(name = "HostGood")
    public List<String> hostGood;
    @JSONField(name = "GuestGood")
    public List<String> guestGood;
    @JSONField(name = "PredictionDesc")
    public List<String> predictionDesc;
    @JSONField(name = "Prediction")
    public PredictionDTO prediction;
    @JSONField(name = "HostBad")
    public List<String> hostBad;

    public static class PredictionDTO {
        public String rang;
        @JSONField(name = "PL")
        public String pL;
        @JSONField(name = "PW")
        public String pW;
        @JSONField(name = "PD")
        public String pD;
        @JSONField(name = "PredictionDesc")
        public String predictionDesc;
        @JSONField(name = "MacaoPrediction")
        public MacaoPredictionDTO macaoPrediction;


        public static class MacaoPredictionDTO {
            public String ah;
            public String ar;
            public String cf;
            public String ct;
            public String hh;
            public String hr;
            public String p;
            public String rm;
        }
    }
}
