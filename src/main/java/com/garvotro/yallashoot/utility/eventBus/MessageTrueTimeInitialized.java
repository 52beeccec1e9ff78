/*
 * Empty marker event; subscribers react to its type alone, as it carries no data.
 */
package com.garvotro.yallashoot.utility.eventBus;

public class MessageTrueTimeInitialized {
}
