/*
 * Holds the id, name, picture and original price of one product shown in a live room, with plain
 * accessors.
 */
package com.fenronex.app.entity;

/**
 * One product shown in a live room.
 */
public class LivePullDetailsProductsEntity {
    private String productId;
    private String productName;
    private String productPic;
    /**
     * The price is kept as text, so nothing is rounded here. Parsing it with BigDecimal keeps a
     * value such as "19.90" exact, where a double would not.
     */
    private String productOrigPrice;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProductOrigPrice() {
        return productOrigPrice;
    }

    public void setProductOrigPrice(String productOrigPrice) {
        this.productOrigPrice = productOrigPrice;
    }
}
