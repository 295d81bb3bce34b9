/*
 * Serializable type with no fields; Store holds a list of these.
 */
package com.dalreno.xgate.bean.shopcart;

import java.io.Serializable;

public class Tax implements Serializable {
}
