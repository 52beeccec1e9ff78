/*
 * Event-bus message that hands a SelectTimeZoneDialog instance to subscribers; the dialog is held
 * in a public field, so the event keeps it reachable as long as the event itself is.
 */
package com.garvotro.yallashoot.utility.eventBus;

import com.garvotro.yallashoot.screens.setting.timezone.SelectTimeZoneDialog;

public class MessageEventOpenSelectTimeZoneDialog {

    public SelectTimeZoneDialog dialogSelectTimeZone;

    public MessageEventOpenSelectTimeZoneDialog(SelectTimeZoneDialog dialogSelectTimeZone) {
        this.dialogSelectTimeZone = dialogSelectTimeZone;
    }

    public SelectTimeZoneDialog getDialogSelectTimeZone() {
        return dialogSelectTimeZone;
    }

    public void setDialogSelectTimeZone(SelectTimeZoneDialog dialogSelectTimeZone) {
        this.dialogSelectTimeZone = dialogSelectTimeZone;
    }
}
