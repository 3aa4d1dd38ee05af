/*
 * Holds a route path plus a query whose int yiqiuid defaults to 0.
 */
package com.caldaren.bean;

public class RouterJsBean {

    public String path;
    public Query query;

    public static class Query {
        public int yiqiuid;
    }
}
