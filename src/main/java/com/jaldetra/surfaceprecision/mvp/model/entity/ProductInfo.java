/*
 * A plain mutable bean for a product model, filled either field by field through the setters or at
 * once through the five-argument constructor; it performs no checks or conversions.
 */
package com.jaldetra.surfaceprecision.mvp.model.entity;

/**
 * A product model from the server. id is the server's product id (unique); keyId the local key.
 * device_type 3 is a tape measure, communication_type 0 a Wi-Fi product.
 */
public class ProductInfo {
    /**
     * Boxed so a product not yet stored locally can have a null key, distinct from the server id
     * held as a String below.
     */
    private Long keyId;
    private String id;
    private String name;
    private int device_type;
    private int communication_type;

    public ProductInfo() {
    }

    /**
     * Takes the arguments in field order; device_type and communication_type are both ints, so
     * swapping them compiles silently.
     */
    public ProductInfo(Long keyId, String id, String name, int device_type, int communication_type) {
        this.keyId = keyId;
        this.id = id;
        this.name = name;
        this.device_type = device_type;
        this.communication_type = communication_type;
    }

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public int getCommunication_type() {
        return communication_type;
    }

    public void setCommunication_type(int communication_type) {
        this.communication_type = communication_type;
    }
}
