package com.lorbedor.data.model.local.register;

/**
 * A country's telephone dialling code.
 */
public class CountryCode {

    /**
     * The dialling code without "+", e.g. "86".
     */
    public String code;
}
