/*
 * Cookie jar for the HTTP client, keyed by the exact request host. Responses replace any stored
 * cookie with the same name and path. Requests get the stored, unexpired cookies that match the
 * URL. All three methods are synchronized because OkHttp calls the jar from its worker threads.
 */
package com.zyt.resources.okgo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * In-memory cookie jar of the HTTP client (OkgoBase), kept per host.
 */
public class OkgoCookieManage implements CookieJar {

    private static final OkgoCookieManage INSTANCE = new OkgoCookieManage();

    private final Map<String, List<Cookie>> store = new HashMap<>();

    public static OkgoCookieManage getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Lookup is by exact host, so cookies saved from one host are sent only to requests for
        // that same host.
        List<Cookie> list = store.get(url.host());
        if (list == null) {
            list = new ArrayList<>();
            store.put(url.host(), list);
        }
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = list.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                // A cookie with the same name and path replaces the old one.
                if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            // An already expired cookie is not stored, so it simply deletes its stored namesake.
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                list.add(cookie);
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> list = store.get(url.host());
        if (list == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = list.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            // Expired cookies are pruned lazily here rather than on a timer.
            if (cookie.expiresAt() <= now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    /**
     * Drops every cookie kept for the host of the given URL.
     */
    public synchronized void removeCookie(String url) {
        // An unparsable URL returns null and removes nothing.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null) {
            store.remove(httpUrl.host());
        }
    }
}
