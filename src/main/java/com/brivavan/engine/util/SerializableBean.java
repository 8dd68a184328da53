package com.brivavan.engine.util;

/**
 * The engine's name for com.brivavan.lc2.util.SerializableBean.
 */
public class SerializableBean extends com.brivavan.lc2.util.SerializableBean {
}
