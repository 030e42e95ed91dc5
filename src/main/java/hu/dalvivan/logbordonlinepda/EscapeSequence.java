/*
 * Turns an integer code into a control string: every non-empty result is the shared two-character
 * prefix ESCAPE_CHARACTERS followed by a short letter suffix picked by one switch. The codes are
 * plain int values with no enum behind them, so callers must pass exactly the numbers listed here.
 * Any other value yields an empty string, which can be appended to output without effect.
 */
package hu.dalvivan.logbordonlinepda;

public final class EscapeSequence {
    // ESC followed by '|', the prefix of every escape sequence
    public static String ESCAPE_CHARACTERS = new String(new byte[] { 0x1B, 0x7C });

    /**
     * Builds the result on each call by joining the current value of ESCAPE_CHARACTERS with a
     * suffix, so any reassignment of that public static field changes every later result. For
     * example, getString(3) returns ESC, '|', 'c', 'M', four characters in all.
     */
    public static String getString(int escSeqType) {
        switch (escSeqType) {
            case 0:
                return EscapeSequence.ESCAPE_CHARACTERS + "N";
            case 1:
                return EscapeSequence.ESCAPE_CHARACTERS + "aM";
            case 2:
                return EscapeSequence.ESCAPE_CHARACTERS + "bM";
            case 3:
                return EscapeSequence.ESCAPE_CHARACTERS + "cM";
            // Code 33 sits between 3 and 4 here; the order of case labels does not change which
            // branch matches, so it behaves like any other label.
            case 33:
                return EscapeSequence.ESCAPE_CHARACTERS + "dM";
            case 4:
                return EscapeSequence.ESCAPE_CHARACTERS + "lA";
            case 5:
                return EscapeSequence.ESCAPE_CHARACTERS + "cA";
            case 6:
                return EscapeSequence.ESCAPE_CHARACTERS + "rA";
            case 7:
                return EscapeSequence.ESCAPE_CHARACTERS + "bC";
            case 8:
                return EscapeSequence.ESCAPE_CHARACTERS + "!bC";
            case 9:
                return EscapeSequence.ESCAPE_CHARACTERS + "uC";
            case 10:
                return EscapeSequence.ESCAPE_CHARACTERS + "!uC";
            case 11:
                return EscapeSequence.ESCAPE_CHARACTERS + "rvC";
            case 12:
                return EscapeSequence.ESCAPE_CHARACTERS + "!rvC";
            case 13:
                return EscapeSequence.ESCAPE_CHARACTERS + "1C";
            case 14:
                return EscapeSequence.ESCAPE_CHARACTERS + "2C";
            case 15:
                return EscapeSequence.ESCAPE_CHARACTERS + "3C";
            case 16:
                return EscapeSequence.ESCAPE_CHARACTERS + "4C";
            case 17:
                return EscapeSequence.ESCAPE_CHARACTERS + "1hC";
            case 18:
                return EscapeSequence.ESCAPE_CHARACTERS + "2hC";
            case 19:
                return EscapeSequence.ESCAPE_CHARACTERS + "3hC";
            case 20:
                return EscapeSequence.ESCAPE_CHARACTERS + "4hC";
            case 21:
                return EscapeSequence.ESCAPE_CHARACTERS + "5hC";
            case 22:
                return EscapeSequence.ESCAPE_CHARACTERS + "6hC";
            case 23:
                return EscapeSequence.ESCAPE_CHARACTERS + "7hC";
            case 24:
                return EscapeSequence.ESCAPE_CHARACTERS + "8hC";
            case 25:
                return EscapeSequence.ESCAPE_CHARACTERS + "1vC";
            case 26:
                return EscapeSequence.ESCAPE_CHARACTERS + "2vC";
            case 27:
                return EscapeSequence.ESCAPE_CHARACTERS + "3vC";
            case 28:
                return EscapeSequence.ESCAPE_CHARACTERS + "4vC";
            case 29:
                return EscapeSequence.ESCAPE_CHARACTERS + "5vC";
            case 30:
                return EscapeSequence.ESCAPE_CHARACTERS + "6vC";
            case 31:
                return EscapeSequence.ESCAPE_CHARACTERS + "7vC";
            case 32:
                return EscapeSequence.ESCAPE_CHARACTERS + "8vC";
            // Any unlisted code, including negatives and values above 33, returns an empty string
            // instead of throwing, so an unknown code silently adds no control text.
            default:
                return "";
        }
    }
}
