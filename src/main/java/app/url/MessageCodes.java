/*
 * Defines integer message codes as compile-time constants whose values equal the numbers in their
 * names.
 */
package app.url;

/**
 * Holds only static fields and no instance state; each int is copied into the classes that read
 * it, so changing a value means recompiling those classes as well.
 */
public class MessageCodes {

    /**
     * code1000 and code1001 hold the same values as IntentKeys.code1000 and
     * DeviceConstants.code1001; as plain ints they cannot tell those sources apart, and two equal
     * values cannot both be case labels in one switch.
     */
    public static final int code1000 = 1000;
    public static final int code1001 = 1001;
    public static final int code1002 = 1002;
    public static final int code1003 = 1003;
    public static final int code1004 = 1004;
    public static final int code1005 = 1005;
    public static final int code1006 = 1006;
    public static final int code1007 = 1007;
    public static final int code1008 = 1008;
    public static final int code1009 = 1009;
    public static final int code1010 = 1010;
    public static final int code1011 = 1011;
    public static final int code1012 = 1012;
    public static final int code1013 = 1013;
    public static final int code1014 = 1014;
    public static final int code1015 = 1015;
    public static final int code1016 = 1016;
    public static final int code1017 = 1017;
    public static final int code1018 = 1018;
    public static final int code1019 = 1019;
    public static final int code1020 = 1020;
    public static final int code1021 = 1021;
    public static final int code1022 = 1022;
    public static final int code1023 = 1023;
    public static final int code1024 = 1024;
    public static final int code1025 = 1025;
    public static final int code1026 = 1026;
    public static final int code1027 = 1027;
    public static final int code1028 = 1028;
    public static final int code1029 = 1029;
    public static final int code1030 = 1030;
    public static final int code1031 = 1031;
    public static final int code1032 = 1032;
    public static final int code1033 = 1033;
    public static final int code1034 = 1034;
    public static final int code1035 = 1035;
    public static final int code1036 = 1036;
    public static final int code1037 = 1037;
    public static final int code1038 = 1038;
    public static final int code1039 = 1039;
    public static final int code1040 = 1040;
    public static final int code1041 = 1041;
    public static final int code1042 = 1042;
    public static final int code1043 = 1043;
    /**
     * The run goes from 1043 straight to 1045; a code added to this block must pick a value that
     * no field here already holds.
     */
    public static final int code1045 = 1045;
    public static final int code1046 = 1046;
    public static final int code1047 = 1047;
    public static final int code1048 = 1048;
    public static final int code1049 = 1049;
    public static final int code1050 = 1050;
    public static final int code1051 = 1051;
    public static final int code1052 = 1052;
    public static final int code1053 = 1053;
    public static final int code1054 = 1054;
    public static final int code1055 = 1055;
    public static final int code1056 = 1056;
    public static final int code1057 = 1057;
    public static final int code1058 = 1058;
    public static final int code1059 = 1059;
    public static final int code1060 = 1060;
    public static final int code1061 = 1061;
    public static final int code1062 = 1062;
    public static final int code1063 = 1063;
    public static final int code1064 = 1064;
    public static final int code1065 = 1065;
    public static final int code1066 = 1066;
    public static final int code1067 = 1067;
    public static final int code1068 = 1068;
    public static final int code1069 = 1069;
    public static final int code1070 = 1070;
    public static final int code1071 = 1071;
    public static final int code1072 = 1072;
    /**
     * code1073 ends the first block, and the gap up to 2021 leaves room for new values without
     * touching the second block.
     */
    public static final int code1073 = 1073;

    /**
     * A second block: 2021 on its own, then a run from 2073 to 2083; none of these overlap the
     * 1000 to 1073 block, so one switch can handle both sets.
     */
    public static final int code2021 = 2021;
    public static final int code2073 = 2073;
    public static final int code2074 = 2074;
    public static final int code2075 = 2075;
    public static final int code2076 = 2076;
    public static final int code2077 = 2077;
    public static final int code2078 = 2078;
    public static final int code2079 = 2079;
    public static final int code2080 = 2080;
    public static final int code2081 = 2081;
    public static final int code2082 = 2082;
    /**
     * code2083 is the largest value in the class, so a new code above it cannot clash with any
     * existing field.
     */
    public static final int code2083 = 2083;

}
