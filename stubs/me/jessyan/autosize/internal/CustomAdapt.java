// Stand-in for AndroidAutoSize's CustomAdapt (not served here): a screen's own design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    /** True: getSizeInDp is the design width, false: the design height. */
    boolean isBaseOnWidth();

    float getSizeInDp();
}
