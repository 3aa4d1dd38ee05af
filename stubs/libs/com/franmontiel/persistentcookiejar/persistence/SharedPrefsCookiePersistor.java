// Stand-in for the PersistentCookieJar library, written for this app: keeps each cookie as one entry
// of the SharedPreferences file "CookiePersistence" (fields separated by tabs).
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SharedPrefsCookiePersistor implements CookiePersistor {

    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE));
    }

    public SharedPrefsCookiePersistor(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    private static String keyOf(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    /**
     * Cookies are stored as tab-separated text here, while the library stores a hex string of a
     * Java-serialized cookie, so an entry written by the library splits into one field, decode
     * returns null and loadAll skips it.
     */
    private static String encode(Cookie c) {
        return c.name() + "\t" + c.value() + "\t" + c.expiresAt() + "\t" + c.domain() + "\t" + c.path()
                + "\t" + c.secure() + "\t" + c.httpOnly() + "\t" + c.hostOnly() + "\t" + c.persistent();
    }

    private static Cookie decode(String s) {
        String[] f = s.split("\t", -1);
        if (f.length != 9) {
            return null;
        }
        Cookie.Builder builder = new Cookie.Builder().name(f[0]).value(f[1]).path(f[4]);
        if (Boolean.parseBoolean(f[7])) {
            builder.hostOnlyDomain(f[3]);
        } else {
            builder.domain(f[3]);
        }
        if (Boolean.parseBoolean(f[8])) {
            builder.expiresAt(Long.parseLong(f[2]));
        }
        if (Boolean.parseBoolean(f[5])) {
            builder.secure();
        }
        if (Boolean.parseBoolean(f[6])) {
            builder.httpOnly();
        }
        return builder.build();
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            Cookie cookie = entry.getValue() instanceof String ? decode((String) entry.getValue()) : null;
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(keyOf(cookie), encode(cookie));
        }
        editor.commit();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(keyOf(cookie));
        }
        editor.commit();
    }

    @Override
    public void clear() {
        sharedPreferences.edit().clear().commit();
    }
}
