package com.dalreno.xgate.bean;

import java.io.Serializable;

/**
 * One entry of GiftAndSpecialsResponse; no caller reads its fields.
 */
public class GiftandSpecialsItem implements Serializable {
}
