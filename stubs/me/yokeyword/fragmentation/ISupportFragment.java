// Stand-in for Fragmentation's ISupportFragment (not served here).
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    /** The fragment has become the one the user sees. */
    void onSupportVisible();

    /** The fragment is no longer seen (hidden, or its screen paused). */
    void onSupportInvisible();
}
