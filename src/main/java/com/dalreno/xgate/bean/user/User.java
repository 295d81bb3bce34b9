package com.dalreno.xgate.bean.user;

import java.io.Serializable;

/**
 * Declares no fields; it only marks the type as Serializable.
 */
public class User implements Serializable {
}
