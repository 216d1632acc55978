/*
 * Serializable holder pairing an action string with a connection serial id.
 */
package com.norbenex.sharebike.metadata.message;

import java.io.Serializable;

public class EventAILockConnectStatus implements Serializable {
    public String action;
    public String connectSerialId;
}
