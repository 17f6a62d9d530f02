package com.bun.miitmdid.supplier.identifier;

/**
 * Id callback type that IdSupplierManager names; its native side does the work.
 */
public interface IdCallback {
}
