/*
 * Declares the AI calls on one device. getAIInfo answers at once; every other method starts a
 * request, returns an ITask and reports through the callback it is given.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.AIInfoBean;
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;
import com.evlevio.smarthome.viewer.callback.IDeployFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IFaceLabelCallback;
import com.evlevio.smarthome.viewer.callback.IFaceLabelInfoCallback;
import com.evlevio.smarthome.viewer.callback.IFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IGetAIGroupListCallback;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

import java.util.List;

/** A device's AI features: face labels (people) with their samples, grouped per AI group. */
public interface IZJViewerAI {
    AIInfoBean getAIInfo();
    ITask getAIGroupList(IGetAIGroupListCallback callback);
    /**
     * Labels come a page at a time, with pageIndex and pageSize choosing the page within groupId.
     */
    ITask getFaceLabelList(int pageIndex, int pageSize, String groupId, IFaceLabelCallback callback);
    ITask getFaceLabelInfo(String faceLabelId, IFaceLabelInfoCallback callback);
    /**
     * Samples are fetched for one label in one group, with no paging.
     */
    ITask getFaceSampleList(String groupId, String faceLabelId, IFaceSampleCallback callback);
    ITask setFaceLabel(FaceLabelBean label, IResultCallback callback);
    ITask addFaceSample(String faceLabelId, String picturePath, IResultCallback callback);
    ITask downloadFaceImage(String fileId, IImageLocalCallback callback);
    /**
     * Deleting takes a list, so several labels or samples go in one request.
     */
    ITask deleteFaceLabels(List<FaceLabelBean> labels, IResultCallback callback);
    ITask deleteFaceSamples(List<FaceSampleBean> samples, IResultCallback callback);
    /**
     * The labels list is untyped, unlike the FaceLabelBean list of deleteFaceLabels.
     */
    ITask mergeFaceLabel(List<?> labels, String faceLabelId, IResultCallback callback);
    ITask deployFaceSamples(List<FaceSampleBean> samples, IDeployFaceSampleCallback callback);
    ITask setAutoInputFaceFlag(boolean open, IResultCallback callback);
    /**
     * Unlike the other calls here, this one names its device by deviceId.
     */
    ITask delPeerAllAIData(String deviceId, IResultCallback callback);
}
