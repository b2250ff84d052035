package app.feature.result;

import app.core.api.Result;

/**
 * The result of a people load (j.g.a.c.j.a.a_2). release() frees what it holds.
 */
public interface LoadResult extends Result, j.g.a.c.j.a.a_2 {
    void release();
}
