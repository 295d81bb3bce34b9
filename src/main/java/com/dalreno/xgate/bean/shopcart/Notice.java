/*
 * Serializable holder of a type string and a list of content strings.
 */
package com.dalreno.xgate.bean.shopcart;

import java.io.Serializable;
import java.util.List;

public class Notice implements Serializable {
     private String type;
     private List<String> Content;
}
