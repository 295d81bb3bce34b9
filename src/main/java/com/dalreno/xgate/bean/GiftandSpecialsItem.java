package com.dalreno.xgate.bean;

import com.dalreno.xgate.bean.checkout.GiftOption;

/**
 * One gift or special section of GiftAndSpecialsResponse, shown like a checkout gift option.
 */
public class GiftandSpecialsItem extends GiftOption {
}
