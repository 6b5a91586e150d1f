// Stand-in for Google Fit's DataReadRequest (play-services-fitness, not served here): which data
// types to read back from the history, in which time range.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final List<DataType> types;
    private final long startNanos, endNanos;

    private DataReadRequest(Builder b) {
        types = Collections.unmodifiableList(new ArrayList<>(b.types));
        startNanos = b.startNanos;
        endNanos = b.endNanos;
    }

    public List<DataType> getDataTypes() {
        return types;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    public static final class Builder {
        private final List<DataType> types = new ArrayList<>();
        private long startNanos, endNanos = -1;

        public Builder read(DataType type) {
            types.add(type);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startNanos = unit.toNanos(start);
            endNanos = unit.toNanos(end);
            return this;
        }

        public DataReadRequest build() {
            // This accepts a start time of zero and an end equal to the start. Google Fit's
            // builder requires a positive start time and an end strictly after it.
            if (types.isEmpty() || endNanos < startNanos) {
                throw new IllegalStateException("Must read a data type over a valid time range");
            }
            return new DataReadRequest(this);
        }
    }
}
