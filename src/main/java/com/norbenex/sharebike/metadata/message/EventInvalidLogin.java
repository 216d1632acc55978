/*
 * Empty type whose instances hold no data beyond their class.
 */
package com.norbenex.sharebike.metadata.message;

public class EventInvalidLogin {
}
