// Stand-in for Google Fit's DataPoint (play-services-fitness, not served here): a timed reading
// of a data source.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource source;
    private final long timeNanos;
    private final Map<Field, Value> values;

    private DataPoint(Builder b) {
        source = b.source;
        timeNanos = b.timeNanos;
        values = b.values;
    }

    public static Builder builder(DataSource source) {
        return new Builder(source);
    }

    public DataType getDataType() {
        return source.getDataType();
    }

    public long getTimestamp(TimeUnit unit) {
        return unit.convert(timeNanos, TimeUnit.NANOSECONDS);
    }

    public Value getValue(Field field) {
        if (!getDataType().has(field)) {
            throw new IllegalArgumentException(field.getName() + " is not a field of " + getDataType().getName());
        }
        // A field of this type that was never set gives null here. Google Fit's DataPoint returns
        // a Value that reports itself as not set.
        return values.get(field);
    }

    public static final class Builder {
        private final DataSource source;
        private final Map<Field, Value> values = new HashMap<>();
        private long timeNanos = -1;

        private Builder(DataSource source) {
            this.source = source;
        }

        public Builder setTimestamp(long timestamp, TimeUnit unit) {
            timeNanos = unit.toNanos(timestamp);
            return this;
        }

        public Builder setField(Field field, float value) {
            if (!source.getDataType().has(field)) {
                throw new IllegalArgumentException(field.getName() + " is not a field of " + source.getDataType().getName());
            }
            values.put(field, new Value(value));
            return this;
        }

        public DataPoint build() {
            if (timeNanos < 0 || values.isEmpty()) {
                throw new IllegalStateException("Must set a timestamp and a field value");
            }
            return new DataPoint(this);
        }
    }
}
