/*
 * Adapts a Parse find query for UploadDataManager: done passes the found objects or the
 * ParseException, together with the items list given at construction, to
 * handleStatisticsQueryResult.
 */
package com.misanix.liverfatstudy.cloudsync;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

public final class ParseQueryCallback implements FindCallback<ParseObject> {

    public final UploadDataManager owner;
    public final List items;

    public ParseQueryCallback(UploadDataManager owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    public final void onResult(List list, ParseException parseException) {
        this.owner.handleStatisticsQueryResult(this.items, list, parseException);
    }

    @Override
    public final void done(List<ParseObject> objects, ParseException e) {
        onResult(objects, e);
    }
}
