package work;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 约束状态变化的回调。
 */
public interface ConstraintListener {

    /**
     * Called when the given WorkSpec ids have had constraints met.
     *
     * @param workSpecIds The list of WorkSpec ids
     */
    void onConstraintsMet(@NonNull List<String> workSpecIds);

    /**
     * Called when the given WorkSpec ids have had constraints
     * no longer met (broken).
     *
     * @param workSpecIds The list of WorkSpec ids
     */
    void onConstraintsNotMet(@NonNull List<String> workSpecIds);
}
