// Replacement for LitePal (org.litepal, not served here): the base class of the app's stored models.
package org.litepal.crud;

public class LitePalSupport {
    /** The model's row id once saved or read; 0 before. */
    transient long baseObjId;

    /** Inserts the model as a new row, or updates its row if it was saved or read before. */
    public boolean save() {
        long id = LitePalDatabase.save(this, baseObjId);
        if (id > 0) {
            baseObjId = id;
        }
        return id > 0;
    }
}
