package com.bun.miitmdid.supplier.identifier;

/**
 * Id provider type that IdSupplierManager names; its native side does the work.
 */
public interface IdProvider {
}
