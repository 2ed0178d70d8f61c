/*
 * Source-only annotation, retained for neither Java nor Kotlin at runtime, that groups the allowed
 * int values 0, 1, 2, 16, 17, 18 and 19. StateValues repeats the same constants as static fields
 * for callers that need an object.
 */
package app.work.state;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import androidx.annotation.NonNull;

/**
 * Source-only annotation together with the int values it allows.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface WorkStateDef {
    int STATE_ENQUEUED = 0;

    int STATE_RUNNING = 1;

    int STATE_SUCCEEDED = 2;

    int FLAG_16 = 16;

    int FLAG_17 = 17;

    int FLAG_18 = 18;

    int FLAG_19 = 19;

    /**
     * Points to the single shared StateValues instance. Its fields equal the interface constants
     * one for one.
     */
    @NonNull
    StateValues DEFAULT_STATE_SET = StateValues.INSTANCE;

    final class StateValues {
        public static final int STATE_ENQUEUED = WorkStateDef.STATE_ENQUEUED;
        public static final int STATE_RUNNING = WorkStateDef.STATE_RUNNING;
        public static final int STATE_SUCCEEDED = WorkStateDef.STATE_SUCCEEDED;
        public static final int FLAG_16 = WorkStateDef.FLAG_16;
        public static final int FLAG_17 = WorkStateDef.FLAG_17;
        public static final int FLAG_18 = WorkStateDef.FLAG_18;
        public static final int FLAG_19 = WorkStateDef.FLAG_19;

        public static final StateValues INSTANCE = new StateValues();
    }
}
