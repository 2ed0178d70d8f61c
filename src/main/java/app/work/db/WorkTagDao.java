package app.work.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * A DAO to query and insert tags for a {@link WorkSpec}.
 */
@Dao
public interface WorkTagDao {

    /**
     * A duplicate (tag, work_spec_id) pair is ignored, because the implementation runs INSERT OR
     * IGNORE.
     */
    @Insert(onConflict = 5)
    void insertWorkTag(WorkTag workTag);

    @Query("SELECT work_spec_id FROM worktag WHERE tag=:tag")
    List<String> getWorkSpecIdsForTag(String tag);

    @Query("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=:id")
    List<String> getTagsForWorkSpecId(String id);
}
