package com.welvotro.sdk;

/**
 * Storage of the host's image loader, handed in through InitParam; the SDK only passes it on.
 */
public interface IImgLoaderStorageAdapter {
}
