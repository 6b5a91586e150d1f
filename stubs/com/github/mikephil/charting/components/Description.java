// Stand-in for MPAndroidChart's Description (not served here): the screens only switch it off, so it holds no text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
