// Stand-in for Google Fit's HistoryClient (play-services-fitness, not served here): the fitness
// history of this device, kept in memory for the process. Like the Samsung Health stand-in, this
// host grants what an account asks for: it writes and reads for a signed-in account that requested
// the data type's scope (GoogleSignIn.getAccountForExtension, requestPermissions), else the task
// fails with SIGN_IN_REQUIRED.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    /**
     * The history is one static list shared by every account and client. It lasts only as long as
     * the process. Google Fit instead keeps history on the account, on its servers.
     */
    private static final List<DataPoint> HISTORY = new ArrayList<>();

    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        // Any account is denied here, including a null one, unless it requested the write scope
        // or, for reads, the read scope. The requested scopes are what counts, not scopes the user
        // actually granted.
        this.account = account;
    }

    private boolean granted(DataType type, boolean write) {
        Set<Scope> asked = account == null ? Collections.emptySet() : account.getRequestedScopes();
        return asked.contains(FitnessOptions.scope(type, FitnessOptions.ACCESS_WRITE))
                || !write && asked.contains(FitnessOptions.scope(type, FitnessOptions.ACCESS_READ));
    }

    private static <T> Task<T> signInRequired() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }

    public Task<Void> insertData(DataSet dataSet) {
        if (!granted(dataSet.getDataType(), true)) {
            return signInRequired();
        }
        synchronized (HISTORY) {
            HISTORY.addAll(dataSet.getDataPoints());
        }
        return Tasks.forResult(null);
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<DataSet> sets = new ArrayList<>();
        for (DataType type : request.getDataTypes()) {
            if (!granted(type, false)) {
                return signInRequired();
            }
            DataSet.Builder b = DataSet.builder(new DataSource.Builder().setDataType(type)
                    .setType(DataSource.TYPE_DERIVED).build());
            synchronized (HISTORY) {
                for (DataPoint p : HISTORY) {
                    long t = p.getTimestamp(TimeUnit.NANOSECONDS);
                    if (p.getDataType() == type && t >= request.getStartTime(TimeUnit.NANOSECONDS)
                            && t <= request.getEndTime(TimeUnit.NANOSECONDS)) {
                        b.add(p);
                    }
                }
            }
            sets.add(b.build());
        }
        return Tasks.forResult(new DataReadResponse(sets));
    }
}
