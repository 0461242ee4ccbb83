/*
 * Decodes one transfer's details for display; every field is text, the time included, so nothing
 * is formatted or parsed here.
 */
package com.norbevo.baozhang.model;

/**
 * One transfer: who sent it to whom, the amount (kept as the server's text), the time and the note.
 */
public class TransferMessagModel {

    private String initiatorName;
    private String targetName;
    /**
     * Parse before any arithmetic; the text keeps the server's number format.
     */
    private String amounts;
    private String processingTime;
    private String remarks;

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getAmounts() {
        return amounts;
    }

    public String getProcessingTime() {
        return processingTime;
    }

    public String getRemarks() {
        return remarks;
    }
}
