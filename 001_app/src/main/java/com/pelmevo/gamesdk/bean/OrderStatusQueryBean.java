/*
 * A plain holder for an order-status query result, with three int fields that are public and also
 * exposed through getters and setters; unlike the other beans it is not Serializable.
 */
package com.pelmevo.gamesdk.bean;

public class OrderStatusQueryBean {
    public int status;
    public int post_back;
    public int post_money;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPost_back() {
        return post_back;
    }

    public void setPost_back(int post_back) {
        this.post_back = post_back;
    }

    public int getPost_money() {
        return post_money;
    }

    public void setPost_money(int post_money) {
        this.post_money = post_money;
    }
}
