package callbacks;

/** The group's name is confirmed: go on to the next step (saving the group). */
public interface GroupNameCallback {
    void onNextStep();
}
