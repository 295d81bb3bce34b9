/*
 * Gson model of one chat message: type, text, id and timestamp as strings, plus a nested Author,
 * each bound to its same-named JSON key and marked @Expose. No getters or setters are declared;
 * toString prints every field and nests Author's own toString.
 */
package com.sellanor.inappchat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewMessageModel {

    @SerializedName("messageType")
    @Expose
    private String messageType;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("author")
    @Expose
    private Author author;

    /**
     * No args constructor for use in serialization
     */
    public NewMessageModel() {
    }

    @Override
    public String toString() {
        return "NewMessageModel{" +
                "messageType='" + messageType + '\'' +
                ", text='" + text + '\'' +
                ", id='" + id + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", author=" + author +
                '}';
    }
}
