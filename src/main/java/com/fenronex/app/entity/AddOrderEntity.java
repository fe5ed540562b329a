package com.fenronex.app.entity;

/**
 * Reply to creating an order; unionId identifies the created order(s) for payment.
 */
public class AddOrderEntity {
    private String unionId;

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
