// Stand-in for Google Fit's DataReadResponse (play-services-fitness, not served here): the data
// sets a history read found, one per requested data type.
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import java.util.List;

public final class DataReadResponse {
    private final List<DataSet> dataSets;

    public DataReadResponse(List<DataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public DataSet getDataSet(DataType type) {
        for (DataSet s : dataSets) {
            if (s.getDataType() == type) {
                return s;
            }
        }
        throw new IllegalArgumentException(type.getName() + " was not requested");
    }
}
