// Stand-in for the PersistentCookieJar library, written for this app: the in-memory cookie store.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {

    /** Adds the cookies, replacing a stored cookie with the same name, domain and path. */
    void addAll(Collection<Cookie> cookies);

    void clear();
}
