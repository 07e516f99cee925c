/*
 * Holds fixed integer identifiers, grouped by kind into nested holder classes, so other code can
 * refer to a value by field name rather than by number. Apart from Styleable, each nested class
 * keeps its int values in one block: the value of its t field plus a small offset. Names such as a
 * and cp sit at the same offset in every block that declares them, though not every name does,
 * since Raw swaps n and r0. Ordered by value, the t fields climb from Attr (2130771968) to Raw
 * (2131427328) in steps of 65536, then jump 131072 to ResType0C. Styleable mixes small int values
 * with int arrays whose entries lie either in Drawable2's block or far below every block, and
 * there are no methods beyond private constructors.
 */
package com.pelmevo.gamesdk;

/**
 * Resource identifiers used by the SDK.
 */
public final class Resources2 {
    // This class should never be instantiated.
    private Resources2() {
    }

    /**
     * Thirty values from 2130771968 (t) to 2130771997 (fr4); subtracting t gives offsets 0 to 29,
     * each used once with none skipped. Fields are declared alphabetically rather than by value,
     * so c, declared first, is offset 5, while the base t appears near the end. Drawable2 and
     * ResType0A use these same 30 names at these same offsets, which is why Drawable2.fr4 -
     * Drawable2.t is also 29 (2130837533 - 2130837504).
     */
    public static final class Attr {
        // This class should never be instantiated.
        private Attr() {
        }

        /**
         * Offset 5 (2130771973 - 2130771968). A static final int initialized from a literal is a
         * compile-time constant, so code that reads Attr.c gets the number copied into its own
         * class file. A new value here reaches such code only when that code is recompiled, and
         * the read does not trigger initialization of Attr.
         */
        public static final int c = 2130771973;
        /**
         * Offset 16, the offset cp also has in Drawable2 (2130837520), Id (2130968592), String
         * (2131034128), ResType0A (2131361808) and Raw (2131427344); in each case the value minus
         * that class's t is 16.
         */
        public static final int cp = 2130771984;
        /**
         * Offset 6 (2130771974 - 2130771968). Attr's values are consecutive, so in value order
         * each field is the previous one plus one: d follows c (2130771973) and precedes y
         * (2130771975).
         */
        public static final int d = 2130771974;
        /**
         * Offset 8. Every field of this class is a constant expression and can be a case label in
         * a switch on an int; two labels that evaluate to the same number, such as Attr.ei1 and
         * Attr.t + 8, fail to compile as duplicates.
         */
        public static final int ei1 = 2130771976;
        /**
         * Offset 14, between pm (13) and v (15). Their Drawable2 counterparts are 2130837517,
         * 2130837518 and 2130837519, and Styleable.j8 holds only the last two, so neighbouring
         * offsets do not imply membership in the same array.
         */
        public static final int eu = 2130771982;
        /**
         * Highest value in this class, at offset 29. The next value above it, 2130771998, is still
         * 65506 below Drawable2.t (2130837504), so this block has room to grow before it would
         * meet the next one.
         */
        public static final int fr4 = 2130771997;
        public static final int fwf = 2130771994;
        public static final int gz = 2130771995;
        public static final int h = 2130771977;
        /**
         * Offset 4. Integer.i (2131230724) also sits at offset 4 and is the largest of Integer's
         * five fields, which use exactly the first five offsets here: t, nn, yq, ple and i.
         */
        public static final int i = 2130771972;
        public static final int mxe = 2130771988;
        public static final int n = 2130771979;
        /**
         * Offset 1. Adding two of these identifiers in int arithmetic overflows: Attr.t + Attr.nn
         * is 4261543937 exactly, above 2147483647, so Java wraps the sum to -33423359 without any
         * error; combining values needs long arithmetic.
         */
        public static final int nn = 2130771969;
        public static final int nq = 2130771985;
        /**
         * of (offset 24) and ofs (offset 25) are one apart here and also in Drawable2 (2130837528,
         * 2130837529), Id (2130968600, 2130968601) and String (2131034136, 2131034137); the longer
         * name is its own entry at the next offset, not a form of the shorter one.
         */
        public static final int of = 2130771992;
        public static final int ofs = 2130771993;
        /**
         * Offset 3 (2130771971 - 2130771968). For two fields of one class, the difference of their
         * values equals the difference of their offsets and cannot overflow, because no block here
         * spans more than 562 values.
         */
        public static final int ple = 2130771971;
        public static final int pm = 2130771981;
        public static final int q = 2130771989;
        public static final int r0 = 2130771978;
        /**
         * Base of the block at offset 0, and the smallest value declared outside Styleable.
         * 2130771968 is 32513 x 65536, so its low 16 bits are zero and each field's offset equals
         * its value modulo 65536, e.g. 2130771997 % 65536 = 29 for fr4.
         */
        public static final int t = 2130771968;
        public static final int v = 2130771983;
        public static final int vq = 2130771991;
        public static final int wst = 2130771986;
        public static final int x3 = 2130771987;
        /**
         * Offset 7. y and y7 are unrelated names: Drawable2.y is 2130837511 (offset 7), but
         * Drawable2.y7 is 2130837543 (offset 39).
         */
        public static final int y = 2130771975;
        public static final int yg0 = 2130771990;
        /**
         * Offset 2, the last of the three offsets Layout uses. Layout.yq is 2130903042, exactly
         * 131072 above this value, which is the distance between Attr.t and Layout.t.
         */
        public static final int yq = 2130771970;
        public static final int yz = 2130771996;
        /**
         * Offset 12. ResType0A.z is 2131361804, and 2131361804 - 2130771980 = 589824 = 9 x 65536,
         * the same distance as between the two classes' t values, as happens whenever a name keeps
         * its offset.
         */
        public static final int z = 2130771980;
    }

    public static final class Drawable2 {
        // This class should never be instantiated.
        private Drawable2() {
        }

        public static final int a = 2130837551;
        public static final int a1q = 2130837690;
        public static final int a3 = 2130837614;
        public static final int a3a = 2130837716;
        public static final int a5y = 2130837731;
        public static final int a6 = 2130837649;
        public static final int a7 = 2130837714;
        public static final int aai = 2130837906;
        public static final int aco = 2130837766;
        public static final int aeb = 2130837934;
        public static final int ah = 2130837697;
        public static final int ao = 2130837767;
        public static final int aod = 2130837803;
        public static final int aov = 2130837535;
        public static final int ap2 = 2130837777;
        public static final int aq = 2130837886;
        public static final int as = 2130837580;
        public static final int at4 = 2130837719;
        public static final int ay = 2130837857;
        public static final int b = 2130837549;
        public static final int b0 = 2130837808;
        public static final int b1a = 2130837780;
        public static final int bb = 2130837584;
        public static final int bc = 2130837954;
        public static final int bg = 2130837632;
        public static final int bgm = 2130837748;
        public static final int bh = 2130837596;
        public static final int bi = 2130837960;
        public static final int biu = 2130837921;
        public static final int bkm = 2130837724;
        public static final int bl = 2130837958;
        public static final int bqh = 2130837691;
        public static final int bqs = 2130837773;
        public static final int bsp = 2130837682;
        public static final int btn = 2130837855;
        public static final int bv = 2130837646;
        public static final int bx = 2130837684;
        public static final int c = 2130837509;
        public static final int c2 = 2130837764;
        public static final int c20 = 2130837800;
        public static final int c83 = 2130837949;
        public static final int ca = 2130837613;
        public static final int caf = 2130837581;
        public static final int cn9 = 2130837689;
        public static final int cp = 2130837520;
        public static final int cr = 2130837814;
        public static final int cvr = 2130837788;
        public static final int cx = 2130837755;
        public static final int cxh = 2130837797;
        public static final int d = 2130837510;
        public static final int d31 = 2130837750;
        public static final int da = 2130837743;
        public static final int dbi = 2130837832;
        public static final int dc = 2130837656;
        public static final int dc6 = 2130837571;
        public static final int dd = 2130837760;
        public static final int de0 = 2130837661;
        public static final int df = 2130837833;
        public static final int djz = 2130837657;
        public static final int dk = 2130837607;
        public static final int dp = 2130837722;
        public static final int dpd = 2130837845;
        public static final int drg = 2130837557;
        public static final int du = 2130837727;
        public static final int dw8 = 2130837610;
        public static final int dwu = 2130837670;
        public static final int dxp = 2130837887;
        public static final int dyy = 2130837914;
        public static final int dz = 2130837883;
        public static final int e = 2130837555;
        public static final int e4t = 2130837709;
        public static final int e5 = 2130837838;
        public static final int e6 = 2130837860;
        public static final int e6d = 2130837683;
        public static final int e7 = 2130837787;
        public static final int e8 = 2130837736;
        public static final int eb3 = 2130837775;
        public static final int ef = 2130837928;
        public static final int ei1 = 2130837512;
        public static final int ek = 2130837818;
        public static final int ek1 = 2130837810;
        public static final int epa = 2130837905;
        public static final int epk = 2130837913;
        public static final int esl = 2130837796;
        public static final int et = 2130837615;
        public static final int et6 = 2130837762;
        public static final int eu = 2130837518;
        public static final int ev = 2130837700;
        public static final int evj = 2130837756;
        public static final int ew = 2130837612;
        public static final int ey = 2130837919;
        public static final int f = 2130837575;
        public static final int f5 = 2130837611;
        public static final int f9 = 2130837698;
        public static final int fai = 2130837904;
        public static final int fan = 2130837566;
        public static final int fg = 2130837770;
        public static final int fkd = 2130837604;
        public static final int fkf = 2130837616;
        public static final int fly = 2130837854;
        public static final int fm = 2130837644;
        public static final int fmx = 2130837852;
        public static final int fr4 = 2130837533;
        public static final int ftp = 2130837717;
        public static final int fw = 2130837597;
        public static final int fwf = 2130837530;
        public static final int fy2 = 2130837801;
        public static final int g = 2130837639;
        public static final int g0 = 2130837924;
        public static final int g71 = 2130837669;
        public static final int g8 = 2130837878;
        public static final int gb = 2130837553;
        public static final int gby = 2130837895;
        public static final int gda = 2130837665;
        public static final int ggw = 2130837923;
        public static final int gk = 2130837876;
        public static final int grf = 2130837652;
        public static final int gs = 2130837548;
        public static final int gt = 2130837908;
        public static final int guv = 2130837536;
        public static final int gz = 2130837531;
        public static final int gzh = 2130837595;
        public static final int h = 2130837513;
        public static final int h3 = 2130837894;
        public static final int h7 = 2130837881;
        public static final int hb = 2130837812;
        public static final int hbb = 2130837785;
        public static final int hh = 2130837590;
        public static final int hi = 2130837587;
        public static final int hif = 2130837758;
        public static final int hm = 2130837539;
        public static final int hn = 2130837823;
        public static final int ho4 = 2130837600;
        public static final int hoq = 2130837694;
        public static final int hu = 2130837688;
        public static final int hv = 2130837676;
        public static final int i = 2130837508;
        public static final int i4 = 2130837942;
        public static final int i5 = 2130837872;
        public static final int i7 = 2130837631;
        public static final int i8 = 2130837585;
        public static final int ias = 2130837901;
        public static final int ib0 = 2130837679;
        public static final int ic4 = 2130837544;
        public static final int ieh = 2130837705;
        public static final int if__2 = 2130837628;
        public static final int ih = 2130837556;
        public static final int ij = 2130837617;
        public static final int il = 2130837650;
        public static final int im2 = 2130837892;
        public static final int ip = 2130837811;
        public static final int it = 2130837865;
        public static final int ite = 2130837805;
        public static final int j = 2130837559;
        public static final int j0 = 2130837655;
        public static final int j0e = 2130837884;
        public static final int j1 = 2130837807;
        public static final int j38 = 2130837754;
        public static final int j44 = 2130837880;
        public static final int j4i = 2130837792;
        public static final int j6 = 2130837790;
        public static final int j7 = 2130837916;
        public static final int j7w = 2130837673;
        public static final int j8 = 2130837603;
        public static final int ja = 2130837732;
        public static final int jd = 2130837692;
        public static final int je9 = 2130837844;
        public static final int jf4 = 2130837882;
        public static final int jfv = 2130837789;
        public static final int jh = 2130837786;
        public static final int jji = 2130837851;
        public static final int jk = 2130837747;
        public static final int jkx = 2130837666;
        public static final int jn = 2130837859;
        public static final int js = 2130837734;
        public static final int jsz = 2130837945;
        public static final int jt7 = 2130837703;
        public static final int jv = 2130837721;
        public static final int jw = 2130837768;
        public static final int jwz = 2130837950;
        public static final int jx = 2130837891;
        public static final int jx9 = 2130837552;
        public static final int k = 2130837560;
        public static final int k02 = 2130837629;
        public static final int k18 = 2130837537;
        public static final int k5c = 2130837681;
        public static final int k8 = 2130837929;
        public static final int kbr = 2130837793;
        public static final int kd = 2130837674;
        public static final int kdy = 2130837888;
        public static final int kgp = 2130837545;
        public static final int khk = 2130837589;
        public static final int kis = 2130837588;
        public static final int kk = 2130837620;
        public static final int kn = 2130837572;
        public static final int kq = 2130837668;
        public static final int kx = 2130837578;
        public static final int l = 2130837541;
        public static final int l5 = 2130837779;
        public static final int l5y = 2130837893;
        public static final int l8x = 2130837911;
        public static final int lc = 2130837625;
        public static final int lp = 2130837723;
        public static final int lq = 2130837753;
        public static final int lt3 = 2130837871;
        public static final int lu = 2130837562;
        public static final int lwg = 2130837938;
        public static final int lz = 2130837802;
        public static final int m = 2130837626;
        public static final int m0k = 2130837834;
        public static final int m2 = 2130837765;
        public static final int m6 = 2130837821;
        public static final int m68 = 2130837898;
        public static final int ma6 = 2130837677;
        public static final int mb = 2130837651;
        public static final int mc = 2130837621;
        public static final int mgy = 2130837564;
        public static final int mmf = 2130837856;
        public static final int ms0 = 2130837660;
        public static final int mt8 = 2130837937;
        public static final int mxe = 2130837524;
        public static final int my1 = 2130837926;
        public static final int mzb = 2130837837;
        public static final int mzn = 2130837809;
        public static final int n = 2130837515;
        public static final int n1o = 2130837957;
        public static final int n2 = 2130837577;
        public static final int n4l = 2130837740;
        public static final int n5o = 2130837558;
        public static final int n5r = 2130837640;
        public static final int na = 2130837565;
        public static final int nbk = 2130837538;
        public static final int nd1 = 2130837841;
        public static final int nec = 2130837672;
        public static final int nhb = 2130837813;
        public static final int nhy = 2130837568;
        public static final int nkx = 2130837774;
        public static final int nlz = 2130837642;
        public static final int nn = 2130837505;
        public static final int nq = 2130837521;
        public static final int nt = 2130837605;
        public static final int nt8 = 2130837633;
        public static final int nw = 2130837561;
        public static final int nx = 2130837687;
        public static final int nxw = 2130837725;
        public static final int nzr = 2130837912;
        public static final int o = 2130837569;
        public static final int o1 = 2130837896;
        public static final int o2e = 2130837784;
        public static final int o3 = 2130837870;
        public static final int o8w = 2130837930;
        public static final int obq = 2130837645;
        public static final int of = 2130837528;
        public static final int ofs = 2130837529;
        public static final int og = 2130837849;
        public static final int ogh = 2130837956;
        public static final int oi6 = 2130837936;
        public static final int oj = 2130837591;
        public static final int ok = 2130837609;
        public static final int om3 = 2130837783;
        public static final int on = 2130837836;
        public static final int ot = 2130837931;
        public static final int ox0 = 2130837879;
        public static final int ox7 = 2130837782;
        public static final int p = 2130837542;
        public static final int p4p = 2130837828;
        public static final int p7 = 2130837627;
        public static final int p7e = 2130837622;
        public static final int pa0 = 2130837707;
        public static final int pac = 2130837706;
        public static final int pcc = 2130837635;
        public static final int pi = 2130837592;
        public static final int pj = 2130837662;
        public static final int ple = 2130837507;
        public static final int pm = 2130837517;
        public static final int pnl = 2130837839;
        public static final int poj = 2130837641;
        public static final int ppp = 2130837900;
        public static final int pt = 2130837671;
        public static final int pu2 = 2130837693;
        public static final int px = 2130837680;
        public static final int q = 2130837525;
        public static final int q35 = 2130837915;
        public static final int qa = 2130837763;
        public static final int qd = 2130837608;
        public static final int qg = 2130837943;
        public static final int qk = 2130837953;
        public static final int qq = 2130837738;
        public static final int qqo = 2130837728;
        public static final int qs = 2130837720;
        public static final int qsk = 2130837619;
        public static final int qw = 2130837932;
        public static final int qwd = 2130837675;
        public static final int qx = 2130837630;
        public static final int qy = 2130837708;
        public static final int r = 2130837583;
        public static final int r0 = 2130837514;
        public static final int r0u = 2130837874;
        public static final int r1g = 2130837858;
        public static final int r5f = 2130837554;
        public static final int r7r = 2130837776;
        public static final int rch = 2130837546;
        public static final int rd = 2130837869;
        public static final int re = 2130837897;
        public static final int rf = 2130837866;
        public static final int rfe = 2130837713;
        public static final int rg2 = 2130837840;
        public static final int rgf = 2130837933;
        public static final int rj = 2130837826;
        public static final int rlg = 2130837606;
        public static final int rlj = 2130837935;
        public static final int ror = 2130837761;
        public static final int rpf = 2130837843;
        public static final int rrp = 2130837658;
        public static final int rs = 2130837778;
        public static final int ruy = 2130837718;
        public static final int rx = 2130837875;
        public static final int ry = 2130837576;
        public static final int s = 2130837686;
        public static final int s1b = 2130837824;
        public static final int s3 = 2130837799;
        public static final int s5g = 2130837922;
        public static final int say = 2130837601;
        public static final int sbd = 2130837664;
        public static final int sh3 = 2130837751;
        public static final int si = 2130837827;
        public static final int so = 2130837955;
        public static final int sr = 2130837634;
        public static final int sv = 2130837920;
        public static final int svn = 2130837918;
        public static final int t = 2130837504;
        public static final int t1 = 2130837749;
        public static final int t1e = 2130837757;
        public static final int t3 = 2130837952;
        public static final int t4q = 2130837842;
        public static final int t5 = 2130837961;
        public static final int t8 = 2130837781;
        public static final int tb = 2130837946;
        public static final int ti = 2130837873;
        public static final int ti9 = 2130837685;
        public static final int tip = 2130837899;
        public static final int tj = 2130837582;
        public static final int tlx = 2130837817;
        public static final int tp = 2130837819;
        public static final int tpg = 2130837648;
        public static final int tt = 2130837710;
        public static final int tu = 2130837696;
        public static final int tv = 2130837909;
        public static final int twn = 2130837806;
        public static final int u = 2130837599;
        public static final int u3h = 2130837804;
        public static final int u5 = 2130837902;
        public static final int u56 = 2130837579;
        public static final int u6 = 2130837794;
        public static final int u7 = 2130837769;
        public static final int ub = 2130837701;
        public static final int ug1 = 2130837885;
        public static final int uh = 2130837829;
        public static final int uk = 2130837653;
        public static final int ul = 2130837699;
        public static final int un = 2130837730;
        public static final int uo = 2130837624;
        public static final int uq = 2130837759;
        public static final int urw = 2130837944;
        public static final int uu5 = 2130837864;
        public static final int uwe = 2130837927;
        public static final int v = 2130837519;
        public static final int v6 = 2130837825;
        public static final int v8 = 2130837550;
        public static final int vdj = 2130837847;
        public static final int ve5 = 2130837746;
        public static final int vf = 2130837695;
        public static final int viw = 2130837815;
        public static final int vjs = 2130837835;
        public static final int vn = 2130837948;
        public static final int vp = 2130837940;
        public static final int vq = 2130837527;
        public static final int vsu = 2130837820;
        public static final int vt = 2130837711;
        public static final int vtj = 2130837742;
        public static final int vwb = 2130837744;
        public static final int vxm = 2130837702;
        public static final int vy = 2130837752;
        public static final int vzl = 2130837907;
        public static final int w = 2130837598;
        public static final int w02 = 2130837795;
        public static final int w3 = 2130837715;
        public static final int w6 = 2130837831;
        public static final int w7 = 2130837889;
        public static final int wae = 2130837846;
        public static final int wbf = 2130837910;
        public static final int wr = 2130837704;
        public static final int wst = 2130837522;
        public static final int wt = 2130837602;
        public static final int wvz = 2130837593;
        public static final int x = 2130837586;
        public static final int x1 = 2130837623;
        public static final int x3 = 2130837523;
        public static final int x4 = 2130837850;
        public static final int x5 = 2130837654;
        public static final int x7 = 2130837917;
        public static final int x93 = 2130837712;
        public static final int xa = 2130837643;
        public static final int xb6 = 2130837678;
        public static final int xcz = 2130837816;
        public static final int xd = 2130837737;
        public static final int xe = 2130837534;
        public static final int xh = 2130837959;
        public static final int xiz = 2130837574;
        public static final int xl = 2130837636;
        public static final int xn = 2130837822;
        public static final int xn3 = 2130837638;
        public static final int xr = 2130837733;
        public static final int xs = 2130837951;
        public static final int xuo = 2130837925;
        public static final int xw = 2130837739;
        public static final int xzj = 2130837563;
        public static final int y = 2130837511;
        public static final int y1 = 2130837861;
        public static final int y5 = 2130837868;
        public static final int y7 = 2130837543;
        public static final int y9 = 2130837618;
        public static final int ybj = 2130837863;
        public static final int yc = 2130837594;
        public static final int yg0 = 2130837526;
        public static final int yl = 2130837729;
        public static final int yl3 = 2130837547;
        public static final int yli = 2130837791;
        public static final int ylo = 2130837941;
        public static final int ym6 = 2130837573;
        public static final int yoh = 2130837567;
        public static final int yq = 2130837506;
        public static final int yr5 = 2130837663;
        public static final int yrx = 2130837848;
        public static final int ytd = 2130837903;
        public static final int yu = 2130837830;
        public static final int yv = 2130837798;
        public static final int yvn = 2130837741;
        public static final int yw = 2130837771;
        public static final int yz = 2130837532;
        public static final int yz9 = 2130837862;
        public static final int z = 2130837516;
        public static final int z1c = 2130837772;
        public static final int z3c = 2130837867;
        public static final int z9h = 2130837570;
        public static final int zb = 2130837659;
        public static final int zde = 2130837745;
        public static final int ze = 2130837877;
        public static final int zgg = 2130837939;
        public static final int zl = 2130837667;
        public static final int zo = 2130837637;
        public static final int zs3 = 2130837726;
        public static final int zt = 2130837853;
        public static final int zu = 2130837890;
        public static final int zv = 2130837540;
        public static final int zv6 = 2130837947;
        public static final int zw = 2130837735;
        public static final int zx = 2130837647;
    }

    public static final class Layout {
        // This class should never be instantiated.
        private Layout() {
        }

        public static final int nn = 2130903041;
        public static final int t = 2130903040;
        public static final int yq = 2130903042;
    }

    public static final class Id {
        // This class should never be instantiated.
        private Id() {
        }

        public static final int a = 2130968623;
        public static final int a1q = 2130968762;
        public static final int a3 = 2130968686;
        public static final int a6 = 2130968721;
        public static final int aov = 2130968607;
        public static final int as = 2130968652;
        public static final int b = 2130968621;
        public static final int bb = 2130968656;
        public static final int bg = 2130968704;
        public static final int bh = 2130968668;
        public static final int bsp = 2130968754;
        public static final int bv = 2130968718;
        public static final int bx = 2130968756;
        public static final int c = 2130968581;
        public static final int ca = 2130968685;
        public static final int caf = 2130968653;
        public static final int cn9 = 2130968761;
        public static final int cp = 2130968592;
        public static final int d = 2130968582;
        public static final int dc = 2130968728;
        public static final int dc6 = 2130968643;
        public static final int de0 = 2130968733;
        public static final int djz = 2130968729;
        public static final int dk = 2130968679;
        public static final int drg = 2130968629;
        public static final int dw8 = 2130968682;
        public static final int dwu = 2130968742;
        public static final int e = 2130968627;
        public static final int e6d = 2130968755;
        public static final int ei1 = 2130968584;
        public static final int et = 2130968687;
        public static final int eu = 2130968590;
        public static final int ew = 2130968684;
        public static final int f = 2130968647;
        public static final int f5 = 2130968683;
        public static final int fan = 2130968638;
        public static final int fkd = 2130968676;
        public static final int fkf = 2130968688;
        public static final int fm = 2130968716;
        public static final int fr4 = 2130968605;
        public static final int fw = 2130968669;
        public static final int fwf = 2130968602;
        public static final int g = 2130968711;
        public static final int g71 = 2130968741;
        public static final int gb = 2130968625;
        public static final int gda = 2130968737;
        public static final int grf = 2130968724;
        public static final int gs = 2130968620;
        public static final int guv = 2130968608;
        public static final int gz = 2130968603;
        public static final int gzh = 2130968667;
        public static final int h = 2130968585;
        public static final int hh = 2130968662;
        public static final int hi = 2130968659;
        public static final int hm = 2130968611;
        public static final int ho4 = 2130968672;
        public static final int hu = 2130968760;
        public static final int hv = 2130968748;
        public static final int i = 2130968580;
        public static final int i7 = 2130968703;
        public static final int i8 = 2130968657;
        public static final int ib0 = 2130968751;
        public static final int ic4 = 2130968616;
        public static final int if__2 = 2130968700;
        public static final int ih = 2130968628;
        public static final int ij = 2130968689;
        public static final int il = 2130968722;
        public static final int j = 2130968631;
        public static final int j0 = 2130968727;
        public static final int j7w = 2130968745;
        public static final int j8 = 2130968675;
        public static final int jkx = 2130968738;
        public static final int jx9 = 2130968624;
        public static final int k = 2130968632;
        public static final int k02 = 2130968701;
        public static final int k18 = 2130968609;
        public static final int k5c = 2130968753;
        public static final int kd = 2130968746;
        public static final int kgp = 2130968617;
        public static final int khk = 2130968661;
        public static final int kis = 2130968660;
        public static final int kk = 2130968692;
        public static final int kn = 2130968644;
        public static final int kq = 2130968740;
        public static final int kx = 2130968650;
        public static final int l = 2130968613;
        public static final int lc = 2130968697;
        public static final int lu = 2130968634;
        public static final int m = 2130968698;
        public static final int ma6 = 2130968749;
        public static final int mb = 2130968723;
        public static final int mc = 2130968693;
        public static final int mgy = 2130968636;
        public static final int ms0 = 2130968732;
        public static final int mxe = 2130968596;
        public static final int n = 2130968587;
        public static final int n2 = 2130968649;
        public static final int n5o = 2130968630;
        public static final int n5r = 2130968712;
        public static final int na = 2130968637;
        public static final int nbk = 2130968610;
        public static final int nec = 2130968744;
        public static final int nhy = 2130968640;
        public static final int nlz = 2130968714;
        public static final int nn = 2130968577;
        public static final int nq = 2130968593;
        public static final int nt = 2130968677;
        public static final int nt8 = 2130968705;
        public static final int nw = 2130968633;
        public static final int nx = 2130968759;
        public static final int o = 2130968641;
        public static final int obq = 2130968717;
        public static final int of = 2130968600;
        public static final int ofs = 2130968601;
        public static final int oj = 2130968663;
        public static final int ok = 2130968681;
        public static final int p = 2130968614;
        public static final int p7 = 2130968699;
        public static final int p7e = 2130968694;
        public static final int pcc = 2130968707;
        public static final int pi = 2130968664;
        public static final int pj = 2130968734;
        public static final int ple = 2130968579;
        public static final int pm = 2130968589;
        public static final int poj = 2130968713;
        public static final int pt = 2130968743;
        public static final int px = 2130968752;
        public static final int q = 2130968597;
        public static final int qd = 2130968680;
        public static final int qsk = 2130968691;
        public static final int qwd = 2130968747;
        public static final int qx = 2130968702;
        public static final int r = 2130968655;
        public static final int r0 = 2130968586;
        public static final int r5f = 2130968626;
        public static final int rch = 2130968618;
        public static final int rlg = 2130968678;
        public static final int rrp = 2130968730;
        public static final int ry = 2130968648;
        public static final int s = 2130968758;
        public static final int say = 2130968673;
        public static final int sbd = 2130968736;
        public static final int sr = 2130968706;
        public static final int t = 2130968576;
        public static final int ti9 = 2130968757;
        public static final int tj = 2130968654;
        public static final int tpg = 2130968720;
        public static final int u = 2130968671;
        public static final int u56 = 2130968651;
        public static final int uk = 2130968725;
        public static final int uo = 2130968696;
        public static final int v = 2130968591;
        public static final int v8 = 2130968622;
        public static final int vq = 2130968599;
        public static final int w = 2130968670;
        public static final int wst = 2130968594;
        public static final int wt = 2130968674;
        public static final int wvz = 2130968665;
        public static final int x = 2130968658;
        public static final int x1 = 2130968695;
        public static final int x3 = 2130968595;
        public static final int x5 = 2130968726;
        public static final int xa = 2130968715;
        public static final int xb6 = 2130968750;
        public static final int xe = 2130968606;
        public static final int xiz = 2130968646;
        public static final int xl = 2130968708;
        public static final int xn3 = 2130968710;
        public static final int xzj = 2130968635;
        public static final int y = 2130968583;
        public static final int y7 = 2130968615;
        public static final int y9 = 2130968690;
        public static final int yc = 2130968666;
        public static final int yg0 = 2130968598;
        public static final int yl3 = 2130968619;
        public static final int ym6 = 2130968645;
        public static final int yoh = 2130968639;
        public static final int yq = 2130968578;
        public static final int yr5 = 2130968735;
        public static final int yz = 2130968604;
        public static final int z = 2130968588;
        public static final int z9h = 2130968642;
        public static final int zb = 2130968731;
        public static final int zl = 2130968739;
        public static final int zo = 2130968709;
        public static final int zv = 2130968612;
        public static final int zx = 2130968719;
    }

    public static final class Integer {
        // This class should never be instantiated.
        private Integer() {
        }

        public static final int i = 2131230724;
        public static final int nn = 2131230721;
        public static final int ple = 2131230723;
        public static final int t = 2131230720;
        public static final int yq = 2131230722;
    }

    public static final class String {
        // This class should never be instantiated.
        private String() {
        }

        public static final int a = 2131034159;
        public static final int a3 = 2131034222;
        public static final int aov = 2131034143;
        public static final int as = 2131034188;
        public static final int b = 2131034157;
        public static final int bb = 2131034192;
        public static final int bh = 2131034204;
        public static final int c = 2131034117;
        public static final int ca = 2131034221;
        public static final int caf = 2131034189;
        public static final int cp = 2131034128;
        public static final int d = 2131034118;
        public static final int dc6 = 2131034179;
        public static final int dk = 2131034215;
        public static final int drg = 2131034165;
        public static final int dw8 = 2131034218;
        public static final int e = 2131034163;
        public static final int ei1 = 2131034120;
        public static final int et = 2131034223;
        public static final int eu = 2131034126;
        public static final int ew = 2131034220;
        public static final int f = 2131034183;
        public static final int f5 = 2131034219;
        public static final int fan = 2131034174;
        public static final int fkd = 2131034212;
        public static final int fkf = 2131034224;
        public static final int fr4 = 2131034141;
        public static final int fw = 2131034205;
        public static final int fwf = 2131034138;
        public static final int gb = 2131034161;
        public static final int gs = 2131034156;
        public static final int guv = 2131034144;
        public static final int gz = 2131034139;
        public static final int gzh = 2131034203;
        public static final int h = 2131034121;
        public static final int hh = 2131034198;
        public static final int hi = 2131034195;
        public static final int hm = 2131034147;
        public static final int ho4 = 2131034208;
        public static final int i = 2131034116;
        public static final int i8 = 2131034193;
        public static final int ic4 = 2131034152;
        public static final int ih = 2131034164;
        public static final int ij = 2131034225;
        public static final int j = 2131034167;
        public static final int j8 = 2131034211;
        public static final int jx9 = 2131034160;
        public static final int k = 2131034168;
        public static final int k18 = 2131034145;
        public static final int kgp = 2131034153;
        public static final int khk = 2131034197;
        public static final int kis = 2131034196;
        public static final int kk = 2131034228;
        public static final int kn = 2131034180;
        public static final int kx = 2131034186;
        public static final int l = 2131034149;
        public static final int lu = 2131034170;
        public static final int mc = 2131034229;
        public static final int mgy = 2131034172;
        public static final int mxe = 2131034132;
        public static final int n = 2131034123;
        public static final int n2 = 2131034185;
        public static final int n5o = 2131034166;
        public static final int na = 2131034173;
        public static final int nbk = 2131034146;
        public static final int nhy = 2131034176;
        public static final int nn = 2131034113;
        public static final int nq = 2131034129;
        public static final int nt = 2131034213;
        public static final int nw = 2131034169;
        public static final int o = 2131034177;
        public static final int of = 2131034136;
        public static final int ofs = 2131034137;
        public static final int oj = 2131034199;
        public static final int ok = 2131034217;
        public static final int p = 2131034150;
        public static final int p7e = 2131034230;
        public static final int pi = 2131034200;
        public static final int ple = 2131034115;
        public static final int pm = 2131034125;
        public static final int q = 2131034133;
        public static final int qd = 2131034216;
        public static final int qsk = 2131034227;
        public static final int r = 2131034191;
        public static final int r0 = 2131034122;
        public static final int r5f = 2131034162;
        public static final int rch = 2131034154;
        public static final int rlg = 2131034214;
        public static final int ry = 2131034184;
        public static final int say = 2131034209;
        public static final int t = 2131034112;
        public static final int tj = 2131034190;
        public static final int u = 2131034207;
        public static final int u56 = 2131034187;
        public static final int v = 2131034127;
        public static final int v8 = 2131034158;
        public static final int vq = 2131034135;
        public static final int w = 2131034206;
        public static final int wst = 2131034130;
        public static final int wt = 2131034210;
        public static final int wvz = 2131034201;
        public static final int x = 2131034194;
        public static final int x3 = 2131034131;
        public static final int xe = 2131034142;
        public static final int xiz = 2131034182;
        public static final int xzj = 2131034171;
        public static final int y = 2131034119;
        public static final int y7 = 2131034151;
        public static final int y9 = 2131034226;
        public static final int yc = 2131034202;
        public static final int yg0 = 2131034134;
        public static final int yl3 = 2131034155;
        public static final int ym6 = 2131034181;
        public static final int yoh = 2131034175;
        public static final int yq = 2131034114;
        public static final int yz = 2131034140;
        public static final int z = 2131034124;
        public static final int z9h = 2131034178;
        public static final int zv = 2131034148;
    }

    public static final class Color2 {
        // This class should never be instantiated.
        private Color2() {
        }

        public static final int a = 2131099695;
        public static final int a1q = 2131099834;
        public static final int a3 = 2131099758;
        public static final int a3a = 2131099860;
        public static final int a5y = 2131099875;
        public static final int a6 = 2131099793;
        public static final int a7 = 2131099858;
        public static final int aco = 2131099910;
        public static final int ah = 2131099841;
        public static final int ao = 2131099911;
        public static final int aov = 2131099679;
        public static final int as = 2131099724;
        public static final int at4 = 2131099863;
        public static final int b = 2131099693;
        public static final int bb = 2131099728;
        public static final int bg = 2131099776;
        public static final int bgm = 2131099892;
        public static final int bh = 2131099740;
        public static final int bkm = 2131099868;
        public static final int bqh = 2131099835;
        public static final int bsp = 2131099826;
        public static final int bv = 2131099790;
        public static final int bx = 2131099828;
        public static final int c = 2131099653;
        public static final int c2 = 2131099908;
        public static final int ca = 2131099757;
        public static final int caf = 2131099725;
        public static final int cn9 = 2131099833;
        public static final int cp = 2131099664;
        public static final int cx = 2131099899;
        public static final int d = 2131099654;
        public static final int d31 = 2131099894;
        public static final int da = 2131099887;
        public static final int dc = 2131099800;
        public static final int dc6 = 2131099715;
        public static final int dd = 2131099904;
        public static final int de0 = 2131099805;
        public static final int djz = 2131099801;
        public static final int dk = 2131099751;
        public static final int dp = 2131099866;
        public static final int drg = 2131099701;
        public static final int du = 2131099871;
        public static final int dw8 = 2131099754;
        public static final int dwu = 2131099814;
        public static final int e = 2131099699;
        public static final int e4t = 2131099853;
        public static final int e6d = 2131099827;
        public static final int e8 = 2131099880;
        public static final int ei1 = 2131099656;
        public static final int et = 2131099759;
        public static final int et6 = 2131099906;
        public static final int eu = 2131099662;
        public static final int ev = 2131099844;
        public static final int evj = 2131099900;
        public static final int ew = 2131099756;
        public static final int f = 2131099719;
        public static final int f5 = 2131099755;
        public static final int f9 = 2131099842;
        public static final int fan = 2131099710;
        public static final int fg = 2131099914;
        public static final int fkd = 2131099748;
        public static final int fkf = 2131099760;
        public static final int fm = 2131099788;
        public static final int fr4 = 2131099677;
        public static final int ftp = 2131099861;
        public static final int fw = 2131099741;
        public static final int fwf = 2131099674;
        public static final int g = 2131099783;
        public static final int g71 = 2131099813;
        public static final int gb = 2131099697;
        public static final int gda = 2131099809;
        public static final int grf = 2131099796;
        public static final int gs = 2131099692;
        public static final int guv = 2131099680;
        public static final int gz = 2131099675;
        public static final int gzh = 2131099739;
        public static final int h = 2131099657;
        public static final int hh = 2131099734;
        public static final int hi = 2131099731;
        public static final int hif = 2131099902;
        public static final int hm = 2131099683;
        public static final int ho4 = 2131099744;
        public static final int hoq = 2131099838;
        public static final int hu = 2131099832;
        public static final int hv = 2131099820;
        public static final int i = 2131099652;
        public static final int i7 = 2131099775;
        public static final int i8 = 2131099729;
        public static final int ib0 = 2131099823;
        public static final int ic4 = 2131099688;
        public static final int ieh = 2131099849;
        public static final int if__2 = 2131099772;
        public static final int ih = 2131099700;
        public static final int ij = 2131099761;
        public static final int il = 2131099794;
        public static final int j = 2131099703;
        public static final int j0 = 2131099799;
        public static final int j38 = 2131099898;
        public static final int j7w = 2131099817;
        public static final int j8 = 2131099747;
        public static final int ja = 2131099876;
        public static final int jd = 2131099836;
        public static final int jk = 2131099891;
        public static final int jkx = 2131099810;
        public static final int js = 2131099878;
        public static final int jt7 = 2131099847;
        public static final int jv = 2131099865;
        public static final int jw = 2131099912;
        public static final int jx9 = 2131099696;
        public static final int k = 2131099704;
        public static final int k02 = 2131099773;
        public static final int k18 = 2131099681;
        public static final int k5c = 2131099825;
        public static final int kd = 2131099818;
        public static final int kgp = 2131099689;
        public static final int khk = 2131099733;
        public static final int kis = 2131099732;
        public static final int kk = 2131099764;
        public static final int kn = 2131099716;
        public static final int kq = 2131099812;
        public static final int kx = 2131099722;
        public static final int l = 2131099685;
        public static final int lc = 2131099769;
        public static final int lp = 2131099867;
        public static final int lq = 2131099897;
        public static final int lu = 2131099706;
        public static final int m = 2131099770;
        public static final int m2 = 2131099909;
        public static final int ma6 = 2131099821;
        public static final int mb = 2131099795;
        public static final int mc = 2131099765;
        public static final int mgy = 2131099708;
        public static final int ms0 = 2131099804;
        public static final int mxe = 2131099668;
        public static final int n = 2131099659;
        public static final int n2 = 2131099721;
        public static final int n4l = 2131099884;
        public static final int n5o = 2131099702;
        public static final int n5r = 2131099784;
        public static final int na = 2131099709;
        public static final int nbk = 2131099682;
        public static final int nec = 2131099816;
        public static final int nhy = 2131099712;
        public static final int nlz = 2131099786;
        public static final int nn = 2131099649;
        public static final int nq = 2131099665;
        public static final int nt = 2131099749;
        public static final int nt8 = 2131099777;
        public static final int nw = 2131099705;
        public static final int nx = 2131099831;
        public static final int nxw = 2131099869;
        public static final int o = 2131099713;
        public static final int obq = 2131099789;
        public static final int of = 2131099672;
        public static final int ofs = 2131099673;
        public static final int oj = 2131099735;
        public static final int ok = 2131099753;
        public static final int p = 2131099686;
        public static final int p7 = 2131099771;
        public static final int p7e = 2131099766;
        public static final int pa0 = 2131099851;
        public static final int pac = 2131099850;
        public static final int pcc = 2131099779;
        public static final int pi = 2131099736;
        public static final int pj = 2131099806;
        public static final int ple = 2131099651;
        public static final int pm = 2131099661;
        public static final int poj = 2131099785;
        public static final int pt = 2131099815;
        public static final int pu2 = 2131099837;
        public static final int px = 2131099824;
        public static final int q = 2131099669;
        public static final int qa = 2131099907;
        public static final int qd = 2131099752;
        public static final int qq = 2131099882;
        public static final int qqo = 2131099872;
        public static final int qs = 2131099864;
        public static final int qsk = 2131099763;
        public static final int qwd = 2131099819;
        public static final int qx = 2131099774;
        public static final int qy = 2131099852;
        public static final int r = 2131099727;
        public static final int r0 = 2131099658;
        public static final int r5f = 2131099698;
        public static final int rch = 2131099690;
        public static final int rfe = 2131099857;
        public static final int rlg = 2131099750;
        public static final int ror = 2131099905;
        public static final int rrp = 2131099802;
        public static final int ruy = 2131099862;
        public static final int ry = 2131099720;
        public static final int s = 2131099830;
        public static final int say = 2131099745;
        public static final int sbd = 2131099808;
        public static final int sh3 = 2131099895;
        public static final int sr = 2131099778;
        public static final int t = 2131099648;
        public static final int t1 = 2131099893;
        public static final int t1e = 2131099901;
        public static final int ti9 = 2131099829;
        public static final int tj = 2131099726;
        public static final int tpg = 2131099792;
        public static final int tt = 2131099854;
        public static final int tu = 2131099840;
        public static final int u = 2131099743;
        public static final int u56 = 2131099723;
        public static final int u7 = 2131099913;
        public static final int ub = 2131099845;
        public static final int uk = 2131099797;
        public static final int ul = 2131099843;
        public static final int un = 2131099874;
        public static final int uo = 2131099768;
        public static final int uq = 2131099903;
        public static final int v = 2131099663;
        public static final int v8 = 2131099694;
        public static final int ve5 = 2131099890;
        public static final int vf = 2131099839;
        public static final int vq = 2131099671;
        public static final int vt = 2131099855;
        public static final int vtj = 2131099886;
        public static final int vwb = 2131099888;
        public static final int vxm = 2131099846;
        public static final int vy = 2131099896;
        public static final int w = 2131099742;
        public static final int w3 = 2131099859;
        public static final int wr = 2131099848;
        public static final int wst = 2131099666;
        public static final int wt = 2131099746;
        public static final int wvz = 2131099737;
        public static final int x = 2131099730;
        public static final int x1 = 2131099767;
        public static final int x3 = 2131099667;
        public static final int x5 = 2131099798;
        public static final int x93 = 2131099856;
        public static final int xa = 2131099787;
        public static final int xb6 = 2131099822;
        public static final int xd = 2131099881;
        public static final int xe = 2131099678;
        public static final int xiz = 2131099718;
        public static final int xl = 2131099780;
        public static final int xn3 = 2131099782;
        public static final int xr = 2131099877;
        public static final int xw = 2131099883;
        public static final int xzj = 2131099707;
        public static final int y = 2131099655;
        public static final int y7 = 2131099687;
        public static final int y9 = 2131099762;
        public static final int yc = 2131099738;
        public static final int yg0 = 2131099670;
        public static final int yl = 2131099873;
        public static final int yl3 = 2131099691;
        public static final int ym6 = 2131099717;
        public static final int yoh = 2131099711;
        public static final int yq = 2131099650;
        public static final int yr5 = 2131099807;
        public static final int yvn = 2131099885;
        public static final int yz = 2131099676;
        public static final int z = 2131099660;
        public static final int z9h = 2131099714;
        public static final int zb = 2131099803;
        public static final int zde = 2131099889;
        public static final int zl = 2131099811;
        public static final int zo = 2131099781;
        public static final int zs3 = 2131099870;
        public static final int zv = 2131099684;
        public static final int zw = 2131099879;
        public static final int zx = 2131099791;
    }

    public static final class Dimen {
        // This class should never be instantiated.
        private Dimen() {
        }

        public static final int a = 2131165231;
        public static final int a1q = 2131165370;
        public static final int a3 = 2131165294;
        public static final int a3a = 2131165396;
        public static final int a4 = 2131165662;
        public static final int a5y = 2131165411;
        public static final int a6 = 2131165329;
        public static final int a7 = 2131165394;
        public static final int a7i = 2131165654;
        public static final int aai = 2131165586;
        public static final int aco = 2131165446;
        public static final int aeb = 2131165614;
        public static final int ah = 2131165377;
        public static final int ajj = 2131165689;
        public static final int akf = 2131165700;
        public static final int ao = 2131165447;
        public static final int aod = 2131165483;
        public static final int aov = 2131165215;
        public static final int ap2 = 2131165457;
        public static final int aq = 2131165566;
        public static final int ar = 2131165655;
        public static final int as = 2131165260;
        public static final int as5 = 2131165665;
        public static final int at4 = 2131165399;
        public static final int ax9 = 2131165702;
        public static final int ay = 2131165537;
        public static final int b = 2131165229;
        public static final int b0 = 2131165488;
        public static final int b1a = 2131165460;
        public static final int bb = 2131165264;
        public static final int bc = 2131165634;
        public static final int bg = 2131165312;
        public static final int bgm = 2131165428;
        public static final int bh = 2131165276;
        public static final int bi = 2131165640;
        public static final int biu = 2131165601;
        public static final int bk = 2131165744;
        public static final int bk2 = 2131165733;
        public static final int bkm = 2131165404;
        public static final int bl = 2131165638;
        public static final int bqh = 2131165371;
        public static final int bqs = 2131165453;
        public static final int bsp = 2131165362;
        public static final int btn = 2131165535;
        public static final int bv = 2131165326;
        public static final int bw = 2131165730;
        public static final int bx = 2131165364;
        public static final int c = 2131165189;
        public static final int c1r = 2131165727;
        public static final int c2 = 2131165444;
        public static final int c20 = 2131165480;
        public static final int c3 = 2131165650;
        public static final int c83 = 2131165629;
        public static final int ca = 2131165293;
        public static final int caf = 2131165261;
        public static final int cd = 2131165672;
        public static final int ce = 2131165677;
        public static final int cey = 2131165682;
        public static final int ckd = 2131165723;
        public static final int cn9 = 2131165369;
        public static final int cp = 2131165200;
        public static final int cr = 2131165494;
        public static final int cs = 2131165694;
        public static final int cvr = 2131165468;
        public static final int cx = 2131165435;
        public static final int cxh = 2131165477;
        public static final int d = 2131165190;
        public static final int d31 = 2131165430;
        public static final int d4 = 2131165732;
        public static final int da = 2131165423;
        public static final int dbi = 2131165512;
        public static final int dc = 2131165336;
        public static final int dc6 = 2131165251;
        public static final int dd = 2131165440;
        public static final int de0 = 2131165341;
        public static final int df = 2131165513;
        public static final int djs = 2131165681;
        public static final int djz = 2131165337;
        public static final int dk = 2131165287;
        public static final int dp = 2131165402;
        public static final int dpd = 2131165525;
        public static final int drg = 2131165237;
        public static final int du = 2131165407;
        public static final int dw8 = 2131165290;
        public static final int dwu = 2131165350;
        public static final int dxp = 2131165567;
        public static final int dyy = 2131165594;
        public static final int dz = 2131165563;
        public static final int e = 2131165235;
        public static final int e4t = 2131165389;
        public static final int e5 = 2131165518;
        public static final int e6 = 2131165540;
        public static final int e6d = 2131165363;
        public static final int e7 = 2131165467;
        public static final int e7x = 2131165669;
        public static final int e8 = 2131165416;
        public static final int eb3 = 2131165455;
        public static final int ef = 2131165608;
        public static final int ei1 = 2131165192;
        public static final int ek = 2131165498;
        public static final int ek1 = 2131165490;
        public static final int epa = 2131165585;
        public static final int epk = 2131165593;
        public static final int esl = 2131165476;
        public static final int et = 2131165295;
        public static final int et6 = 2131165442;
        public static final int eu = 2131165198;
        public static final int ev = 2131165380;
        public static final int evj = 2131165436;
        public static final int ew = 2131165292;
        public static final int ey = 2131165599;
        public static final int f = 2131165255;
        public static final int f5 = 2131165291;
        public static final int f9 = 2131165378;
        public static final int fai = 2131165584;
        public static final int fan = 2131165246;
        public static final int fcx = 2131165734;
        public static final int fdq = 2131165699;
        public static final int fg = 2131165450;
        public static final int fk = 2131165739;
        public static final int fkd = 2131165284;
        public static final int fkf = 2131165296;
        public static final int fly = 2131165534;
        public static final int fm = 2131165324;
        public static final int fmx = 2131165532;
        public static final int fpy = 2131165709;
        public static final int fr4 = 2131165213;
        public static final int ftp = 2131165397;
        public static final int fw = 2131165277;
        public static final int fwf = 2131165210;
        public static final int fy2 = 2131165481;
        public static final int fzn = 2131165679;
        public static final int g = 2131165319;
        public static final int g0 = 2131165604;
        public static final int g1 = 2131165740;
        public static final int g71 = 2131165349;
        public static final int g8 = 2131165558;
        public static final int gb = 2131165233;
        public static final int gby = 2131165575;
        public static final int gda = 2131165345;
        public static final int ggw = 2131165603;
        public static final int gk = 2131165556;
        public static final int grf = 2131165332;
        public static final int gs = 2131165228;
        public static final int gt = 2131165588;
        public static final int guv = 2131165216;
        public static final int gz = 2131165211;
        public static final int gzh = 2131165275;
        public static final int h = 2131165193;
        public static final int h3 = 2131165574;
        public static final int h5c = 2131165708;
        public static final int h7 = 2131165561;
        public static final int hb = 2131165492;
        public static final int hbb = 2131165465;
        public static final int hh = 2131165270;
        public static final int hi = 2131165267;
        public static final int hif = 2131165438;
        public static final int hjy = 2131165719;
        public static final int hkt = 2131165659;
        public static final int hm = 2131165219;
        public static final int hn = 2131165503;
        public static final int hn2 = 2131165664;
        public static final int ho4 = 2131165280;
        public static final int hoq = 2131165374;
        public static final int hu = 2131165368;
        public static final int hv = 2131165356;
        public static final int hw6 = 2131165671;
        public static final int hzn = 2131165661;
        public static final int i = 2131165188;
        public static final int i0 = 2131165737;
        public static final int i4 = 2131165622;
        public static final int i5 = 2131165552;
        public static final int i7 = 2131165311;
        public static final int i8 = 2131165265;
        public static final int ias = 2131165581;
        public static final int ib0 = 2131165359;
        public static final int ic4 = 2131165224;
        public static final int ie = 2131165735;
        public static final int ieh = 2131165385;
        public static final int if__2 = 2131165308;
        public static final int if3 = 2131165715;
        public static final int ig = 2131165683;
        public static final int ih = 2131165236;
        public static final int ihv = 2131165653;
        public static final int ij = 2131165297;
        public static final int il = 2131165330;
        public static final int im2 = 2131165572;
        public static final int ip = 2131165491;
        public static final int it = 2131165545;
        public static final int ite = 2131165485;
        public static final int iw2 = 2131165644;
        public static final int j = 2131165239;
        public static final int j0 = 2131165335;
        public static final int j0e = 2131165564;
        public static final int j1 = 2131165487;
        public static final int j38 = 2131165434;
        public static final int j44 = 2131165560;
        public static final int j4i = 2131165472;
        public static final int j6 = 2131165470;
        public static final int j7 = 2131165596;
        public static final int j7w = 2131165353;
        public static final int j8 = 2131165283;
        public static final int ja = 2131165412;
        public static final int jb6 = 2131165696;
        public static final int jd = 2131165372;
        public static final int je9 = 2131165524;
        public static final int jf4 = 2131165562;
        public static final int jfv = 2131165469;
        public static final int jh = 2131165466;
        public static final int jih = 2131165695;
        public static final int jji = 2131165531;
        public static final int jk = 2131165427;
        public static final int jkx = 2131165346;
        public static final int jn = 2131165539;
        public static final int js = 2131165414;
        public static final int jsz = 2131165625;
        public static final int jt7 = 2131165383;
        public static final int jv = 2131165401;
        public static final int jw = 2131165448;
        public static final int jwz = 2131165630;
        public static final int jx = 2131165571;
        public static final int jx9 = 2131165232;
        public static final int k = 2131165240;
        public static final int k02 = 2131165309;
        public static final int k18 = 2131165217;
        public static final int k1w = 2131165713;
        public static final int k5c = 2131165361;
        public static final int k8 = 2131165609;
        public static final int kbr = 2131165473;
        public static final int kc = 2131165701;
        public static final int kd = 2131165354;
        public static final int kdy = 2131165568;
        public static final int kgp = 2131165225;
        public static final int khk = 2131165269;
        public static final int kis = 2131165268;
        public static final int kk = 2131165300;
        public static final int kn = 2131165252;
        public static final int kq = 2131165348;
        public static final int kx = 2131165258;
        public static final int l = 2131165221;
        public static final int l5 = 2131165459;
        public static final int l5y = 2131165573;
        public static final int l8x = 2131165591;
        public static final int lc = 2131165305;
        public static final int lca = 2131165688;
        public static final int lma = 2131165668;
        public static final int lp = 2131165403;
        public static final int lq = 2131165433;
        public static final int lr = 2131165646;
        public static final int lt3 = 2131165551;
        public static final int lu = 2131165242;
        public static final int lwg = 2131165618;
        public static final int lz = 2131165482;
        public static final int m = 2131165306;
        public static final int m0k = 2131165514;
        public static final int m2 = 2131165445;
        public static final int m6 = 2131165501;
        public static final int m68 = 2131165578;
        public static final int ma6 = 2131165357;
        public static final int mb = 2131165331;
        public static final int mc = 2131165301;
        public static final int mgy = 2131165244;
        public static final int mh = 2131165647;
        public static final int mka = 2131165698;
        public static final int mm = 2131165645;
        public static final int mmf = 2131165536;
        public static final int mn = 2131165720;
        public static final int ms0 = 2131165340;
        public static final int mt8 = 2131165617;
        public static final int mx = 2131165686;
        public static final int mxe = 2131165204;
        public static final int my1 = 2131165606;
        public static final int mzb = 2131165517;
        public static final int mzn = 2131165489;
        public static final int n = 2131165195;
        public static final int n1o = 2131165637;
        public static final int n2 = 2131165257;
        public static final int n4l = 2131165420;
        public static final int n5o = 2131165238;
        public static final int n5r = 2131165320;
        public static final int na = 2131165245;
        public static final int nbk = 2131165218;
        public static final int nd1 = 2131165521;
        public static final int ne = 2131165673;
        public static final int nec = 2131165352;
        public static final int nf8 = 2131165657;
        public static final int nfj = 2131165690;
        public static final int nhb = 2131165493;
        public static final int nhy = 2131165248;
        public static final int nkx = 2131165454;
        public static final int nlz = 2131165322;
        public static final int nmu = 2131165736;
        public static final int nn = 2131165185;
        public static final int nn9 = 2131165678;
        public static final int nq = 2131165201;
        public static final int ns = 2131165704;
        public static final int nt = 2131165285;
        public static final int nt8 = 2131165313;
        public static final int nu = 2131165722;
        public static final int nv9 = 2131165738;
        public static final int nw = 2131165241;
        public static final int nx = 2131165367;
        public static final int nxw = 2131165405;
        public static final int nzr = 2131165592;
        public static final int o = 2131165249;
        public static final int o1 = 2131165576;
        public static final int o2e = 2131165464;
        public static final int o3 = 2131165550;
        public static final int o3r = 2131165685;
        public static final int o8w = 2131165610;
        public static final int o9s = 2131165676;
        public static final int oa = 2131165742;
        public static final int ob0 = 2131165651;
        public static final int obq = 2131165325;
        public static final int od = 2131165666;
        public static final int odh = 2131165741;
        public static final int oeo = 2131165656;
        public static final int of = 2131165208;
        public static final int ofs = 2131165209;
        public static final int og = 2131165529;
        public static final int ogh = 2131165636;
        public static final int oi6 = 2131165616;
        public static final int oj = 2131165271;
        public static final int ok = 2131165289;
        public static final int okv = 2131165724;
        public static final int om3 = 2131165463;
        public static final int on = 2131165516;
        public static final int ot = 2131165611;
        public static final int ox0 = 2131165559;
        public static final int ox7 = 2131165462;
        public static final int p = 2131165222;
        public static final int p4p = 2131165508;
        public static final int p7 = 2131165307;
        public static final int p7e = 2131165302;
        public static final int pa0 = 2131165387;
        public static final int pac = 2131165386;
        public static final int pb = 2131165642;
        public static final int pcc = 2131165315;
        public static final int pi = 2131165272;
        public static final int pj = 2131165342;
        public static final int ple = 2131165187;
        public static final int pm = 2131165197;
        public static final int pnl = 2131165519;
        public static final int poj = 2131165321;
        public static final int ppp = 2131165580;
        public static final int pt = 2131165351;
        public static final int pu = 2131165714;
        public static final int pu2 = 2131165373;
        public static final int px = 2131165360;
        public static final int q = 2131165205;
        public static final int q35 = 2131165595;
        public static final int q4 = 2131165649;
        public static final int q6d = 2131165643;
        public static final int q7 = 2131165716;
        public static final int qa = 2131165443;
        public static final int qd = 2131165288;
        public static final int qg = 2131165623;
        public static final int qh = 2131165707;
        public static final int qk = 2131165633;
        public static final int qq = 2131165418;
        public static final int qqo = 2131165408;
        public static final int qry = 2131165660;
        public static final int qs = 2131165400;
        public static final int qsk = 2131165299;
        public static final int qw = 2131165612;
        public static final int qwd = 2131165355;
        public static final int qx = 2131165310;
        public static final int qy = 2131165388;
        public static final int qyu = 2131165728;
        public static final int r = 2131165263;
        public static final int r0 = 2131165194;
        public static final int r0u = 2131165554;
        public static final int r1g = 2131165538;
        public static final int r5f = 2131165234;
        public static final int r7 = 2131165725;
        public static final int r7r = 2131165456;
        public static final int rch = 2131165226;
        public static final int rd = 2131165549;
        public static final int re = 2131165577;
        public static final int rf = 2131165546;
        public static final int rfe = 2131165393;
        public static final int rg2 = 2131165520;
        public static final int rgf = 2131165613;
        public static final int rj = 2131165506;
        public static final int rlg = 2131165286;
        public static final int rlj = 2131165615;
        public static final int ror = 2131165441;
        public static final int rpf = 2131165523;
        public static final int rrp = 2131165338;
        public static final int rs = 2131165458;
        public static final int ruy = 2131165398;
        public static final int rx = 2131165555;
        public static final int ry = 2131165256;
        public static final int s = 2131165366;
        public static final int s1b = 2131165504;
        public static final int s3 = 2131165479;
        public static final int s5g = 2131165602;
        public static final int sa = 2131165712;
        public static final int say = 2131165281;
        public static final int sbd = 2131165344;
        public static final int sd = 2131165652;
        public static final int sh3 = 2131165431;
        public static final int si = 2131165507;
        public static final int so = 2131165635;
        public static final int sr = 2131165314;
        public static final int ss = 2131165648;
        public static final int sv = 2131165600;
        public static final int sv0 = 2131165745;
        public static final int svn = 2131165598;
        public static final int t = 2131165184;
        public static final int t1 = 2131165429;
        public static final int t1e = 2131165437;
        public static final int t3 = 2131165632;
        public static final int t4q = 2131165522;
        public static final int t5 = 2131165641;
        public static final int t8 = 2131165461;
        public static final int tb = 2131165626;
        public static final int ti = 2131165553;
        public static final int ti9 = 2131165365;
        public static final int tip = 2131165579;
        public static final int tj = 2131165262;
        public static final int tk = 2131165670;
        public static final int tlx = 2131165497;
        public static final int toi = 2131165703;
        public static final int tp = 2131165499;
        public static final int tpg = 2131165328;
        public static final int tt = 2131165390;
        public static final int tu = 2131165376;
        public static final int tv = 2131165589;
        public static final int twn = 2131165486;
        public static final int u = 2131165279;
        public static final int u3h = 2131165484;
        public static final int u5 = 2131165582;
        public static final int u56 = 2131165259;
        public static final int u6 = 2131165474;
        public static final int u7 = 2131165449;
        public static final int ub = 2131165381;
        public static final int ug1 = 2131165565;
        public static final int ugs = 2131165675;
        public static final int uh = 2131165509;
        public static final int uk = 2131165333;
        public static final int ul = 2131165379;
        public static final int um5 = 2131165693;
        public static final int un = 2131165410;
        public static final int uo = 2131165304;
        public static final int uq = 2131165439;
        public static final int urw = 2131165624;
        public static final int us = 2131165692;
        public static final int uu5 = 2131165544;
        public static final int uwe = 2131165607;
        public static final int uwf = 2131165706;
        public static final int v = 2131165199;
        public static final int v6 = 2131165505;
        public static final int v8 = 2131165230;
        public static final int v9 = 2131165721;
        public static final int vdj = 2131165527;
        public static final int ve5 = 2131165426;
        public static final int vf = 2131165375;
        public static final int viw = 2131165495;
        public static final int vj = 2131165674;
        public static final int vjs = 2131165515;
        public static final int vk = 2131165667;
        public static final int vn = 2131165628;
        public static final int vo = 2131165711;
        public static final int vp = 2131165620;
        public static final int vq = 2131165207;
        public static final int vsu = 2131165500;
        public static final int vt = 2131165391;
        public static final int vtj = 2131165422;
        public static final int vwb = 2131165424;
        public static final int vxm = 2131165382;
        public static final int vy = 2131165432;
        public static final int vzl = 2131165587;
        public static final int w = 2131165278;
        public static final int w0 = 2131165743;
        public static final int w02 = 2131165475;
        public static final int w3 = 2131165395;
        public static final int w53 = 2131165718;
        public static final int w6 = 2131165511;
        public static final int w7 = 2131165569;
        public static final int wae = 2131165526;
        public static final int wbf = 2131165590;
        public static final int wh = 2131165717;
        public static final int wr = 2131165384;
        public static final int wst = 2131165202;
        public static final int wt = 2131165282;
        public static final int wvz = 2131165273;
        public static final int x = 2131165266;
        public static final int x1 = 2131165303;
        public static final int x3 = 2131165203;
        public static final int x4 = 2131165530;
        public static final int x5 = 2131165334;
        public static final int x7 = 2131165597;
        public static final int x93 = 2131165392;
        public static final int xa = 2131165323;
        public static final int xb6 = 2131165358;
        public static final int xcz = 2131165496;
        public static final int xd = 2131165417;
        public static final int xe = 2131165214;
        public static final int xh = 2131165639;
        public static final int xiz = 2131165254;
        public static final int xl = 2131165316;
        public static final int xn = 2131165502;
        public static final int xn3 = 2131165318;
        public static final int xq1 = 2131165697;
        public static final int xr = 2131165413;
        public static final int xs = 2131165631;
        public static final int xu3 = 2131165680;
        public static final int xuo = 2131165605;
        public static final int xw = 2131165419;
        public static final int xzj = 2131165243;
        public static final int y = 2131165191;
        public static final int y1 = 2131165541;
        public static final int y2q = 2131165710;
        public static final int y5 = 2131165548;
        public static final int y7 = 2131165223;
        public static final int y9 = 2131165298;
        public static final int ybj = 2131165543;
        public static final int yc = 2131165274;
        public static final int yep = 2131165705;
        public static final int yg0 = 2131165206;
        public static final int yhb = 2131165731;
        public static final int yjo = 2131165658;
        public static final int yl = 2131165409;
        public static final int yl3 = 2131165227;
        public static final int yli = 2131165471;
        public static final int ylo = 2131165621;
        public static final int ym6 = 2131165253;
        public static final int yoh = 2131165247;
        public static final int yp3 = 2131165726;
        public static final int yq = 2131165186;
        public static final int yr5 = 2131165343;
        public static final int yrx = 2131165528;
        public static final int ys = 2131165687;
        public static final int ytd = 2131165583;
        public static final int yu = 2131165510;
        public static final int yv = 2131165478;
        public static final int yv3 = 2131165691;
        public static final int yvn = 2131165421;
        public static final int yw = 2131165451;
        public static final int yz = 2131165212;
        public static final int yz9 = 2131165542;
        public static final int z = 2131165196;
        public static final int z1c = 2131165452;
        public static final int z3c = 2131165547;
        public static final int z9h = 2131165250;
        public static final int zb = 2131165339;
        public static final int zde = 2131165425;
        public static final int ze = 2131165557;
        public static final int zgg = 2131165619;
        public static final int zjt = 2131165663;
        public static final int zl = 2131165347;
        public static final int zo = 2131165317;
        public static final int zs = 2131165729;
        public static final int zs3 = 2131165406;
        public static final int zt = 2131165533;
        public static final int zu = 2131165570;
        public static final int zv = 2131165220;
        public static final int zv6 = 2131165627;
        public static final int zw = 2131165415;
        public static final int zx = 2131165327;
        public static final int zy = 2131165684;
    }

    public static final class ResType09 {
        // This class should never be instantiated.
        private ResType09() {
        }

        public static final int a = 2131296303;
        public static final int a3 = 2131296366;
        public static final int aov = 2131296287;
        public static final int as = 2131296332;
        public static final int b = 2131296301;
        public static final int bb = 2131296336;
        public static final int bg = 2131296384;
        public static final int bh = 2131296348;
        public static final int bv = 2131296398;
        public static final int c = 2131296261;
        public static final int ca = 2131296365;
        public static final int caf = 2131296333;
        public static final int cp = 2131296272;
        public static final int d = 2131296262;
        public static final int dc6 = 2131296323;
        public static final int dk = 2131296359;
        public static final int drg = 2131296309;
        public static final int dw8 = 2131296362;
        public static final int e = 2131296307;
        public static final int ei1 = 2131296264;
        public static final int et = 2131296367;
        public static final int eu = 2131296270;
        public static final int ew = 2131296364;
        public static final int f = 2131296327;
        public static final int f5 = 2131296363;
        public static final int fan = 2131296318;
        public static final int fkd = 2131296356;
        public static final int fkf = 2131296368;
        public static final int fm = 2131296396;
        public static final int fr4 = 2131296285;
        public static final int fw = 2131296349;
        public static final int fwf = 2131296282;
        public static final int g = 2131296391;
        public static final int gb = 2131296305;
        public static final int gs = 2131296300;
        public static final int guv = 2131296288;
        public static final int gz = 2131296283;
        public static final int gzh = 2131296347;
        public static final int h = 2131296265;
        public static final int hh = 2131296342;
        public static final int hi = 2131296339;
        public static final int hm = 2131296291;
        public static final int ho4 = 2131296352;
        public static final int i = 2131296260;
        public static final int i7 = 2131296383;
        public static final int i8 = 2131296337;
        public static final int ic4 = 2131296296;
        public static final int if__2 = 2131296380;
        public static final int ih = 2131296308;
        public static final int ij = 2131296369;
        public static final int j = 2131296311;
        public static final int j8 = 2131296355;
        public static final int jx9 = 2131296304;
        public static final int k = 2131296312;
        public static final int k02 = 2131296381;
        public static final int k18 = 2131296289;
        public static final int kgp = 2131296297;
        public static final int khk = 2131296341;
        public static final int kis = 2131296340;
        public static final int kk = 2131296372;
        public static final int kn = 2131296324;
        public static final int kx = 2131296330;
        public static final int l = 2131296293;
        public static final int lc = 2131296377;
        public static final int lu = 2131296314;
        public static final int m = 2131296378;
        public static final int mc = 2131296373;
        public static final int mgy = 2131296316;
        public static final int mxe = 2131296276;
        public static final int n = 2131296267;
        public static final int n2 = 2131296329;
        public static final int n5o = 2131296310;
        public static final int n5r = 2131296392;
        public static final int na = 2131296317;
        public static final int nbk = 2131296290;
        public static final int nhy = 2131296320;
        public static final int nlz = 2131296394;
        public static final int nn = 2131296257;
        public static final int nq = 2131296273;
        public static final int nt = 2131296357;
        public static final int nt8 = 2131296385;
        public static final int nw = 2131296313;
        public static final int o = 2131296321;
        public static final int obq = 2131296397;
        public static final int of = 2131296280;
        public static final int ofs = 2131296281;
        public static final int oj = 2131296343;
        public static final int ok = 2131296361;
        public static final int p = 2131296294;
        public static final int p7 = 2131296379;
        public static final int p7e = 2131296374;
        public static final int pcc = 2131296387;
        public static final int pi = 2131296344;
        public static final int ple = 2131296259;
        public static final int pm = 2131296269;
        public static final int poj = 2131296393;
        public static final int q = 2131296277;
        public static final int qd = 2131296360;
        public static final int qsk = 2131296371;
        public static final int qx = 2131296382;
        public static final int r = 2131296335;
        public static final int r0 = 2131296266;
        public static final int r5f = 2131296306;
        public static final int rch = 2131296298;
        public static final int rlg = 2131296358;
        public static final int ry = 2131296328;
        public static final int say = 2131296353;
        public static final int sr = 2131296386;
        public static final int t = 2131296256;
        public static final int tj = 2131296334;
        public static final int u = 2131296351;
        public static final int u56 = 2131296331;
        public static final int uo = 2131296376;
        public static final int v = 2131296271;
        public static final int v8 = 2131296302;
        public static final int vq = 2131296279;
        public static final int w = 2131296350;
        public static final int wst = 2131296274;
        public static final int wt = 2131296354;
        public static final int wvz = 2131296345;
        public static final int x = 2131296338;
        public static final int x1 = 2131296375;
        public static final int x3 = 2131296275;
        public static final int xa = 2131296395;
        public static final int xe = 2131296286;
        public static final int xiz = 2131296326;
        public static final int xl = 2131296388;
        public static final int xn3 = 2131296390;
        public static final int xzj = 2131296315;
        public static final int y = 2131296263;
        public static final int y7 = 2131296295;
        public static final int y9 = 2131296370;
        public static final int yc = 2131296346;
        public static final int yg0 = 2131296278;
        public static final int yl3 = 2131296299;
        public static final int ym6 = 2131296325;
        public static final int yoh = 2131296319;
        public static final int yq = 2131296258;
        public static final int yz = 2131296284;
        public static final int z = 2131296268;
        public static final int z9h = 2131296322;
        public static final int zo = 2131296389;
        public static final int zv = 2131296292;
    }

    public static final class ResType0A {
        // This class should never be instantiated.
        private ResType0A() {
        }

        public static final int aov = 2131361823;
        public static final int b = 2131361837;
        public static final int c = 2131361797;
        public static final int cp = 2131361808;
        public static final int d = 2131361798;
        public static final int ei1 = 2131361800;
        public static final int eu = 2131361806;
        public static final int fr4 = 2131361821;
        public static final int fwf = 2131361818;
        public static final int gs = 2131361836;
        public static final int guv = 2131361824;
        public static final int gz = 2131361819;
        public static final int h = 2131361801;
        public static final int hm = 2131361827;
        public static final int i = 2131361796;
        public static final int ic4 = 2131361832;
        public static final int k18 = 2131361825;
        public static final int kgp = 2131361833;
        public static final int l = 2131361829;
        public static final int mxe = 2131361812;
        public static final int n = 2131361803;
        public static final int nbk = 2131361826;
        public static final int nn = 2131361793;
        public static final int nq = 2131361809;
        public static final int of = 2131361816;
        public static final int ofs = 2131361817;
        public static final int p = 2131361830;
        public static final int ple = 2131361795;
        public static final int pm = 2131361805;
        public static final int q = 2131361813;
        public static final int r0 = 2131361802;
        public static final int rch = 2131361834;
        public static final int t = 2131361792;
        public static final int v = 2131361807;
        public static final int v8 = 2131361838;
        public static final int vq = 2131361815;
        public static final int wst = 2131361810;
        public static final int x3 = 2131361811;
        public static final int xe = 2131361822;
        public static final int y = 2131361799;
        public static final int y7 = 2131361831;
        public static final int yg0 = 2131361814;
        public static final int yl3 = 2131361835;
        public static final int yq = 2131361794;
        public static final int yz = 2131361820;
        public static final int z = 2131361804;
        public static final int zv = 2131361828;
    }

    public static final class Raw {
        // This class should never be instantiated.
        private Raw() {
        }

        public static final int a = 2131427375;
        public static final int a1q = 2131427514;
        public static final int a3 = 2131427438;
        public static final int a3a = 2131427540;
        public static final int a5y = 2131427555;
        public static final int a6 = 2131427473;
        public static final int a7 = 2131427538;
        public static final int aco = 2131427582;
        public static final int ah = 2131427521;
        public static final int ao = 2131427583;
        public static final int aod = 2131427627;
        public static final int aov = 2131427359;
        public static final int ap2 = 2131427593;
        public static final int as = 2131427397;
        public static final int at4 = 2131427543;
        public static final int ay = 2131427681;
        public static final int b = 2131427373;
        public static final int b0 = 2131427632;
        public static final int b1a = 2131427597;
        public static final int bb = 2131427400;
        public static final int bg = 2131427456;
        public static final int bgm = 2131427572;
        public static final int bh = 2131427420;
        public static final int bkm = 2131427548;
        public static final int bqh = 2131427515;
        public static final int bqs = 2131427590;
        public static final int bsp = 2131427506;
        public static final int btn = 2131427679;
        public static final int bv = 2131427470;
        public static final int bx = 2131427513;
        public static final int c = 2131427333;
        public static final int c2 = 2131427581;
        public static final int c20 = 2131427624;
        public static final int ca = 2131427437;
        public static final int caf = 2131427401;
        public static final int cn9 = 2131427512;
        public static final int cp = 2131427344;
        public static final int cr = 2131427638;
        public static final int cvr = 2131427612;
        public static final int cx = 2131427600;
        public static final int cxh = 2131427619;
        public static final int d = 2131427334;
        public static final int d31 = 2131427574;
        public static final int da = 2131427567;
        public static final int dbi = 2131427656;
        public static final int dc = 2131427480;
        public static final int dc6 = 2131427388;
        public static final int dd = 2131427577;
        public static final int de0 = 2131427485;
        public static final int df = 2131427657;
        public static final int djz = 2131427481;
        public static final int dk = 2131427431;
        public static final int dp = 2131427546;
        public static final int dpd = 2131427669;
        public static final int drg = 2131427381;
        public static final int du = 2131427551;
        public static final int dw8 = 2131427434;
        public static final int dwu = 2131427494;
        public static final int e = 2131427379;
        public static final int e4t = 2131427533;
        public static final int e5 = 2131427662;
        public static final int e6 = 2131427684;
        public static final int e6d = 2131427507;
        public static final int e7 = 2131427611;
        public static final int e8 = 2131427560;
        public static final int eb3 = 2131427592;
        public static final int ei1 = 2131427336;
        public static final int ek = 2131427642;
        public static final int ek1 = 2131427634;
        public static final int esl = 2131427618;
        public static final int et = 2131427439;
        public static final int et6 = 2131427579;
        public static final int eu = 2131427342;
        public static final int ev = 2131427524;
        public static final int evj = 2131427601;
        public static final int ew = 2131427436;
        public static final int f = 2131427391;
        public static final int f5 = 2131427435;
        public static final int f9 = 2131427522;
        public static final int fan = 2131427404;
        public static final int fg = 2131427589;
        public static final int fkd = 2131427428;
        public static final int fkf = 2131427440;
        public static final int fly = 2131427678;
        public static final int fm = 2131427468;
        public static final int fmx = 2131427676;
        public static final int fr4 = 2131427357;
        public static final int ftp = 2131427541;
        public static final int fw = 2131427421;
        public static final int fwf = 2131427354;
        public static final int fy2 = 2131427625;
        public static final int g = 2131427463;
        public static final int g71 = 2131427493;
        public static final int gb = 2131427377;
        public static final int gda = 2131427489;
        public static final int grf = 2131427476;
        public static final int gs = 2131427372;
        public static final int guv = 2131427360;
        public static final int gz = 2131427355;
        public static final int gzh = 2131427419;
        public static final int h = 2131427337;
        public static final int hb = 2131427636;
        public static final int hbb = 2131427609;
        public static final int hh = 2131427414;
        public static final int hi = 2131427410;
        public static final int hif = 2131427603;
        public static final int hm = 2131427363;
        public static final int hn = 2131427647;
        public static final int ho4 = 2131427423;
        public static final int hoq = 2131427518;
        public static final int hu = 2131427511;
        public static final int hv = 2131427500;
        public static final int i = 2131427332;
        public static final int i7 = 2131427455;
        public static final int i8 = 2131427413;
        public static final int ib0 = 2131427503;
        public static final int ic4 = 2131427368;
        public static final int ieh = 2131427529;
        public static final int if__2 = 2131427452;
        public static final int ih = 2131427380;
        public static final int ij = 2131427441;
        public static final int il = 2131427474;
        public static final int ip = 2131427635;
        public static final int it = 2131427689;
        public static final int ite = 2131427629;
        public static final int j = 2131427383;
        public static final int j0 = 2131427479;
        public static final int j1 = 2131427631;
        public static final int j38 = 2131427599;
        public static final int j4i = 2131427616;
        public static final int j6 = 2131427614;
        public static final int j7w = 2131427497;
        public static final int j8 = 2131427426;
        public static final int ja = 2131427556;
        public static final int jd = 2131427516;
        public static final int je9 = 2131427668;
        public static final int jfv = 2131427613;
        public static final int jh = 2131427610;
        public static final int jji = 2131427675;
        public static final int jk = 2131427571;
        public static final int jkx = 2131427490;
        public static final int jn = 2131427683;
        public static final int js = 2131427558;
        public static final int jt7 = 2131427527;
        public static final int jv = 2131427545;
        public static final int jw = 2131427585;
        public static final int jx9 = 2131427376;
        public static final int k = 2131427384;
        public static final int k02 = 2131427453;
        public static final int k18 = 2131427361;
        public static final int k5c = 2131427505;
        public static final int kbr = 2131427622;
        public static final int kd = 2131427498;
        public static final int kgp = 2131427369;
        public static final int khk = 2131427412;
        public static final int kis = 2131427411;
        public static final int kk = 2131427449;
        public static final int kn = 2131427389;
        public static final int kq = 2131427492;
        public static final int kx = 2131427395;
        public static final int l = 2131427365;
        public static final int l5 = 2131427596;
        public static final int lc = 2131427447;
        public static final int lp = 2131427547;
        public static final int lq = 2131427598;
        public static final int lu = 2131427386;
        public static final int lz = 2131427626;
        public static final int m = 2131427450;
        public static final int m0k = 2131427658;
        public static final int m2 = 2131427584;
        public static final int m6 = 2131427645;
        public static final int ma6 = 2131427501;
        public static final int mb = 2131427475;
        public static final int mc = 2131427443;
        public static final int mgy = 2131427402;
        public static final int mmf = 2131427680;
        public static final int ms0 = 2131427484;
        public static final int mxe = 2131427348;
        public static final int mzb = 2131427661;
        public static final int mzn = 2131427633;
        public static final int n = 2131427338;
        public static final int n2 = 2131427393;
        public static final int n4l = 2131427564;
        public static final int n5o = 2131427382;
        public static final int n5r = 2131427464;
        public static final int na = 2131427403;
        public static final int nbk = 2131427362;
        public static final int nd1 = 2131427665;
        public static final int nec = 2131427496;
        public static final int nhb = 2131427637;
        public static final int nhy = 2131427406;
        public static final int nkx = 2131427591;
        public static final int nlz = 2131427466;
        public static final int nn = 2131427329;
        public static final int nq = 2131427345;
        public static final int nt = 2131427429;
        public static final int nt8 = 2131427457;
        public static final int nw = 2131427385;
        public static final int nx = 2131427510;
        public static final int nxw = 2131427549;
        public static final int o = 2131427407;
        public static final int o2e = 2131427608;
        public static final int obq = 2131427469;
        public static final int of = 2131427352;
        public static final int ofs = 2131427353;
        public static final int og = 2131427673;
        public static final int oj = 2131427415;
        public static final int ok = 2131427433;
        public static final int om3 = 2131427607;
        public static final int on = 2131427660;
        public static final int ox7 = 2131427606;
        public static final int p = 2131427366;
        public static final int p4p = 2131427652;
        public static final int p7 = 2131427451;
        public static final int p7e = 2131427444;
        public static final int pa0 = 2131427531;
        public static final int pac = 2131427530;
        public static final int pcc = 2131427459;
        public static final int pi = 2131427416;
        public static final int pj = 2131427486;
        public static final int ple = 2131427331;
        public static final int pm = 2131427341;
        public static final int pnl = 2131427663;
        public static final int poj = 2131427465;
        public static final int pt = 2131427495;
        public static final int pu2 = 2131427517;
        public static final int px = 2131427504;
        public static final int q = 2131427349;
        public static final int qa = 2131427580;
        public static final int qd = 2131427432;
        public static final int qq = 2131427562;
        public static final int qqo = 2131427552;
        public static final int qs = 2131427544;
        public static final int qsk = 2131427448;
        public static final int qwd = 2131427499;
        public static final int qx = 2131427454;
        public static final int qy = 2131427532;
        public static final int r = 2131427399;
        public static final int r0 = 2131427339;
        public static final int r1g = 2131427682;
        public static final int r5f = 2131427378;
        public static final int r7r = 2131427595;
        public static final int rch = 2131427370;
        public static final int rf = 2131427690;
        public static final int rfe = 2131427537;
        public static final int rg2 = 2131427664;
        public static final int rj = 2131427650;
        public static final int rlg = 2131427430;
        public static final int ror = 2131427578;
        public static final int rpf = 2131427667;
        public static final int rrp = 2131427482;
        public static final int rs = 2131427594;
        public static final int ruy = 2131427542;
        public static final int ry = 2131427392;
        public static final int s = 2131427509;
        public static final int s1b = 2131427648;
        public static final int s3 = 2131427621;
        public static final int say = 2131427424;
        public static final int sbd = 2131427488;
        public static final int sh3 = 2131427575;
        public static final int si = 2131427651;
        public static final int sr = 2131427458;
        public static final int t = 2131427328;
        public static final int t1 = 2131427573;
        public static final int t1e = 2131427602;
        public static final int t4q = 2131427666;
        public static final int t8 = 2131427605;
        public static final int ti9 = 2131427508;
        public static final int tj = 2131427398;
        public static final int tlx = 2131427641;
        public static final int tp = 2131427643;
        public static final int tpg = 2131427472;
        public static final int tt = 2131427534;
        public static final int tu = 2131427520;
        public static final int twn = 2131427630;
        public static final int u = 2131427427;
        public static final int u3h = 2131427628;
        public static final int u56 = 2131427396;
        public static final int u6 = 2131427623;
        public static final int u7 = 2131427586;
        public static final int ub = 2131427525;
        public static final int uh = 2131427653;
        public static final int uk = 2131427477;
        public static final int ul = 2131427523;
        public static final int un = 2131427554;
        public static final int uo = 2131427446;
        public static final int uq = 2131427604;
        public static final int uu5 = 2131427688;
        public static final int v = 2131427343;
        public static final int v6 = 2131427649;
        public static final int v8 = 2131427374;
        public static final int vdj = 2131427671;
        public static final int ve5 = 2131427570;
        public static final int vf = 2131427519;
        public static final int viw = 2131427639;
        public static final int vjs = 2131427659;
        public static final int vq = 2131427351;
        public static final int vsu = 2131427644;
        public static final int vt = 2131427535;
        public static final int vtj = 2131427566;
        public static final int vwb = 2131427568;
        public static final int vxm = 2131427526;
        public static final int vy = 2131427576;
        public static final int w = 2131427422;
        public static final int w02 = 2131427617;
        public static final int w3 = 2131427539;
        public static final int w6 = 2131427655;
        public static final int wae = 2131427670;
        public static final int wr = 2131427528;
        public static final int wst = 2131427346;
        public static final int wt = 2131427425;
        public static final int wvz = 2131427417;
        public static final int x = 2131427409;
        public static final int x1 = 2131427445;
        public static final int x3 = 2131427347;
        public static final int x4 = 2131427674;
        public static final int x5 = 2131427478;
        public static final int x93 = 2131427536;
        public static final int xa = 2131427467;
        public static final int xb6 = 2131427502;
        public static final int xcz = 2131427640;
        public static final int xd = 2131427561;
        public static final int xe = 2131427358;
        public static final int xiz = 2131427394;
        public static final int xl = 2131427460;
        public static final int xn = 2131427646;
        public static final int xn3 = 2131427462;
        public static final int xr = 2131427557;
        public static final int xw = 2131427563;
        public static final int xzj = 2131427387;
        public static final int y = 2131427335;
        public static final int y1 = 2131427685;
        public static final int y7 = 2131427367;
        public static final int y9 = 2131427442;
        public static final int ybj = 2131427687;
        public static final int yc = 2131427418;
        public static final int yg0 = 2131427350;
        public static final int yl = 2131427553;
        public static final int yl3 = 2131427371;
        public static final int yli = 2131427615;
        public static final int ym6 = 2131427390;
        public static final int yoh = 2131427405;
        public static final int yq = 2131427330;
        public static final int yr5 = 2131427487;
        public static final int yrx = 2131427672;
        public static final int yu = 2131427654;
        public static final int yv = 2131427620;
        public static final int yvn = 2131427565;
        public static final int yw = 2131427587;
        public static final int yz = 2131427356;
        public static final int yz9 = 2131427686;
        public static final int z = 2131427340;
        public static final int z1c = 2131427588;
        public static final int z9h = 2131427408;
        public static final int zb = 2131427483;
        public static final int zde = 2131427569;
        public static final int zl = 2131427491;
        public static final int zo = 2131427461;
        public static final int zs3 = 2131427550;
        public static final int zt = 2131427677;
        public static final int zv = 2131427364;
        public static final int zw = 2131427559;
        public static final int zx = 2131427471;
    }

    public static final class Styleable {
        // This class should never be instantiated.
        private Styleable() {
        }

        public static final int a = 1;
        public static final int a0 = 1;
        public static final int a1g = 0;
        public static final int a1q = 86;
        public static final int a3 = 10;
        public static final int a3a = 112;
        public static final int a4 = 40;
        public static final int a6 = 45;
        public static final int a7 = 110;
        public static final int a7i = 32;
        public static final int a93 = 39;
        public static final int aa = 11;
        public static final int aai = 59;
        public static final int ab = 1;
        public static final int aco = 30;
        public static final int ad = 16;
        public static final int adp = 11;
        public static final int ae9 = 0;
        public static final int aeb = 87;
        public static final int af = 12;
        public static final int agv = 18;
        public static final int ah = 93;
        public static final int ahj = 8;
        public static final int ai = 8;
        public static final int ajj = 67;
        public static final int ajo = 9;
        public static final int akf = 78;
        public static final int am = 23;
        public static final int an = 5;
        public static final int ao = 31;
        public static final int aod = 67;
        public static final int aov = 0;
        public static final int ap2 = 41;
        public static final int aq = 39;
        public static final int ar = 33;
        public static final int ar0 = 26;
        public static final int as = 1;
        public static final int as5 = 43;
        public static final int at = 9;
        public static final int at4 = 115;
        public static final int atx = 4;
        public static final int au = 58;
        public static final int awg = 11;
        public static final int awv = 4;
        public static final int ax9 = 80;
        public static final int ay = 10;
        public static final int az = 22;
        public static final int b0 = 72;
        public static final int b0j = 5;
        public static final int b1a = 44;
        public static final int b2y = 10;
        public static final int b4b = 3;
        public static final int b6q = 21;
        public static final int b8 = 4;
        public static final int b9d = 66;
        public static final int ba = 7;
        public static final int ba8 = 8;
        public static final int bas = 0;
        public static final int bb = 0;
        public static final int bc = 12;
        public static final int bd = 10;
        public static final int bg = 28;
        public static final int bg1 = 3;
        public static final int bgm = 12;
        public static final int bh = 4;
        public static final int bhd = 1;
        public static final int bi = 18;
        public static final int biu = 74;
        public static final int bk = 6;
        public static final int bk2 = 111;
        public static final int bkm = 120;
        public static final int bl = 16;
        public static final int bm9 = 21;
        public static final int bqh = 87;
        public static final int bqs = 37;
        public static final int bsp = 78;
        public static final int btn = 8;
        public static final int bv = 42;
        public static final int bvb = 45;
        public static final int bvs = 2;
        public static final int bw = 108;
        public static final int bx = 80;
        public static final int by = 10;
        public static final int bzn = 8;
        public static final int bzw = 13;
        public static final int c = 4;
        public static final int c0f = 23;
        public static final int c0g = 61;
        public static final int c1 = 67;
        public static final int c1r = 105;
        public static final int c2 = 28;
        public static final int c20 = 64;
        public static final int c3 = 28;
        public static final int c4 = 9;
        public static final int c6o = 34;
        public static final int c83 = 7;
        public static final int c9 = 2;
        public static final int ca = 9;
        public static final int caf = 2;
        public static final int cd = 50;
        public static final int ce = 55;
        public static final int cee = 17;
        public static final int cey = 60;
        public static final int cf = 3;
        public static final int cf0 = 0;
        public static final int ch = 2;
        public static final int ck = 1;
        public static final int ckd = 101;
        public static final int cmg = 2;
        public static final int cn9 = 85;
        public static final int cne = 1;
        public static final int cp = 15;
        public static final int cqq = 4;
        public static final int cr = 78;
        public static final int cr7 = 1;
        public static final int cs = 72;
        public static final int cvl = 12;
        public static final int cvr = 52;
        public static final int cx = 19;
        public static final int cxh = 61;
        public static final int cz = 1;
        public static final int d = 5;
        public static final int d0 = 4;
        public static final int d2 = 6;
        public static final int d31 = 14;
        public static final int d4 = 110;
        public static final int d7 = 8;
        public static final int d8o = 7;
        public static final int da = 7;
        public static final int dav = 6;
        public static final int dbi = 96;
        public static final int dc = 52;
        public static final int dc6 = 2;
        public static final int dcx = 19;
        public static final int dd = 24;
        public static final int de = 1;
        public static final int de0 = 57;
        public static final int df = 97;
        public static final int dhz = 4;
        public static final int djs = 59;
        public static final int djz = 53;
        public static final int dk = 3;
        public static final int dnd = 12;
        public static final int dp = 118;
        public static final int dpd = 109;
        public static final int dq9 = 5;
        public static final int drg = 7;
        public static final int ds = 54;
        public static final int dsa = 3;
        public static final int du3 = 3;
        public static final int dw8 = 6;
        public static final int dwu = 66;
        public static final int dxp = 40;
        public static final int dyy = 67;
        public static final int dz = 36;
        public static final int dzg = 9;
        public static final int e = 5;
        public static final int e3 = 8;
        public static final int e4t = 105;
        public static final int e5 = 102;
        public static final int e6 = 13;
        public static final int e6d = 79;
        public static final int e7 = 51;
        public static final int e7x = 47;
        public static final int e8 = 0;
        public static final int e8x = 16;
        public static final int eb0 = 9;
        public static final int eb3 = 39;
        public static final int ef = 81;
        public static final int efh = 9;
        public static final int efy = 0;
        public static final int ei1 = 7;
        public static final int ek = 82;
        public static final int ek1 = 74;
        public static final int el = 0;
        public static final int eo = 3;
        public static final int eot = 2;
        public static final int epa = 58;
        public static final int epk = 66;
        public static final int er = 15;
        public static final int es = 4;
        public static final int esl = 60;
        public static final int et = 11;
        public static final int et6 = 26;
        public static final int eu = 13;
        public static final int ev = 96;
        public static final int evj = 20;
        public static final int ew = 8;
        public static final int ey = 72;
        public static final int f = 1;
        public static final int f0i = 2;
        public static final int f4 = 9;
        public static final int f5 = 7;
        public static final int f5w = 12;
        public static final int f6o = 3;
        public static final int f7 = 9;
        public static final int f7j = 6;
        public static final int f8r = 0;
        public static final int f9 = 94;
        public static final int fai = 57;
        public static final int fan = 0;
        public static final int fb = 2;
        public static final int fdq = 77;
        public static final int fe4 = 5;
        public static final int ff = 10;
        public static final int fg = 34;
        public static final int fi = 36;
        public static final int fk = 1;
        public static final int fkd = 0;
        public static final int fkf = 12;
        public static final int fl = 2;
        public static final int fly = 7;
        public static final int fm = 40;
        public static final int fmx = 5;
        public static final int fpy = 87;
        public static final int fr4 = 28;
        public static final int ftp = 113;
        public static final int fvf = 2;
        public static final int fw = 5;
        public static final int fwf = 25;
        public static final int fy2 = 65;
        public static final int fz = 3;
        public static final int fzn = 57;
        public static final int g = 35;
        public static final int g0 = 77;
        public static final int g0h = 2;
        public static final int g1 = 2;
        public static final int g3q = 6;
        public static final int g71 = 65;
        public static final int g8 = 31;
        public static final int g8r = 11;
        public static final int gb = 3;
        public static final int gby = 48;
        public static final int gda = 61;
        public static final int gf = 2;
        public static final int gg = 1;
        public static final int ggw = 76;
        public static final int gij = 9;
        public static final int gk = 29;
        public static final int gm = 6;
        public static final int gn = 13;
        public static final int grf = 48;
        public static final int gs = 1;
        public static final int gs9 = 4;
        public static final int gt = 61;
        public static final int guf = 14;
        public static final int gw = 0;
        public static final int gx = 11;
        public static final int gz = 26;
        public static final int gza = 1;
        public static final int gzh = 3;
        public static final int h = 8;
        public static final int h16 = 7;
        public static final int h3 = 47;
        public static final int h4 = 52;
        public static final int h5 = 6;
        public static final int h5c = 86;
        public static final int h7 = 34;
        public static final int hb = 76;
        public static final int hbb = 49;
        public static final int hc6 = 44;
        public static final int hfd = 17;
        public static final int hg = 10;
        public static final int hh = 6;
        public static final int hi = 3;
        public static final int hif = 22;
        public static final int hjs = 6;
        public static final int hjy = 97;
        public static final int hk = 5;
        public static final int hkt = 37;
        public static final int hn = 87;
        public static final int hn2 = 42;
        public static final int ho4 = 8;
        public static final int hoq = 90;
        public static final int hqf = 0;
        public static final int hu = 84;
        public static final int hua = 8;
        public static final int hv = 72;
        public static final int hw6 = 49;
        public static final int hx = 25;
        public static final int hzf = 6;
        public static final int hzn = 39;
        public static final int i = 3;
        public static final int i2n = 3;
        public static final int i3 = 11;
        public static final int i4 = 0;
        public static final int i5 = 25;
        public static final int i6 = 42;
        public static final int i7 = 27;
        public static final int i8 = 1;
        public static final int ias = 54;
        public static final int iaw = 8;
        public static final int ib0 = 75;
        public static final int ic4 = 4;
        public static final int ie = 0;
        public static final int ieh = 101;
        public static final int if__2 = 24;
        public static final int if3 = 93;
        public static final int ig = 61;
        public static final int ig4 = 2;
        public static final int igm = 29;
        public static final int ih = 6;
        public static final int ihf = 2;
        public static final int ihv = 31;
        public static final int ij = 13;
        public static final int ik = 5;
        public static final int ikz = 14;
        public static final int il = 46;
        public static final int im2 = 45;
        public static final int imv = 7;
        public static final int in = 0;
        public static final int io = 16;
        public static final int ip = 75;
        public static final int it = 18;
        public static final int it5 = 4;
        public static final int ite = 69;
        public static final int iuq = 2;
        public static final int iw2 = 22;
        public static final int ix = 0;
        public static final int j = 0;
        public static final int j0 = 51;
        public static final int j0e = 37;
        public static final int j1 = 71;
        public static final int j38 = 18;
        public static final int j44 = 33;
        public static final int j4i = 56;
        public static final int j5 = 0;
        public static final int j6 = 54;
        public static final int j7 = 69;
        public static final int j7w = 69;
        public static final int ja = 0;
        public static final int jb6 = 74;
        public static final int jd = 88;
        public static final int jdr = 3;
        public static final int jdw = 1;
        public static final int je = 4;
        public static final int je9 = 108;
        public static final int jf4 = 35;
        public static final int jfv = 53;
        public static final int jg = 1;
        public static final int jh = 50;
        public static final int jih = 73;
        public static final int jji = 4;
        public static final int jk = 11;
        public static final int jkx = 62;
        public static final int jn = 12;
        public static final int jo = 13;
        public static final int jp = 0;
        public static final int js = 2;
        public static final int jsz = 3;
        public static final int jt7 = 99;
        public static final int ju = 0;
        public static final int jv = 117;
        public static final int jvw = 4;
        public static final int jw = 32;
        public static final int jwz = 8;
        public static final int jx = 44;
        public static final int jx9 = 2;
        public static final int jxa = 0;
        public static final int jy = 5;
        public static final int k = 1;
        public static final int k02 = 25;
        public static final int k18 = 0;
        public static final int k1w = 91;
        public static final int k3 = 4;
        public static final int k44 = 14;
        public static final int k4i = 20;
        public static final int k5 = 10;
        public static final int k5c = 77;
        public static final int k6g = 5;
        public static final int k6k = 4;
        public static final int k8 = 82;
        public static final int kaa = 6;
        public static final int kbr = 57;
        public static final int kbt = 6;
        public static final int kc = 79;
        public static final int kd = 70;
        public static final int kdy = 41;
        public static final int ke8 = 26;
        public static final int kf = 31;
        public static final int kgp = 5;
        public static final int khk = 5;
        public static final int kis = 4;
        public static final int kk = 16;
        public static final int kmk = 1;
        public static final int kmr = 28;
        public static final int kn = 3;
        public static final int knt = 9;
        public static final int ko = 0;
        public static final int kq = 64;
        public static final int kun = 7;
        public static final int kv = 0;
        public static final int kxy = 0;
        public static final int ky = 3;
        public static final int kys = 6;
        public static final int kz = 1;
        public static final int kzu = 10;
        public static final int l = 1;
        public static final int l2a = 22;
        public static final int l4n = 25;
        public static final int l5 = 43;
        public static final int l54 = 3;
        public static final int l5y = 46;
        public static final int l6u = 4;
        public static final int l7o = 51;
        public static final int l8x = 64;
        public static final int l9 = 27;
        public static final int l9i = 12;
        public static final int lb = 62;
        public static final int lc = 21;
        public static final int lca = 66;
        public static final int lf6 = 3;
        public static final int lfz = 6;
        public static final int lm = 11;
        public static final int lma = 46;
        public static final int lo = 4;
        public static final int lp = 119;
        public static final int lq = 17;
        public static final int lr = 24;
        public static final int lr0 = 11;
        public static final int lrv = 1;
        public static final int ls = 9;
        public static final int lt = 10;
        public static final int lt3 = 24;
        public static final int lu = 3;
        public static final int lyt = 13;
        public static final int lz = 66;
        public static final int m = 22;
        public static final int m0 = 4;
        public static final int m03 = 0;
        public static final int m0k = 98;
        public static final int m17 = 1;
        public static final int m2 = 29;
        public static final int m3 = 0;
        public static final int m4 = 6;
        public static final int m5e = 9;
        public static final int m6 = 85;
        public static final int m68 = 51;
        public static final int ma6 = 73;
        public static final int mb = 47;
        public static final int mc = 17;
        public static final int mey = 2;
        public static final int mf2 = 12;
        public static final int mfu = 8;
        public static final int mga = 2;
        public static final int mgy = 5;
        public static final int mh = 25;
        public static final int mka = 76;
        public static final int ml0 = 16;
        public static final int mm = 23;
        public static final int mme = 16;
        public static final int mmf = 9;
        public static final int mn = 98;
        public static final int mn9 = 30;
        public static final int mo = 2;
        public static final int mq = 0;
        public static final int mqh = 1;
        public static final int ms0 = 56;
        public static final int mt8 = 90;
        public static final int mu = 4;
        public static final int mug = 0;
        public static final int mx = 64;
        public static final int mxe = 19;
        public static final int my = 56;
        public static final int my1 = 79;
        public static final int mzb = 101;
        public static final int mzn = 73;
        public static final int n = 10;
        public static final int n1o = 15;
        public static final int n1p = 3;
        public static final int n2 = 3;
        public static final int n4 = 5;
        public static final int n4l = 4;
        public static final int n4y = 5;
        public static final int n5r = 36;
        public static final int n8y = 3;
        public static final int n9 = 0;
        public static final int nbs = 0;
        public static final int ncl = 5;
        public static final int nd = 4;
        public static final int nd1 = 105;
        public static final int ne = 51;
        public static final int nec = 68;
        public static final int nf8 = 35;
        public static final int nfj = 68;
        public static final int nfx = 10;
        public static final int ng = 8;
        public static final int ngg = 15;
        public static final int nhb = 77;
        public static final int ni = 19;
        public static final int ni3 = 8;
        public static final int nkx = 38;
        public static final int nl = 15;
        public static final int nlz = 38;
        public static final int nmu = 1;
        public static final int nn = 0;
        public static final int nn9 = 56;
        public static final int nnz = 14;
        public static final int nor = 7;
        public static final int np = 37;
        public static final int npr = 3;
        public static final int nq = 16;
        public static final int nq6 = 0;
        public static final int nr = 57;
        public static final int ns = 82;
        public static final int nt = 1;
        public static final int nt8 = 29;
        public static final int nu = 100;
        public static final int nv9 = 0;
        public static final int nw = 2;
        public static final int nx = 83;
        public static final int ny6 = 11;
        public static final int nzr = 65;
        public static final int o = 0;
        public static final int o0 = 5;
        public static final int o0k = 21;
        public static final int o1 = 49;
        public static final int o28 = 0;
        public static final int o2e = 48;
        public static final int o3 = 23;
        public static final int o3r = 63;
        public static final int o8 = 17;
        public static final int o8w = 83;
        public static final int o9c = 1;
        public static final int o9s = 54;
        public static final int oa = 4;
        public static final int ob0 = 29;
        public static final int obq = 41;
        public static final int od = 44;
        public static final int odh = 3;
        public static final int oe = 7;
        public static final int oeo = 34;
        public static final int of = 23;
        public static final int ofs = 24;
        public static final int og = 2;
        public static final int ogh = 14;
        public static final int oi6 = 89;
        public static final int ok = 5;
        public static final int okv = 102;
        public static final int om3 = 47;
        public static final int on = 100;
        public static final int op = 8;
        public static final int os = 17;
        public static final int ot = 84;
        public static final int ox = 3;
        public static final int ox0 = 32;
        public static final int ox5 = 4;
        public static final int ox7 = 46;
        public static final int oz = 1;
        public static final int p = 2;
        public static final int p4p = 92;
        public static final int p4u = 10;
        public static final int p5e = 2;
        public static final int p7 = 23;
        public static final int p7e = 18;
        public static final int p8k = 0;
        public static final int pa0 = 103;
        public static final int pac = 102;
        public static final int pb = 20;
        public static final int pc = 6;
        public static final int pcc = 31;
        public static final int pdi = 7;
        public static final int pe = 2;
        public static final int pi = 0;
        public static final int pi0 = 5;
        public static final int pj = 58;
        public static final int ple = 2;
        public static final int pm = 12;
        public static final int pnl = 103;
        public static final int poj = 37;
        public static final int ppp = 53;
        public static final int pr = 13;
        public static final int pt = 67;
        public static final int pu = 92;
        public static final int pu2 = 89;
        public static final int pv = 60;
        public static final int px = 76;
        public static final int px2 = 15;
        public static final int pz = 2;
        public static final int q = 20;
        public static final int q35 = 68;
        public static final int q4 = 27;
        public static final int q6 = 50;
        public static final int q6d = 21;
        public static final int q7 = 94;
        public static final int q8 = 5;
        public static final int qa = 27;
        public static final int qas = 15;
        public static final int qb5 = 14;
        public static final int qbf = 5;
        public static final int qc4 = 20;
        public static final int qcb = 12;
        public static final int qd = 4;
        public static final int qej = 16;
        public static final int qg = 1;
        public static final int qh = 85;
        public static final int qiw = 10;
        public static final int qk = 11;
        public static final int qq = 2;
        public static final int qqo = 0;
        public static final int qry = 38;
        public static final int qs = 116;
        public static final int qsk = 15;
        public static final int qt = 0;
        public static final int qv2 = 53;
        public static final int qvd = 0;
        public static final int qvk = 7;
        public static final int qvp = 7;
        public static final int qw = 85;
        public static final int qwd = 71;
        public static final int qx = 26;
        public static final int qy = 104;
        public static final int qyu = 106;
        public static final int qz = 6;
        public static final int r0 = 9;
        public static final int r04 = 2;
        public static final int r0u = 27;
        public static final int r1 = 8;
        public static final int r12 = 4;
        public static final int r1c = 0;
        public static final int r1g = 11;
        public static final int r51 = 2;
        public static final int r5f = 4;
        public static final int r6u = 12;
        public static final int r7 = 103;
        public static final int r7k = 5;
        public static final int r7r = 40;
        public static final int r9 = 3;
        public static final int r9k = 3;
        public static final int r9w = 5;
        public static final int rd = 22;
        public static final int rdi = 7;
        public static final int re = 50;
        public static final int rf = 19;
        public static final int rfe = 109;
        public static final int rg = 11;
        public static final int rg2 = 104;
        public static final int rgf = 86;
        public static final int rgx = 13;
        public static final int rj = 90;
        public static final int rj1 = 14;
        public static final int rl = 1;
        public static final int rlb = 1;
        public static final int rlg = 2;
        public static final int rlj = 88;
        public static final int rlr = 18;
        public static final int rn = 6;
        public static final int ror = 25;
        public static final int rpf = 107;
        public static final int rq = 2;
        public static final int rrp = 54;
        public static final int rs = 42;
        public static final int rst = 7;
        public static final int ru8 = 0;
        public static final int ruy = 114;
        public static final int rw = 5;
        public static final int rwt = 0;
        public static final int rx = 28;
        public static final int ry = 2;
        public static final int s = 82;
        public static final int s0i = 10;
        public static final int s0o = 2;
        public static final int s1b = 88;
        public static final int s2 = 2;
        public static final int s2j = 3;
        public static final int s3 = 63;
        public static final int s3u = 2;
        public static final int s5 = 9;
        public static final int s5g = 75;
        public static final int s75 = 4;
        public static final int s83 = 4;
        public static final int sa = 90;
        public static final int say = 9;
        public static final int sb = 48;
        public static final int sbd = 60;
        public static final int sd = 30;
        public static final int sf7 = 1;
        public static final int sgk = 4;
        public static final int sh3 = 15;
        public static final int shp = 13;
        public static final int si = 91;
        public static final int sk = 19;
        public static final int sl = 1;
        public static final int sle = 1;
        public static final int slq = 11;
        public static final int so = 13;
        public static final int sor = 1;
        public static final int sqd = 47;
        public static final int sr = 30;
        public static final int ss = 26;
        public static final int st = 7;
        public static final int su6 = 8;
        public static final int sv = 73;
        public static final int svn = 71;
        public static final int sw = 9;
        public static final int swv = 4;
        public static final int t1 = 13;
        public static final int t1e = 21;
        public static final int t1k = 4;
        public static final int t3 = 10;
        public static final int t4q = 106;
        public static final int t5 = 19;
        public static final int t56 = 19;
        public static final int t7m = 2;
        public static final int t8 = 45;
        public static final int tay = 10;
        public static final int tb = 4;
        public static final int teh = 6;
        public static final int tf = 1;
        public static final int ti = 26;
        public static final int ti9 = 81;
        public static final int tip = 52;
        public static final int tix = 7;
        public static final int tj = 3;
        public static final int tjx = 20;
        public static final int tk = 48;
        public static final int tlx = 81;
        public static final int tmc = 46;
        public static final int toi = 81;
        public static final int tp = 83;
        public static final int tpg = 44;
        public static final int tt = 106;
        public static final int tu = 92;
        public static final int tv = 62;
        public static final int twg = 2;
        public static final int twn = 70;
        public static final int tx = 4;
        public static final int ty = 7;
        public static final int tyk = 5;
        public static final int tyn = 0;
        public static final int tyr = 0;
        public static final int u = 7;
        public static final int u02 = 3;
        public static final int u0t = 3;
        public static final int u1 = 1;
        public static final int u26 = 8;
        public static final int u2j = 17;
        public static final int u3h = 68;
        public static final int u5 = 55;
        public static final int u56 = 0;
        public static final int u6 = 58;
        public static final int u7 = 33;
        public static final int u7q = 40;
        public static final int uad = 5;
        public static final int uar = 4;
        public static final int ub = 97;
        public static final int ucs = 7;
        public static final int ud = 4;
        public static final int ueq = 1;
        public static final int uew = 17;
        public static final int ufa = 1;
        public static final int ug1 = 38;
        public static final int ugs = 53;
        public static final int uh = 93;
        public static final int uh6 = 2;
        public static final int uj = 9;
        public static final int ujf = 9;
        public static final int uk = 49;
        public static final int ul = 95;
        public static final int um5 = 71;
        public static final int un = 2;
        public static final int uo = 20;
        public static final int uq = 23;
        public static final int uqy = 1;
        public static final int urw = 2;
        public static final int us = 70;
        public static final int uu5 = 17;
        public static final int uwe = 80;
        public static final int uwf = 84;
        public static final int uxp = 7;
        public static final int uxt = 2;
        public static final int uy3 = 55;
        public static final int uz = 5;
        public static final int uze = 14;
        public static final int v = 14;
        public static final int v02 = 1;
        public static final int v3 = 0;
        public static final int v6 = 89;
        public static final int v7 = 3;
        public static final int v8 = 0;
        public static final int v80 = 3;
        public static final int v9 = 99;
        public static final int va = 49;
        public static final int vb = 2;
        public static final int vc = 24;
        public static final int vc7 = 43;
        public static final int vck = 8;
        public static final int vdj = 0;
        public static final int ve5 = 10;
        public static final int vf = 91;
        public static final int vg = 0;
        public static final int viw = 79;
        public static final int vj = 52;
        public static final int vjs = 99;
        public static final int vk = 45;
        public static final int vl = 6;
        public static final int vls = 1;
        public static final int vn = 6;
        public static final int vo = 89;
        public static final int vp = 1;
        public static final int vq = 22;
        public static final int vsu = 84;
        public static final int vt = 107;
        public static final int vt2 = 18;
        public static final int vtj = 6;
        public static final int vwb = 8;
        public static final int vx = 32;
        public static final int vxg = 6;
        public static final int vxm = 98;
        public static final int vy = 16;
        public static final int vzl = 60;
        public static final int w = 6;
        public static final int w0 = 5;
        public static final int w02 = 59;
        public static final int w1 = 28;
        public static final int w3 = 111;
        public static final int w5 = 1;
        public static final int w53 = 96;
        public static final int w6 = 95;
        public static final int w7 = 42;
        public static final int w7b = 16;
        public static final int w8 = 3;
        public static final int w9 = 65;
        public static final int wb = 5;
        public static final int wbf = 63;
        public static final int wbq = 7;
        public static final int wd = 3;
        public static final int wfh = 6;
        public static final int wgw = 1;
        public static final int wh = 95;
        public static final int whl = 2;
        public static final int wid = 18;
        public static final int wkr = 3;
        public static final int wlh = 64;
        public static final int wn4 = 38;
        public static final int wq = 7;
        public static final int wq0 = 2;
        public static final int wq1 = 8;
        public static final int wr = 100;
        public static final int wst = 17;
        public static final int wt = 10;
        public static final int wtn = 0;
        public static final int wu = 35;
        public static final int wuz = 4;
        public static final int wv = 0;
        public static final int wvk = 5;
        public static final int wvz = 1;
        public static final int ww0 = 5;
        public static final int wza = 0;
        public static final int x = 2;
        public static final int x0 = 1;
        public static final int x1 = 19;
        public static final int x3 = 18;
        public static final int x4 = 3;
        public static final int x5 = 50;
        public static final int x5a = 2;
        public static final int x6 = 3;
        public static final int x7 = 70;
        public static final int x93 = 108;
        public static final int xa = 39;
        public static final int xb6 = 74;
        public static final int xbu = 12;
        public static final int xcz = 80;
        public static final int xd = 1;
        public static final int xf = 59;
        public static final int xge = 7;
        public static final int xh = 17;
        public static final int xh5 = 24;
        public static final int xiz = 0;
        public static final int xl = 32;
        public static final int xm7 = 5;
        public static final int xn = 86;
        public static final int xn3 = 34;
        public static final int xq1 = 75;
        public static final int xr = 1;
        public static final int xs = 9;
        public static final int xs7 = 1;
        public static final int xu3 = 58;
        public static final int xuo = 78;
        public static final int xw = 3;
        public static final int xy = 7;
        public static final int xy5 = 33;
        public static final int xz = 1;
        public static final int xzj = 4;
        public static final int y = 6;
        public static final int y0 = 41;
        public static final int y1 = 14;
        public static final int y2q = 88;
        public static final int y4s = 19;
        public static final int y5 = 21;
        public static final int y7 = 3;
        public static final int y7u = 3;
        public static final int y9 = 14;
        public static final int y99 = 10;
        public static final int y9g = 0;
        public static final int ya = 8;
        public static final int ya8 = 0;
        public static final int ybj = 16;
        public static final int yc = 2;
        public static final int yep = 83;
        public static final int yfh = 0;
        public static final int yg0 = 21;
        public static final int yh = 5;
        public static final int yhb = 109;
        public static final int yjo = 36;
        public static final int yl = 1;
        public static final int yl3 = 0;
        public static final int yli = 55;
        public static final int ym = 27;
        public static final int yn = 0;
        public static final int yoh = 1;
        public static final int yp = 3;
        public static final int yp3 = 104;
        public static final int yq = 1;
        public static final int yr5 = 59;
        public static final int yrg = 2;
        public static final int yrx = 1;
        public static final int ys = 65;
        public static final int ysq = 5;
        public static final int ytd = 56;
        public static final int yu = 94;
        public static final int yv = 62;
        public static final int yv3 = 69;
        public static final int yvn = 5;
        public static final int yw = 35;
        public static final int yy = 1;
        public static final int yyd = 1;
        public static final int yz = 27;
        public static final int yz9 = 15;
        public static final int z = 11;
        public static final int z0 = 1;
        public static final int z1 = 4;
        public static final int z1c = 36;
        public static final int z2 = 63;
        public static final int z3c = 20;
        public static final int z5n = 3;
        public static final int z6 = 8;
        public static final int z6s = 13;
        public static final int z7 = 18;
        public static final int z8 = 0;
        public static final int z9h = 1;
        public static final int zb = 55;
        public static final int zcl = 3;
        public static final int zcp = 2;
        public static final int zde = 9;
        public static final int ze = 30;
        public static final int zfy = 6;
        public static final int zgg = 0;
        public static final int zit = 15;
        public static final int ziw = 0;
        public static final int zjt = 41;
        public static final int zk = 1;
        public static final int zl = 63;
        public static final int zm = 22;
        public static final int zmu = 4;
        public static final int zn2 = 8;
        public static final int zo = 33;
        public static final int zq = 11;
        public static final int zq8 = 0;
        public static final int zrh = 15;
        public static final int zs = 107;
        public static final int zs3 = 0;
        public static final int zt = 6;
        public static final int zu = 43;
        public static final int zur = 1;
        public static final int zv = 0;
        public static final int zv6 = 5;
        public static final int zwl = 1;
        public static final int zx = 43;
        public static final int zy = 62;
        public static final int[] t = {2130837559, 2130837560, 2130837561, 2130837611, 2130837612, 2130837613,
                2130837614, 2130837615, 2130837616, 2130837629, 2130837641, 2130837642, 2130837658, 2130837694,
                2130837695, 2130837696, 2130837697, 2130837698, 2130837703, 2130837706, 2130837783, 2130837811,
                2130837839, 2130837842, 2130837843, 2130837880, 2130837883, 2130837914, 2130837923};
        public static final int[] xe = {16842931};
        public static final int[] guv = {16843071};
        public static final int[] nbk = new int[0];
        public static final int[] hm = {2130837559, 2130837560, 2130837588, 2130837694, 2130837883, 2130837923};
        public static final int[] rch = {2130837659, 2130837704};
        public static final int[] b = {16842994, 2130837576, 2130837577, 2130837774, 2130837775, 2130837808, 2130837867,
                2130837868};
        public static final int[] n5o = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static final int[] na = {16842960, 16843161};
        public static final int[] nhy = {16843161, 16843849, 16843850, 16843851};
        public static final int[] ym6 = {16843033, 2130837874, 2130837912, 2130837913};
        public static final int[] kx = {16843074, 2130837909, 2130837910, 2130837911};
        public static final int[] r = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        public static final int[] oj = {16842804, 2130837553, 2130837554, 2130837555, 2130837556, 2130837557,
                2130837660, 2130837681, 2130837709, 2130837771, 2130837893};
        public static final int[] j8 = {16842839, 16842926, 2130837504, 2130837505, 2130837506, 2130837507, 2130837508,
                2130837509, 2130837510, 2130837511, 2130837512, 2130837513, 2130837514, 2130837515, 2130837516,
                2130837518, 2130837519, 2130837520, 2130837521, 2130837522, 2130837523, 2130837524, 2130837525,
                2130837526, 2130837527, 2130837528, 2130837529, 2130837530, 2130837531, 2130837532, 2130837533,
                2130837534, 2130837537, 2130837538, 2130837539, 2130837540, 2130837541, 2130837552, 2130837568,
                2130837570, 2130837571, 2130837572, 2130837573, 2130837574, 2130837578, 2130837579, 2130837583,
                2130837584, 2130837592, 2130837593, 2130837594, 2130837595, 2130837596, 2130837597, 2130837598,
                2130837599, 2130837600, 2130837601, 2130837618, 2130837638, 2130837639, 2130837640, 2130837643,
                2130837645, 2130837652, 2130837653, 2130837655, 2130837656, 2130837657, 2130837696, 2130837702,
                2130837772, 2130837773, 2130837776, 2130837777, 2130837778, 2130837779, 2130837780, 2130837781,
                2130837782, 2130837826, 2130837827, 2130837828, 2130837838, 2130837840, 2130837846, 2130837847,
                2130837848, 2130837849, 2130837859, 2130837860, 2130837861, 2130837862, 2130837871, 2130837872,
                2130837887, 2130837894, 2130837895, 2130837896, 2130837897, 2130837898, 2130837899, 2130837900,
                2130837901, 2130837902, 2130837903, 2130837924, 2130837925, 2130837926, 2130837927, 2130837943,
                2130837952, 2130837953, 2130837954, 2130837955, 2130837956, 2130837957, 2130837958, 2130837959,
                2130837960, 2130837961};
        public static final int[] nxw = {2130837542};
        public static final int[] ColorStateListItem = {16843173, 16843551, 2130837543};
        public static final int[] a5y = {16843015, 2130837580, 2130837581};
        public static final int[] zw = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
                16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130837546,
                2130837565, 2130837566, 2130837567, 2130837582, 2130837606, 2130837607, 2130837649, 2130837661,
                2130837662, 2130837663, 2130837664, 2130837665, 2130837666, 2130837667, 2130837668, 2130837669,
                2130837670, 2130837671, 2130837672, 2130837673, 2130837675, 2130837676, 2130837677, 2130837678,
                2130837679, 2130837716, 2130837717, 2130837718, 2130837719, 2130837720, 2130837721, 2130837722,
                2130837723, 2130837724, 2130837725, 2130837726, 2130837727, 2130837728, 2130837729, 2130837730,
                2130837731, 2130837732, 2130837733, 2130837734, 2130837735, 2130837736, 2130837737, 2130837738,
                2130837739, 2130837740, 2130837741, 2130837742, 2130837743, 2130837744, 2130837745, 2130837746,
                2130837747, 2130837748, 2130837749, 2130837750, 2130837751, 2130837752, 2130837753, 2130837754,
                2130837755, 2130837756, 2130837757, 2130837759, 2130837760, 2130837761, 2130837762, 2130837763,
                2130837764, 2130837765, 2130837766, 2130837802, 2130837803, 2130837829, 2130837836, 2130837936,
                2130837938, 2130837944};
        public static final int[] wae = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039,
                16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130837565, 2130837566, 2130837567,
                2130837582, 2130837603, 2130837606, 2130837607, 2130837661, 2130837662, 2130837663, 2130837664,
                2130837665, 2130837666, 2130837667, 2130837668, 2130837669, 2130837670, 2130837671, 2130837672,
                2130837673, 2130837675, 2130837676, 2130837677, 2130837678, 2130837679, 2130837711, 2130837716,
                2130837717, 2130837718, 2130837719, 2130837720, 2130837721, 2130837722, 2130837723, 2130837724,
                2130837725, 2130837726, 2130837727, 2130837728, 2130837729, 2130837730, 2130837731, 2130837732,
                2130837733, 2130837734, 2130837735, 2130837736, 2130837737, 2130837738, 2130837739, 2130837740,
                2130837741, 2130837742, 2130837743, 2130837744, 2130837745, 2130837746, 2130837747, 2130837748,
                2130837749, 2130837750, 2130837751, 2130837752, 2130837753, 2130837754, 2130837755, 2130837756,
                2130837757, 2130837759, 2130837760, 2130837761, 2130837762, 2130837763, 2130837764, 2130837765,
                2130837766, 2130837769};
        public static final int[] lwg = {2130837609, 2130837837};
        public static final int[] ylo = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
                16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
                16843840, 2130837546, 2130837565, 2130837566, 2130837567, 2130837582, 2130837606, 2130837607,
                2130837637, 2130837649, 2130837661, 2130837662, 2130837663, 2130837664, 2130837665, 2130837666,
                2130837667, 2130837668, 2130837669, 2130837670, 2130837671, 2130837672, 2130837673, 2130837675,
                2130837676, 2130837677, 2130837678, 2130837679, 2130837716, 2130837717, 2130837718, 2130837719,
                2130837720, 2130837721, 2130837722, 2130837723, 2130837724, 2130837725, 2130837726, 2130837727,
                2130837728, 2130837729, 2130837730, 2130837731, 2130837732, 2130837733, 2130837734, 2130837735,
                2130837736, 2130837737, 2130837738, 2130837739, 2130837740, 2130837741, 2130837742, 2130837743,
                2130837744, 2130837745, 2130837746, 2130837747, 2130837748, 2130837749, 2130837750, 2130837751,
                2130837752, 2130837753, 2130837754, 2130837755, 2130837756, 2130837757, 2130837759, 2130837760,
                2130837761, 2130837762, 2130837763, 2130837764, 2130837765, 2130837766, 2130837802, 2130837803,
                2130837829, 2130837836, 2130837936, 2130837938};
        public static final int[] fcx = {2130837708, 2130837877};
        public static final int[] i0 = {16842931, 2130837713, 2130837714, 2130837715, 2130837758, 2130837767,
                2130837768};
        public static final int[] sv0 = {2130837551, 2130837623, 2130837624, 2130837625, 2130837626, 2130837627,
                2130837628, 2130837630, 2130837631};
        public static final int[] zr = {2130837549, 2130837550, 2130837564, 2130837591, 2130837650, 2130837692,
                2130837870, 2130837905};
        public static final int[] cqo = {2130837682, 2130837683, 2130837684, 2130837685, 2130837686, 2130837687};
        public static final int[] ir = {16844082, 16844083, 16844095, 16844143, 16844144, 2130837680, 2130837688,
                2130837689, 2130837690, 2130837942};
        public static final int[] z3p = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
        public static final int[] rfd = {16843173, 16844052};
        public static final int[] sll = {2130837545, 2130837569, 2130837617, 2130837620, 2130837821, 2130837854,
                2130837855, 2130837856, 2130837946};
        public static final int[] jl4 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
                16843559, 16843560, 16843770, 16843840, 2130837622, 2130837691, 2130837802, 2130837804, 2130837936,
                2130837938};
        public static final int[] o0d = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130837622, 2130837691, 2130837802, 2130837804, 2130837936, 2130837938, 2130837948,
                2130837949, 2130837950, 2130837951};
        public static final int[] clo = new int[0];
        public static final int[] dx = new int[0];
        public static final int[] qt8 = new int[0];
        public static final int[] km = {2130837622, 2130837649, 2130837691, 2130837707, 2130837804, 2130837829,
                2130837831, 2130837832, 2130837833, 2130837834, 2130837869, 2130837936};
        public static final int[] wo = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130837622, 2130837691, 2130837802, 2130837804, 2130837936, 2130837938, 2130837947,
                2130837948, 2130837949, 2130837950};
        public static final int[] r5y = {2130837691, 2130837804, 2130837805, 2130837806, 2130837814, 2130837816,
                2130837817, 2130837939, 2130837940, 2130837941};
        public static final int[] y4 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
                16843702, 2130837565, 2130837566, 2130837567, 2130837582, 2130837606, 2130837607, 2130837716,
                2130837717, 2130837718, 2130837719, 2130837720, 2130837721, 2130837722, 2130837723, 2130837724,
                2130837725, 2130837726, 2130837727, 2130837728, 2130837729, 2130837730, 2130837731, 2130837732,
                2130837733, 2130837734, 2130837735, 2130837736, 2130837737, 2130837738, 2130837739, 2130837740,
                2130837741, 2130837742, 2130837743, 2130837744, 2130837745, 2130837746, 2130837748, 2130837749,
                2130837750, 2130837751, 2130837752, 2130837753, 2130837754, 2130837755, 2130837756, 2130837757,
                2130837759, 2130837760, 2130837761, 2130837762, 2130837763, 2130837764, 2130837765, 2130837766,
                2130837787, 2130837789, 2130837791, 2130837792};
        public static final int[] hoe = {16842927, 16842948, 16843046, 16843047, 16843048, 2130837642, 2130837644,
                2130837790, 2130837864};
        public static final int[] gry = {16842931, 16842996, 16842997, 16843137};
        public static final int[] ex = {16843436, 16843437};
        public static final int[] igk = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        public static final int[] oqe = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130837517, 2130837535, 2130837536, 2130837544,
                2130837610, 2130837699, 2130837700, 2130837813, 2130837863, 2130837928};
        public static final int[] crh = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
                2130837841, 2130837878};
        public static final int[] fg0 = {2130837793, 2130837794, 2130837795, 2130837796, 2130837797, 2130837798};
        public static final int[] tj5 = {2130837546, 2130837649, 2130837801, 2130837803, 2130837829, 2130837936};
        public static final int[] h2m = {2130837815, 2130837818};
        public static final int[] msu = {2130837547, 2130837621, 2130837711, 2130837799, 2130837802, 2130837865};
        public static final int[] vw5 = {2130837632, 2130837712};
        public static final int[] tc9 = {2130837890, 2130837891, 2130837892};
        public static final int[] ll = {2130837586, 2130837889};
        public static final int[] ui = {2130837646, 2130837647, 2130837648, 2130837770, 2130837785, 2130837788,
                2130837807, 2130837812, 2130837819, 2130837929, 2130837930, 2130837931};
        public static final int[] tld = {16843126, 16843465, 2130837820};
        public static final int[] fqr = {2130837876};
        public static final int[] fy = {16842972, 16843551, 2130837747, 2130837802, 2130837944};
        public static final int[] bf = {2130837822, 2130837825};
        public static final int[] gw5 = {16842970, 16843039, 16843296, 16843364, 2130837587, 2130837602, 2130837633,
                2130837693, 2130837701, 2130837710, 2130837844, 2130837845, 2130837857, 2130837858, 2130837879,
                2130837884, 2130837945};
        public static final int[] k9 = {16842930, 16843126, 16843131, 16843362, 2130837839};
        public static final int[] b1 = {16842960, 2130837608};
        public static final int[] yo0 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static final int[] gpw = {16843161};
        public static final int[] ji = {2130837634};
        public static final int[] sqk = {16843044, 16843045, 16843074, 2130837866, 2130837873, 2130837885, 2130837886,
                2130837888, 2130837906, 2130837907, 2130837908, 2130837932, 2130837933, 2130837934};
        public static final int[] hyn = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 2130837681, 2130837893};
        public static final int[] m5p = {16842927, 16843072, 2130837575, 2130837589, 2130837590, 2130837611, 2130837612,
                2130837613, 2130837614, 2130837615, 2130837616, 2130837783, 2130837784, 2130837786, 2130837809,
                2130837810, 2130837839, 2130837880, 2130837881, 2130837882, 2130837914, 2130837915, 2130837916,
                2130837917, 2130837918, 2130837919, 2130837920, 2130837921, 2130837922};
        public static final int[] krc = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840};
        public static final int[] fow = {16842960, 2130837558, 2130837604, 2130837605, 2130837654, 2130837712,
                2130837800, 2130837829, 2130837875, 2130837935, 2130837937};
        public static final int[] h4b = {2130837608, 2130837850, 2130837851, 2130837852, 2130837853};
        public static final int[] a1 = {16842752, 16842970, 2130837823, 2130837824, 2130837904};
        public static final int[] p8 = {16842964, 2130837562, 2130837563};
        public static final int[] n64 = {16842960, 16842994, 16842995};
    }

    public static final class ResType0C {
        // This class should never be instantiated.
        private ResType0C() {
        }

        public static final int t = 2131558400;
    }
}
