package com.anythink.core.api;

/** Stand-in for the ad SDK: why an ad did not load. */
public class AdError {
    private final String desc;

    public AdError(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
