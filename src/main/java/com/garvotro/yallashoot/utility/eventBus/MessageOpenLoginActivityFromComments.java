/*
 * Empty event class; posting an instance is itself the whole message.
 */
package com.garvotro.yallashoot.utility.eventBus;

public class MessageOpenLoginActivityFromComments {
}
