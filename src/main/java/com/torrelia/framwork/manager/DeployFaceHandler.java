/*
 * Compares the faces already deployed on a device with the face samples stored in the cloud, and
 * deploys only the missing ones. startDeploy collects the device's face IDs and then asks for the
 * AI group list. For each group, fetchFaceLabels pages through its labels into one shared list. A
 * one-element counter array tracks how many groups are still pending, and whichever group finishes
 * last, by success or error, calls loadFaceSamples. That method requests samples for each label
 * with its own countdown, and the last response calls deployMissingFaces, which removes the
 * samples already on the device and sends the rest.
 */
package com.torrelia.framwork.manager;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.IZJViewerAI;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AIGroupBean;
import com.evlevio.smarthome.viewer.bean.config.AIInfoBean;
import com.evlevio.smarthome.viewer.bean.config.DeployFaceLabelBean;
import com.evlevio.smarthome.viewer.bean.config.DeployFaceSampleBean;
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;
import com.evlevio.smarthome.viewer.callback.IDeployFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IFaceLabelCallback;
import com.evlevio.smarthome.viewer.callback.IFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IGetAIGroupListCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeployFaceHandler {

    /**
     * Created per device in startDeploy and used by every later request, so startDeploy must run
     * before any other method here.
     */
    public IZJViewerAI aiInstance;
    //face IDs already deployed on the device
    public List<String> deviceFaceIds;

    //face samples fetched from the cloud
    public List<FaceSampleBean> cloudFaceSamples;

    public String logTag = "DeployFaceHandler";

    /**
     * A page holding pageSize or more labels is taken to mean that another page may follow.
     */
    public final int pageSize = 100;
    /**
     * Starting page for each group's label paging; the paging code only ever sets it back to 0.
     */
    public int pageIndex = 0;

    /**
     * Returns without doing anything for an empty device ID or a null AIInfoBean; otherwise it
     * replaces both lists, so each call starts from empty state.
     */
    public void startDeploy(String deviceId, AIInfoBean aiInfoBean) {
        if (TextUtils.isEmpty(deviceId) || aiInfoBean == null) {
            return;
        }
        deviceFaceIds = new ArrayList<>();
        cloudFaceSamples = new ArrayList<>();
        for (DeployFaceLabelBean deployFaceLabelBean : aiInfoBean.getDeployFaceLabelList()) {
            List<DeployFaceSampleBean> deploySampleList = deployFaceLabelBean.getDeploySampleList();
            for (DeployFaceSampleBean deployFaceSampleBean : deploySampleList) {
                deviceFaceIds.add(deployFaceSampleBean.getFaceId());
            }
        }
        // An error from the group list request ends the flow here, and nothing is deployed.
        aiInstance = ZJViewerSdk.getInstance().newAIInstance(deviceId);
        aiInstance.getAIGroupList(new IGetAIGroupListCallback() {
            @Override
            public void onSuccess(List<AIGroupBean> groupList) {
                if (groupList == null || groupList.size() == 0) {
                    return;
                }
                final List<FaceLabelBean> faceLabelList = new ArrayList<>();
                // An array, so the anonymous callbacks can decrement one shared count. For
                // example, with 3 groups it starts at 3, and only the third group to finish
                // reaches 0 and calls loadFaceSamples.
                final int[] remainder = {groupList.size()};
                for (final AIGroupBean aiGroupBean : groupList) {
                    fetchFaceLabels(faceLabelList, remainder, aiGroupBean);
                }
            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * Public entry that starts paging a group at pageIndex.
     */
    public final void fetchFaceLabels(List<FaceLabelBean> faceLabels, int[] remainder, AIGroupBean aiGroupBean) {
        fetchFaceLabels(faceLabels, remainder, aiGroupBean, pageIndex);
    }

    /**
     * Requests one page of labels and, while pages come back full, calls itself with page + 1
     * before counting the group as done.
     */
    private void fetchFaceLabels(final List<FaceLabelBean> faceLabels, final int[] remainder, final AIGroupBean aiGroupBean, final int page) {
        aiInstance.getFaceLabelList(page, pageSize, aiGroupBean.getGroupId(), new IFaceLabelCallback() {
            @Override
            public void onError(int errCode) {
                // An error on any page ends this group. Labels from its earlier pages stay in the
                // shared list and are still used.
                remainder[0]--;
                if (remainder[0] > 0) {
                    return;
                }
                DeployFaceHandler.this.loadFaceSamples(faceLabels);
            }

            @Override
            public void onSuccess(List<FaceLabelBean> faceLabelBeans) {
                // For example, a group with 230 labels loads page 0 (100), page 1 (100) and page 2
                // (30), and only page 2 decrements the counter. A group with exactly 100 labels
                // needs one extra request that returns an empty page.
                if (faceLabelBeans.size() >= pageSize) {
                    //keep the full page before requesting the next one
                    faceLabels.addAll(faceLabelBeans);
                    fetchFaceLabels(faceLabels, remainder, aiGroupBean, page + 1);
                } else {
                    pageIndex = 0;
                    faceLabels.addAll(faceLabelBeans);
                    remainder[0]--;
                    if (remainder[0] > 0) {
                        return;
                    }
                    DeployFaceHandler.this.loadFaceSamples(faceLabels);
                }
            }
        });
    }

    public final void loadFaceSamples(final List<FaceLabelBean> aiLabelList) {
        // A separate countdown across labels. If the label list is empty, no request is made and
        // deployMissingFaces is never reached.
        final int remainder[] = {aiLabelList.size()};
        for (FaceLabelBean faceLabel : aiLabelList) {
            aiInstance.getFaceSampleList(faceLabel.getAIGroupId(), faceLabel.getFaceLabelID(), new IFaceSampleCallback() {
                @Override
                public void onSuccess(List<FaceSampleBean> faceSampleBeans) {
                    // Samples from every label pile into the shared cloudFaceSamples list, which
                    // deployMissingFaces later trims in place.
                    cloudFaceSamples.addAll(faceSampleBeans);
                    remainder[0]--;
                    if (remainder[0] > 0) {
                        return;
                    }
                    deployMissingFaces();
                }

                @Override
                public void onError(int errCode) {
                    // A failed label still counts down, so one error does not stop the other
                    // labels' samples from being deployed.
                    remainder[0]--;
                    if (remainder[0] > 0) {
                        return;
                    }
                    deployMissingFaces();
                }
            });
        }
    }

    /**
     * Deploys nothing when the device face IDs are missing or the cloud returned no samples.
     */
    public final void deployMissingFaces() {
        if (deviceFaceIds == null || cloudFaceSamples == null || cloudFaceSamples.size() == 0) {
            ZJLog.i(logTag, "deployFaceSamples none");
            return;
        }
        // Exceptions during filtering or the deploy call are printed and swallowed.
        try {
            //drop the samples that are already on the device
            for (Iterator<FaceSampleBean> iterator = cloudFaceSamples.iterator(); iterator.hasNext(); ) {
                FaceSampleBean sample = iterator.next();
                // A linear search of the device IDs for each sample. For example, with device IDs
                // [a, b] and cloud samples a, c, only c remains.
                if (deviceFaceIds.contains(sample.getFaceID())) {
                    iterator.remove();
                }
            }
            if (cloudFaceSamples.size() == 0) {
                ZJLog.i(logTag, "deployFaceSamples none");
                return;
            }
            for (FaceSampleBean item : cloudFaceSamples) {
                ZJLog.i(logTag, "deployFaceSamples:" + item.getFaceID());
            }
            // The callbacks are empty, so the result of the deploy is not acted on.
            aiInstance.deployFaceSamples(cloudFaceSamples, new IDeployFaceSampleCallback() {
                @Override
                public void onSuccess(List<FaceSampleBean> list) {
                }

                @Override
                public void onError(int errCode) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
