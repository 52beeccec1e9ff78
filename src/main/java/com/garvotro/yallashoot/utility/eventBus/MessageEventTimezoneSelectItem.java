/*
 * Payload-free event; its class alone is the whole signal.
 */
package com.garvotro.yallashoot.utility.eventBus;

public class MessageEventTimezoneSelectItem {
}
