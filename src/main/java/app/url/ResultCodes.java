/*
 * Defines integer result codes as compile-time constants, each value equal to the number in its
 * name.
 */
package app.url;

import androidx.annotation.Nullable;

/**
 * Only static ints are declared, so the class needs no instance and its values are copied into
 * callers at compile time.
 */
public class ResultCodes {

    /**
     * The 8000 range runs 8003, then 8005 to 8031, then 8033 to 8035; a new code here must use a
     * value no field already holds.
     */
    public static final int code8003 = 8003;
    public static final int code8005 = 8005;
    public static final int code8006 = 8006;
    public static final int code8007 = 8007;
    public static final int code8008 = 8008;
    public static final int code8009 = 8009;
    public static final int code8010 = 8010;
    public static final int code8011 = 8011;
    public static final int code8012 = 8012;
    public static final int code8013 = 8013;
    public static final int code8014 = 8014;
    public static final int code8015 = 8015;
    public static final int code8016 = 8016;
    public static final int code8017 = 8017;
    public static final int code8018 = 8018;
    public static final int code8019 = 8019;
    public static final int code8020 = 8020;
    public static final int code8021 = 8021;
    public static final int code8022 = 8022;
    public static final int code8023 = 8023;
    public static final int code8024 = 8024;
    public static final int code8025 = 8025;
    public static final int code8026 = 8026;
    public static final int code8027 = 8027;
    public static final int code8028 = 8028;
    public static final int code8029 = 8029;
    public static final int code8030 = 8030;
    public static final int code8031 = 8031;
    public static final int code8033 = 8033;
    public static final int code8034 = 8034;

    @Nullable
    public static final int code8035 = 8035;
    
    /**
     * 9000 stands alone, then 9100 to 9104 follow consecutively; none of these overlap the 8000
     * range or any value in MessageCodes.
     */
    public static final int code9000 = 9000;
    public static final int code9100 = 9100;
    public static final int code9101 = 9101;
    public static final int code9102 = 9102;
    public static final int code9103 = 9103;
    public static final int code9104 = 9104;
}
