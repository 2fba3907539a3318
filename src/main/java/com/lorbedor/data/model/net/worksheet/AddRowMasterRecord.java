package com.lorbedor.data.model.net.worksheet;

/**
 * The master record a new row is added under.
 */
public class AddRowMasterRecord {
}
