/*
 * Gson-mapped chat author with a single exposed name field; Gson uses the no-argument constructor,
 * and toString prints the name.
 */
package com.sellanor.inappchat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Author {
    @SerializedName("name")
    @Expose
    private String name;

    public Author() {
    }

    @Override
    public String toString() {
        return "Author{" +
                "name='" + name + '\'' +
                '}';
    }
}
