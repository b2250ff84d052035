package app.feature.result;

import com.google.android.gms.plus.People;

import app.core.api.Result;

/**
 * The result of a people load. release() frees what it holds.
 */
public interface LoadResult extends Result, People.LoadPeopleResult {
    void release();
}
