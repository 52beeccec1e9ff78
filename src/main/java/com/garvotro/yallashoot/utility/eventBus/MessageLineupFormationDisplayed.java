package com.garvotro.yallashoot.utility.eventBus;

//event fired when the lineup formation is displayed
public class MessageLineupFormationDisplayed {
}
