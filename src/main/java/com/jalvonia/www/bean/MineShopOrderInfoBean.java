/*
 * Holds four order counts, unpaid, unshipped, unreceived and uncommented, each with its own page
 * link. It also holds links for all orders, the receiving address, coupons, collected goods and
 * the cart, all read-only.
 */
package com.jalvonia.www.bean;

/** The shop's order counts and page links for the "mine" page. */
public class MineShopOrderInfoBean {

    /**
     * The counts are boxed Integer, so an unset count is null, and unboxing it into an int throws
     * a NullPointerException.
     */
    private Integer unpaid;
    private Integer unship;
    private Integer unrecv;
    private Integer uncomment;
    private String unpaidUrl;
    private String unshipUrl;
    private String unrecvUrl;
    private String uncommentUrl;
    private String allOrderUrl;
    private String receivingAddress;
    private String couponUrl;
    private String goodsCollectionUrl;
    private String shoppingCartUrl;

    public Integer getUnpaid() {
        return unpaid;
    }

    public Integer getUnship() {
        return unship;
    }

    public Integer getUnrecv() {
        return unrecv;
    }

    public Integer getUncomment() {
        return uncomment;
    }

    public String getUnpaidUrl() {
        return unpaidUrl;
    }

    public String getUnshipUrl() {
        return unshipUrl;
    }

    public String getUnrecvUrl() {
        return unrecvUrl;
    }

    public String getUncommentUrl() {
        return uncommentUrl;
    }

    public String getAllOrderUrl() {
        return allOrderUrl;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public String getGoodsCollectionUrl() {
        return goodsCollectionUrl;
    }

    public String getShoppingCartUrl() {
        return shoppingCartUrl;
    }
}
