// Stand-in for Google Fit's DataSet (play-services-fitness, not served here): data points of one
// data source, as inserted into or read from the history.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final DataSource source;
    private final List<DataPoint> points;

    private DataSet(DataSource source, List<DataPoint> points) {
        this.source = source;
        this.points = Collections.unmodifiableList(points);
    }

    public static Builder builder(DataSource source) {
        return new Builder(source);
    }

    public DataType getDataType() {
        return source.getDataType();
    }

    public List<DataPoint> getDataPoints() {
        return points;
    }

    public static final class Builder {
        private final DataSource source;
        private final List<DataPoint> points = new ArrayList<>();

        private Builder(DataSource source) {
            this.source = source;
        }

        public Builder add(DataPoint point) {
            if (point.getDataType() != source.getDataType()) {
                throw new IllegalArgumentException("Data point of " + point.getDataType().getName()
                        + " in a data set of " + source.getDataType().getName());
            }
            points.add(point);
            return this;
        }

        public DataSet build() {
            // build copies the points, so this builder can go on adding and building more sets;
            // Google Fit's own builder refuses to be used again after build.
            return new DataSet(source, new ArrayList<>(points));
        }
    }
}
