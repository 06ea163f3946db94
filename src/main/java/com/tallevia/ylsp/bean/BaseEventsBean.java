/*
 * Pairs an event key with a Bundle of extras. Both are set only in the constructor, and the class
 * has no setters.
 */
package com.tallevia.ylsp.bean;

import android.os.Bundle;

/**
 * EventBus event: a key and its extras.
 */
public class BaseEventsBean {
    private String key;
    private Bundle bundle;

    public BaseEventsBean(String key, Bundle bundle) {
        this.key = key;
        this.bundle = bundle;
    }

    public String getKey() {
        return key;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
