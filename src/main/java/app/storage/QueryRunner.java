package app.storage;

import coroutine.QueryContinuation;

/**
 * One query step that takes a continuation and returns its result or a suspension marker.
 */
public interface QueryRunner {

    Object fetch(QueryContinuation queryContinuation);
}
