// Replacement for LitePal (org.litepal, not served here): a query built from LitePal.where(...).
package org.litepal;

import org.litepal.crud.LitePalDatabase;

import java.util.List;

public class FluentQuery {
    private final String[] mConditions;

    FluentQuery(String[] conditions) {
        mConditions = conditions;
    }

    /** The rows of the model's table that match the conditions, in the order they were saved. */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePalDatabase.find(modelClass, mConditions);
    }
}
