package com.garvotro.yallashoot.utility.eventBus;

// event asking to reset the video settings to normal
public class MessageChangeVideoSettingsToNormal {
}
