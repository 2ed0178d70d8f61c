package app.appcheck;

/** Whether the folders for the devices' snapshots can be written (see FileUtils). */
public class ExternalStorageChecker {
    private static final ExternalStorageChecker INSTANCE = new ExternalStorageChecker();

    public static ExternalStorageChecker getInstance() {
        return INSTANCE;
    }

    public boolean isExternalStorageMounted() {
        return FileUtils.isSdCardMounted();
    }
}
