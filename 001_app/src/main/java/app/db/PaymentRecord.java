/*
 * Describes one payment entry that LiteOrm persists into the payment_records_db table. Each entry
 * holds an amount, the role it belongs to, and a creation time stamped when the object is
 * constructed.
 */
package app.db;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 支付记录模型
 *
 */
@Table("payment_records_db")
public class PaymentRecord {
    /**
     * The database assigns this on insert; a new, unsaved record holds 0.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;

    @Column("amount")
    public long amount;

    @Column("role_id")
    public String roleId;

    @Column("created_time")
    public String createdTime;

    /**
     * Stamps the current time as 24-hour yyyy-MM-dd HH:mm:ss text. There is no setter, so this is
     * the only place the class sets createdTime.
     */
    public PaymentRecord() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        createdTime = formatter.format(new Date());
    }

    public int getId() {
        return id;
    }

    public long getAmount() {
        return amount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleId() {
        return roleId;
    }

}
