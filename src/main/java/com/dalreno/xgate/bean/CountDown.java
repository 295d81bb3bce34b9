/*
 * Serializable holder for two time strings, a start and an end.
 */
package com.dalreno.xgate.bean;

import java.io.Serializable;

/**
 计时器
 */
public class CountDown implements Serializable {
    public String currenttime ;//开始时间
    public String endtime ; // 结束时间
}
