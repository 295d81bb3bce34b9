/*
 * Empty class: it declares no fields, methods or constructors.
 */
package com.dalreno.xgate.bean;

public class ImgResBeen {
}
