package com.dalreno.xgate.bean.common;

/**
 * Placeholder row of SectionAdapter; it carries no data.
 */
public class TestBean {
}
