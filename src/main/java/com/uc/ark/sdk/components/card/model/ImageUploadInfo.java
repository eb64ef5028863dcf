package com.uc.ark.sdk.components.card.model;

import java.io.Serializable;

/**
 * A picture attached to a comment, by the address it was uploaded to.
 */
public class ImageUploadInfo implements Serializable {
    public String src;
}
