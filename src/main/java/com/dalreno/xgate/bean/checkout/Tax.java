/*
 * Serializable type with no fields or methods, used as the element type of Store's tax list.
 */
package com.dalreno.xgate.bean.checkout;

import java.io.Serializable;

public class Tax implements Serializable {

}
