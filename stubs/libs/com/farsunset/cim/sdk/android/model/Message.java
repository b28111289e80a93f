// Stand-in for the CIM push client SDK (cim-android-sdk), which can't be had here; written from the app's calls.
package com.farsunset.cim.sdk.android.model;

import java.io.Serializable;

public class Message implements Serializable {
    private final String action, sender, receiver, title, content;

    public Message(String action, String sender, String receiver, String title, String content) {
        this.action = action;
        this.sender = sender;
        this.receiver = receiver;
        this.title = title;
        this.content = content;
    }

    public String getAction() { return action; }
    public String getSender() { return sender; }
    public String getReceiver() { return receiver; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
}
