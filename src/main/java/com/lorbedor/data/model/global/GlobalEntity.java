package com.lorbedor.data.model.global;

/**
 * App-wide values handed to the view data.
 */
public class GlobalEntity {
}
