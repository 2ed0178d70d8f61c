package viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.Device;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.ZipFileHelper;
import com.torrelia.hubiotmodule.camera_device.model.SendLogListModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.packages.AppUtils;
import request.RequestCallback;

/**
 * The send-log page: a row for the app's own log (empty device id) and one per device. Selecting
 * a device pulls its log into the log folder (logPath/deviceId) and reports the outcome to the
 * attached view; sendLogs packs the app's log and the pulled device logs into
 * "sendlog.zip" in the app folder. The app names no address to upload it to, so the archive stays
 * there.
 */
public class SendLogViewModel extends AndroidViewModel {
    private final List<SendLogListModel> logList = new ArrayList<>();
    private final Map<String, ITask> downloads = new HashMap<>();
    private final Set<String> pulled = new LinkedHashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RequestCallback view;
    private String logPath;

    public SendLogViewModel(@NonNull Application application) {
        super(application);
        logPath = AppUtils.getAppDir(application) + "/log";
        logList.add(new SendLogListModel("", application.getString(R.string.app_name_pro)));
        for (Device device : DeviceManager.getInstance().getDeviceList()) {
            logList.add(new SendLogListModel(device.getDeviceId(),
                    DeviceManager.getInstance().getDeviceDisplayName(device.getDeviceId())));
        }
    }

    public List<SendLogListModel> getLogList() {
        return logList;
    }

    public void attachView(RequestCallback view) {
        this.view = view;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    /** Pulls the device's log; the view hears requestSuccess or requestFail with its id. */
    public void selectDevice(String deviceId) {
        cancelDownload(deviceId);
        File dir = new File(logPath, deviceId);
        dir.mkdirs();
        ITask task = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).collectLogFile(dir.getAbsolutePath(),
                new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        handler.post(() -> {
                            downloads.remove(deviceId);
                            pulled.add(deviceId);
                            if (view != null) {
                                view.requestSuccess(deviceId);
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode) {
                        handler.post(() -> {
                            downloads.remove(deviceId);
                            if (view != null) {
                                view.requestFail(deviceId);
                            }
                        });
                    }
                });
        downloads.put(deviceId, task);
    }

    /** Stops pulling the device's log and leaves it out of the next send; an empty id stops all. */
    public void cancelDownload(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            for (ITask task : downloads.values()) {
                task.cancelRequest();
            }
            downloads.clear();
            pulled.clear();
            return;
        }
        ITask task = downloads.remove(deviceId);
        if (task != null) {
            task.cancelRequest();
        }
        pulled.remove(deviceId);
    }

    /** Packs the pulled device logs, and the app's own log when withAppLog, off the main thread. */
    public void sendLogs(boolean withAppLog) {
        String source = logPath;
        List<String> devices = new ArrayList<>(pulled);
        String dest = AppUtils.getAppDir(getApplication()) + "/sendlog";
        new Thread(() -> {
            try {
                for (SendLogListModel model : logList) {
                    // A log packed by an earlier send and not chosen now is left out.
                    ZipFileHelper.create(dest + "/" + model.getDeviceId()).clean();
                }
                if (withAppLog) {
                    ZipFileHelper.create(source).copyTo("", dest);
                }
                for (String deviceId : devices) {
                    ZipFileHelper.create(source + "/" + deviceId).copyTo("", dest + "/" + deviceId);
                }
                ZipFileHelper.create(dest).compress();
            } catch (IOException e) {
                // The archive is left unbuilt; the logs stay where they are.
            }
        }).start();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        cancelDownload("");
        handler.removeCallbacksAndMessages(null);
    }
}
