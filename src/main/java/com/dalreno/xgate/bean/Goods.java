/*
 * Serializable type holding only a private int id, with no accessors.
 */
package com.dalreno.xgate.bean;

import java.io.Serializable;

public class Goods implements Serializable {
    private int id;

}
