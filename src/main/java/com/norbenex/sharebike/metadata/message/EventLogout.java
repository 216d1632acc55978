/*
 * Fieldless type, so an instance tells nothing but its class.
 */
package com.norbenex.sharebike.metadata.message;

public class EventLogout {
}
