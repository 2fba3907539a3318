package com.lorbedor.data.model;

/**
 * A server answer that may stand for "nothing".
 */
public interface IsNull {

    boolean isNull();
}
