/*
 * String names for push message kinds, plus a Type annotation kept only in source and discarded at
 * compile time.
 */
package com.norbenex.sharebike.data.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PushMessageType {
    public static final String LOCK = "lock";
    public static final String UNLOCK = "unlock";
    public static final String LOGIN = "login";

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
