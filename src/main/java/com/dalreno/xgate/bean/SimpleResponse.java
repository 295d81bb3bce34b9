/*
 * Reports success only when the protected Code field equals 200.
 */
package com.dalreno.xgate.bean;

/**
 * 基本的Response，使用Code判断执行结果
 */
public class SimpleResponse {

    protected int Code;

    public boolean isSuccess() {
        return Code == 200;
    }
}
