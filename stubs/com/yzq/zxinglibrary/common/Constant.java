// Stand-in for the yzq zxing library's Constant (not served here): result Intent keys.
package com.yzq.zxinglibrary.common;

public final class Constant {
    /** Result Intent extra holding the scanned (here: entered) code. */
    public static final String CODED_CONTENT = "codedContent";

    private Constant() {
    }
}
