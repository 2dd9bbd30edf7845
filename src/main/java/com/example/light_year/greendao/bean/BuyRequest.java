/*
 * greenDAO entity for one pending purchase confirmation; its fields hold the values that are sent
 * again when the request is replayed. BuyRequestDao maps each field to a column of BUY_REQUEST by
 * position. Adding or reordering a field therefore needs the DAO's Properties ordinals, bind
 * indexes and cursor offsets changed to match.
 */
package com.example.light_year.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A purchase confirmation that did not get through; MainActivity replays it at start.
 * userId is the linked User row, -1 when there is none.
 */
@Entity
public class BuyRequest {
    /**
     * Stays null until the row is inserted; the DAO then writes the generated row id back into
     * this field.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Boxed, so the column may also hold SQL NULL, which the DAO reads back as null rather than 0.
     */
    private Long userId;
    private String token;
    private String timestamp;
    private String productId;
    private String outTradeNo;
    private String openId;
    private String bundleId;
    private String appKey;

    /**
     * The argument order matches the DAO's column order; readEntity calls this constructor with
     * columns 0 to 8 in turn.
     */
    public BuyRequest(Long id, Long userId, String token, String timestamp, String productId,
            String outTradeNo, String openId, String bundleId, String appKey) {
        this.id = id;
        this.userId = userId;
        this.token = token;
        this.timestamp = timestamp;
        this.productId = productId;
        this.outTradeNo = outTradeNo;
        this.openId = openId;
        this.bundleId = bundleId;
        this.appKey = appKey;
    }

    /**
     * Leaves every field null, id included, so inserting the object gets a new row id.
     */
    public BuyRequest() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOutTradeNo() {
        return this.outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getOpenId() {
        return this.openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getBundleId() {
        return this.bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
