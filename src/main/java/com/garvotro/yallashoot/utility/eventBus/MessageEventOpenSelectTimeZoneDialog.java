package com.garvotro.yallashoot.utility.eventBus;

import app.main.core.ui.dialog.timezone.DialogSelectTimeZone;

/**
 * Carries an existing dialog instance, so the receiver acts on that same object rather than a new
 * one.
 */
public class MessageEventOpenSelectTimeZoneDialog {

    public DialogSelectTimeZone dialogSelectTimeZone;

    public MessageEventOpenSelectTimeZoneDialog(DialogSelectTimeZone dialogSelectTimeZone) {
        this.dialogSelectTimeZone = dialogSelectTimeZone;
    }

    public DialogSelectTimeZone getDialogSelectTimeZone() {
        return dialogSelectTimeZone;
    }

    public void setDialogSelectTimeZone(DialogSelectTimeZone dialogSelectTimeZone) {
        this.dialogSelectTimeZone = dialogSelectTimeZone;
    }
}
