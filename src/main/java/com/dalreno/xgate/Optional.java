/*
 * A minimal value holder in which null means absent: isPresent tests for null, get throws
 * NoSuchElementException when empty, and getNullable returns the raw value.
 */
package com.dalreno.xgate;

import java.util.NoSuchElementException;

public class Optional<T> {
    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        if(value == null){
            throw new NoSuchElementException("No value present");
        } else {
            return value;
        }
    }

    public T getNullable() {
        return value;
    }
}
