package com.pelvonix.rpgsimulator.Utility;

//use this interface to send data to an Activity
public interface EventListener {
    /**
     * Passes a single String; its format is agreed between sender and implementer.
     */
    public void sendDataToActivity(String data);
}
