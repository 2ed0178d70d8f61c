/*
 * Room entity for the worktag table, linking one tag string to one work spec id. The composite
 * primary key over both columns lets a tag attach to a given work spec at most once, while one
 * work spec can carry many tags.
 */
package app.work.db;

import androidx.annotation.RestrictTo;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import androidx.annotation.NonNull;

/**
 * A Room entity linking a tag to a {@link WorkSpec}.
 */

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Entity(
        primaryKeys = {"tag", "work_spec_id"},
        foreignKeys = {
                @ForeignKey(
                        entity = WorkSpec.class,
                        parentColumns = "id",
                        childColumns = "work_spec_id",
                        onDelete = 5,
                        onUpdate = 5)},
        indices = {@Index("work_spec_id")})
public class WorkTag {

    @ColumnInfo(name = "tag")
    @NonNull
    public final String tag;

    // Must match a workspec id through the foreign key. It is indexed so lookups and parent
    // changes by work spec avoid a full scan.
    @ColumnInfo(name = "work_spec_id")
    @NonNull
    public final String workSpecId;

    public WorkTag(@NonNull String tag, @NonNull String workSpecId) {
        this.tag = tag;
        this.workSpecId = workSpecId;
    }
}
