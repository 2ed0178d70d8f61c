/*
 * Room DAO for the workspec table. Several queries join the dependency, workname and worktag
 * tables through id subqueries. Reads return full WorkSpec rows, the WorkSpecInfo and IdAndState
 * projections, plain id lists, or LiveData that Room re-queries when the tables change. Writes
 * change state, output, run attempt count, period start time and schedule_requested_at for a
 * single id or a set of ids. Each state is stored as an int, and many queries include or exclude
 * the set 2, 3 and 5 as a group. The value -1 in schedule_requested_at marks rows the scheduling
 * queries have not yet requested.
 */
package app.work.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.work.Data;
import androidx.work.WorkInfo;

import java.util.List;

/**
 * DAO for {@link WorkSpec} related operations.
 */
@SuppressLint("UnknownNullness")
@Dao
public interface WorkSpecDao {

    @Insert(onConflict = 5)
    void insertWorkSpec(WorkSpec workSpec);

    @Query("DELETE FROM workspec WHERE id=:id")
    void deleteWorkSpec(String id);

    /**
     * Returns the output column of every work spec listed as a prerequisite of id in the
     * dependency table. The result is empty when id has no prerequisites.
     */
    @Query("SELECT output FROM workspec WHERE id IN "
            + "(SELECT prerequisite_id FROM dependency WHERE work_spec_id=:id)")
    List<Data> getPrerequisiteOutputs(String id);

    @Query("SELECT * FROM workspec WHERE id=:id")
    WorkSpec getWorkSpec(String id);

    @Transaction
    @Query("SELECT id, state, output, run_attempt_count FROM workspec WHERE id=:id")
    WorkSpec.WorkSpecInfo getWorkInfoPojoById(String id);

    @Query("SELECT id, state FROM workspec WHERE id IN "
            + "(SELECT work_spec_id FROM workname WHERE name=:name)")
    List<WorkSpec.IdAndState> getWorkSpecIdAndStatesForName(String name);

    @Query("SELECT state FROM workspec WHERE id=:id")
    WorkInfo.State getStateById(String id);

    /**
     * The varargs ids expand into the IN list. The int result is the number of rows Room reports
     * as changed, so unknown ids add nothing to it.
     */
    @Query("UPDATE workspec SET state=:state WHERE id IN (:ids)")
    int updateState(WorkInfo.State state, String... ids);

    @Query("UPDATE workspec SET period_start_time=:periodStartTime WHERE id=:id")
    void updatePeriodStartTime(String id, long periodStartTime);

    /**
     * Increments inside SQL, so no read-modify-write happens in Java. A return of 0 means no row
     * has that id.
     */
    @Query("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=:id")
    int incrementWorkSpecRunAttemptCount(String id);

    @Query("UPDATE workspec SET run_attempt_count=0 WHERE id=:id")
    int resetWorkSpecRunAttemptCount(String id);

    @Transaction
    @Query("SELECT id, state, output, run_attempt_count FROM workspec "
            + "WHERE id IN (SELECT work_spec_id FROM worktag WHERE tag=:tag)")
    List<WorkSpec.WorkSpecInfo> getWorkInfoPojosForTag(String tag);

    @Transaction
    @Query("SELECT id, state, output, run_attempt_count FROM workspec "
            + "WHERE id IN (SELECT work_spec_id FROM worktag WHERE tag=:tag)")
    LiveData<List<WorkSpec.WorkSpecInfo>> getWorkInfoPojosLiveDataForTag(String tag);

    @Transaction
    @Query("SELECT id, state, output, run_attempt_count FROM workspec "
            + "WHERE id IN (SELECT work_spec_id FROM workname WHERE name=:name)")
    List<WorkSpec.WorkSpecInfo> getWorkInfoPojosForName(String name);

    @Transaction
    @Query("SELECT id, state, output, run_attempt_count FROM workspec "
            + "WHERE id IN (SELECT work_spec_id FROM workname WHERE name=:name)")
    LiveData<List<WorkSpec.WorkSpecInfo>> getWorkInfoPojosLiveDataForName(String name);

    @Transaction
    @Query("SELECT id, state, output, run_attempt_count FROM workspec WHERE id IN (:ids)")
    List<WorkSpec.WorkSpecInfo> getWorkInfoPojosForIds(List<String> ids);

    @Transaction
    @Query("SELECT id, state, output, run_attempt_count FROM workspec WHERE id IN (:ids)")
    LiveData<List<WorkSpec.WorkSpecInfo>> getWorkInfoPojosLiveDataForIds(List<String> ids);

    @Query("UPDATE workspec SET output=:output WHERE id=:id")
    void setOutput(String id, Data output);

    /**
     * Picks rows in state 0 that still have schedule_requested_at -1, oldest period_start_time
     * first, capped by the room left under schedulerLimit. For example, a limit of 20 with 15 rows
     * already requested and outside states 2, 3 and 5 gives LIMIT 5. With 25 such rows, MAX(-5, 0)
     * gives LIMIT 0 and an empty list.
     */
    @Query("SELECT * FROM workspec WHERE state=0 "
            + "AND schedule_requested_at=-1 "
            + "ORDER BY "
            + "period_start_time "
            + "LIMIT "
            + "(SELECT MAX(:schedulerLimit-COUNT(*), 0) FROM workspec "
            + "WHERE schedule_requested_at<>-1 AND state NOT IN (2, 3, 5))")
    List<WorkSpec> getEligibleWorkWithLimit(int schedulerLimit);

    @Query("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1")
    List<WorkSpec> getScheduledEnqueuedWork();

    @Query("SELECT * FROM workspec WHERE state=1")
    List<WorkSpec> getRunningWork();

    /**
     * Unlike getEligibleWorkWithLimit, this ignores schedule_requested_at and caps only by
     * maxLimit, still ordered by period_start_time.
     */
    @Query("SELECT * FROM workspec WHERE state=0 "
            + "ORDER BY "
            + "period_start_time "
            + "LIMIT "
            + ":maxLimit")
    List<WorkSpec> getEnqueuedWorkWithLimit(int maxLimit);

    @Query("SELECT * FROM workspec WHERE id IN (:ids)")
    WorkSpec[] getWorkSpecsByIds(List<String> ids);

    @Query("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)")
    List<String> getUnfinishedWorkIds();

    /**
     * The bound is inclusive and the rows come newest first, so the row at exactly startingAt is
     * last.
     */
    @Query("SELECT * FROM workspec WHERE period_start_time >= :startingAt "
            + "AND state IN (2, 3, 5) ORDER BY period_start_time DESC")
    List<WorkSpec> getFinishedWorkStartedSince(long startingAt);

    /**
     * COUNT(*) always yields exactly one row, so LIMIT 1 does not change the result. The boolean
     * is true when at least one row falls outside states 2, 3 and 5.
     */
    @Query("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1")
    boolean hasUnfinishedWork();

    @Query("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) "
            + "AND id IN (SELECT work_spec_id FROM workname WHERE name=:name)")
    List<String> getUnfinishedWorkIdsForName(@androidx.annotation.NonNull String name);

    @Query("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) "
            + "AND id IN (SELECT work_spec_id FROM worktag WHERE tag=:tag)")
    List<String> getUnfinishedWorkIdsForTag(@androidx.annotation.NonNull String tag);

    /**
     * Removes rows in states 2, 3 or 5 only when the subquery counts zero dependency rows that
     * name them as a prerequisite of a work spec outside those states. A finished row that another
     * row still depends on therefore stays.
     */
    @Query("DELETE FROM workspec WHERE state IN (2, 3, 5) "
            + "AND (SELECT COUNT(*)=0 FROM dependency WHERE "
            + "    prerequisite_id=id AND "
            + "    work_spec_id NOT IN "
            + "        (SELECT id FROM workspec WHERE state IN (2, 3, 5)))")
    void deleteObsoleteFinishedWork();

    @Query("SELECT id FROM workspec")
    List<String> getAllWorkSpecIds();

    @Transaction
    @Query("SELECT id FROM workspec")
    LiveData<List<String>> getAllWorkSpecIdsLiveData();

    /**
     * Returns the number of rows updated, which is 0 when id matches no row.
     */
    @Query("UPDATE workspec SET schedule_requested_at=:startTime WHERE id=:id")
    int setScheduleRequestedAt(@androidx.annotation.NonNull String id, long startTime);

    /**
     * Puts every row outside states 2, 3 and 5 back to -1, which makes it eligible again for
     * getEligibleWorkWithLimit.
     */
    @Query("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)")
    int resetScheduleRequestedAt();

    @Query("SELECT schedule_requested_at FROM workspec WHERE id=:id")
    LiveData<Long> getScheduleRequestedAtLiveData(@androidx.annotation.NonNull String id);
}
