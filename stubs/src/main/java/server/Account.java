package server;

import java.util.ArrayList;
import java.util.List;

/**
 * One player account held by the stand-in backend, with its sub-accounts, wallet, vouchers and
 * orders. Tests may read and change the public fields.
 */
public class Account {
    public final long uid;
    public String username;
    public String passwd;
    /** "" while no phone is bound. */
    public String mobile = "";
    /** False for an account made from a phone number until a username is bound (type 2). */
    public boolean named;
    public int fcm;
    public String name = "";
    public String cardid = "";
    public String token = "";
    /** The secrect of the latest login; the key of the mobile fields that the client sends. */
    public String secrect = "";
    /** Wallet balance in cents. */
    public long wallet;
    public final List<Sub> subs = new ArrayList<>();
    public final List<Voucher> vouchers = new ArrayList<>();
    /** The latest role data from scada/gameDatav2. */
    public String roleId = "";
    public String roleName = "";

    public Account(long uid, String username, String passwd) {
        this.uid = uid;
        this.username = username;
        this.passwd = passwd;
    }

    /** 1 account only, 2 phone only, 3 account with a bound phone. */
    public int type() {
        return mobile.isEmpty() ? 1 : named ? 3 : 2;
    }

    /** A sub-account (User.suser); status 1 = usable. */
    public static class Sub {
        public final String suid;
        public String sname;
        public int status = 1;

        public Sub(String suid, String sname) {
            this.suid = suid;
            this.sname = sname;
        }
    }

    /** A voucher; money in yuan, etime in epoch milliseconds. */
    public static class Voucher {
        public final String voucherid;
        public double money;
        public String name;
        public String desc = "";
        public long etime;
        public boolean used;

        public Voucher(String voucherid, double money, String name, long etime) {
            this.voucherid = voucherid;
            this.money = money;
            this.name = name;
            this.etime = etime;
        }

        public boolean expired() {
            return !used && etime < System.currentTimeMillis();
        }
    }

    /** An order from payment/create; amounts in cents. */
    public static class Order {
        public final String orderid;
        public final Account account;
        public String cporder = "";
        public String itemId = "";
        public String itemName = "";
        public long amount;
        /** What is due after the rebate. */
        public long due;
        public String payid = "";
        public final List<Voucher> usedVouchers = new ArrayList<>();
        public long voucherCents;
        public long walletCents;
        public boolean paid;
        public long paidAt;

        public Order(String orderid, Account account) {
            this.orderid = orderid;
            this.account = account;
        }
    }
}
