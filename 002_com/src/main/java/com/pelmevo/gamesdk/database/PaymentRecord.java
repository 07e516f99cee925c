/*
 * Holds one payment as an annotated entity mapped to the payment_records_db table: an
 * auto-increment record id, a role id, an amount and a creation time. The constructor sets the
 * creation time, and no getter or setter exposes it.
 */
package com.pelmevo.gamesdk.database;

import com.t.t.t.t.h;
import com.t.t.t.t.r0;

import java.text.SimpleDateFormat;
import java.util.Date;

@r0(t = "payment_records_db")
public class PaymentRecord {

    @h(t = com.t.t.t.yq.t_2.AUTO_INCREMENT)
    private int recordId;

    @com.t.t.t.t.yq(t = "role_id")
    private String roleId;

    @com.t.t.t.t.yq(t = "amount")
    private long amount;

    @com.t.t.t.t.yq(t = "created_time")
    private String createdTime;

    /**
     * The time is taken when the object is built, not when it is saved, formatted like "yyyy-MM-dd
     * HH:mm:ss" in the default locale.
     */
    public PaymentRecord() {
        createdTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public String getRoleId() {
        return roleId;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public long getAmount() {
        return amount;
    }
}
