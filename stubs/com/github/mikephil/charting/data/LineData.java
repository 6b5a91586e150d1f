// Stand-in for MPAndroidChart's LineData (not served here): the data sets a LineChart draws, with their bounds.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> sets;

    public LineData(List<ILineDataSet> dataSets) {
        sets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<ILineDataSet> getDataSets() {
        return sets;
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < sets.size() ? sets.get(index) : null;
    }

    public int getEntryCount() {
        int n = 0;
        for (ILineDataSet s : sets) n += s.getEntryCount();
        return n;
    }

    /** {xMin, xMax, yMin, yMax} over all entries, or null when there are none. */
    public float[] bounds() {
        float[] b = null;
        for (ILineDataSet s : sets)
            for (int i = 0; i < s.getEntryCount(); i++) {
                Entry e = s.getEntryForIndex(i);
                if (b == null) b = new float[]{e.getX(), e.getX(), e.getY(), e.getY()};
                b[0] = Math.min(b[0], e.getX());
                b[1] = Math.max(b[1], e.getX());
                b[2] = Math.min(b[2], e.getY());
                b[3] = Math.max(b[3], e.getY());
            }
        return b;
    }

    /**
     * This needs an entry whose x and y both exactly equal the highlight's, and takes the first
     * match in entry order, else null. The library's LineData instead looks the entry up by x
     * value within the data set.
     */
    public Entry getEntryForHighlight(Highlight h) {
        ILineDataSet s = getDataSetByIndex(h.getDataSetIndex());
        if (s == null) return null;
        for (int i = 0; i < s.getEntryCount(); i++) {
            Entry e = s.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) return e;
        }
        return null;
    }
}
