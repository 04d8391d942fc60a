package com.galvoto.models.payments;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether one payment account is connected, with the warnings the server has about it (the
 * first one is shown). A Java class so callers may read the flag both as isConnected() and as
 * the isConnected property, and set it when the account is disconnected.
 */
public class PaymentAccountStatus {
    private boolean connected;
    private List<String> warnings;

    public PaymentAccountStatus(boolean connected, List<String> warnings) {
        this.connected = connected;
        this.warnings = warnings != null ? warnings : new ArrayList<>();
    }

    public PaymentAccountStatus() {
        this(false, null);
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public List<String> getWarnings() {
        return warnings;
    }

    public void setWarnings(List<String> warnings) {
        this.warnings = warnings != null ? warnings : new ArrayList<>();
    }
}
