/*
 * Splits an amount, rounded to the fen, into whole yuan, jiao and fen. integerWords writes the
 * yuan, reading them in groups of four digits through groupWords, and then the jiao and fen digits
 * are added with their units. Both helpers write a run of zeros inside a number as a single 零, and
 * an amount with no fen ends in 整.
 */
package com.lorbedor.presentation.util.other;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts in Chinese capital money words, as written on cheques: 1234.56 gives
 * "壹仟贰佰叁拾肆元伍角陆分", 100001 gives "壹拾万零壹元整", 0 gives "零元整".
 */
public class NumberToCN {
    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] GROUPS = {"", "万", "亿", "兆"};

    /**
     * The amount rounded half-up to the fen; negative amounts start with "负".
     */
    public static String number2CNMontrayUnit(BigDecimal number) {
        BigDecimal fen = number.setScale(2, RoundingMode.HALF_UP).movePointRight(2);
        StringBuilder sb = new StringBuilder();
        if (fen.signum() < 0) {
            sb.append("负");
            fen = fen.negate();
        }
        // longValueExact throws ArithmeticException when the amount in fen does not fit in a long.
        // For 1234.56, total is 123456, so yuan is 1234, jiao is 5 and cent is 6.
        long total = fen.longValueExact();
        long yuan = total / 100;
        int jiao = (int) (total / 10 % 10);
        int cent = (int) (total % 10);
        if (yuan > 0) {
            sb.append(integerWords(yuan)).append("元");
        }
        if (jiao == 0 && cent == 0) {
            return sb.append(yuan > 0 ? "" : "零元").append("整").toString();
        }
        if (jiao > 0) {
            sb.append(DIGITS[jiao]).append("角");
        } else if (yuan > 0) {
            sb.append("零");
        }
        return cent > 0 ? sb.append(DIGITS[cent]).append("分").toString() : sb.append("整").toString();
    }

    /** A positive whole number, read in groups of four digits from the highest. */
    private static String integerWords(long value) {
        int[] groups = new int[GROUPS.length];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = (int) (value % 10000);
            value /= 10000;
        }
        StringBuilder sb = new StringBuilder();
        boolean zeroPending = false;
        for (int g = groups.length - 1; g >= 0; g--) {
            if (groups[g] == 0) {
                zeroPending = sb.length() > 0;
                continue;
            }
            // A group below 1000 that follows a higher group starts with zero digits, so 零 goes
            // first. The same happens after all-zero groups. In 100001, the group 0001 follows 10
            // and gives 零壹.
            if (sb.length() > 0 && (zeroPending || groups[g] < 1000)) {
                sb.append("零");
            }
            zeroPending = false;
            sb.append(groupWords(groups[g])).append(GROUPS[g]);
        }
        return sb.toString();
    }

    /** 1 to 9999, e.g. 1010 gives "壹仟零壹拾". */
    private static String groupWords(int value) {
        StringBuilder sb = new StringBuilder();
        boolean zeroPending = false;
        for (int pos = 3; pos >= 0; pos--) {
            int digit = value / (int) Math.pow(10, pos) % 10;
            if (digit == 0) {
                // Only a zero after an earlier digit sets the flag, and only a later non-zero
                // digit writes it out, so 1001 gives 壹仟零壹 and 1000 gives 壹仟.
                zeroPending = sb.length() > 0;
            } else {
                if (zeroPending) {
                    sb.append("零");
                }
                zeroPending = false;
                sb.append(DIGITS[digit]).append(UNITS[pos]);
            }
        }
        return sb.toString();
    }
}
