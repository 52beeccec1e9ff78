package com.garvotro.yallashoot.utility.eventBus;

//event fired when the current opened match object is updated
public class MessageEventMatchObjectUpdated {
}
