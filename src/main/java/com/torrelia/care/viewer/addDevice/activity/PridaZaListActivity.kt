/*
 * Drives a screen that provisions a list of Bluetooth devices onto Wi-Fi one at a time and shows
 * each device's progress and outcome. The devices arrive as JSON in the launch intent and form a
 * ready group. Starting a device moves it into an adding group, and the SDK callbacks in
 * addBleCallback either move it into an added group or mark it failed where it stands. Each group
 * list begins with a title row that holds a count, and mergeDataList is rebuilt from the added,
 * adding and ready groups in that order and handed to BluetoothDeviceAdapter. Naming results
 * return through an activity-result launcher or through onNewIntent and update the matching row.
 */
package com.torrelia.care.viewer.addDevice.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pridaza.BluetoothDeviceAdapter
import pridaza.BluetoothDividerDecoration
import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothNewAddDev
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.BLEModel
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean
import com.evlevio.smarthome.viewer.callback.IAddDeviceCallback
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.BleDeviceStatus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hm.HmSdk
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.add.AddDeviceLearnMoreActivity
import com.torrelia.care.viewer.addDevice.modle.BluetoothDeviceModel
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.dialog.AlertDialogHelper
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.hubiotmodule.camera_device.setting.name.DeviceAdditionNamingActivity
import com.torrelia.hubiotmodule.camera_device.setting.name.DeviceNamingActivity
import dialog.DeviceReadyCallback
import dialog.DialogCallback
import dialog.VideoItemClickListener
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import viewmodel.AddDeviceViewModel

class PridaZaListActivity : BasicActivity(), VideoItemClickListener<BluetoothDeviceModel> {
    /**
     * Created in onCreate before initData runs; every connect, cancel and teardown call goes
     * through it, and the safe calls do nothing while it is null.
     */
    private var addBLEDevManager: IZJViewerBluetoothNewAddDev? = null

    /**
     * Set only when exactly one device arrives in the intent; initView then starts adding that
     * device without a tap.
     */
    private var singleBlueToothModel: BluetoothDeviceModel? = null

    var adapter: BluetoothDeviceAdapter? = null
    private var complete_btn: AppCompatButton? = null
    /**
     * Backing list of the adapter, rebuilt as added group, then adding group, then ready group
     * after every move, so a row's position can change on each rebuild.
     */
    var mergeDataList: MutableList<BluetoothDeviceModel> = mutableListOf()
    /**
     * In each group list, index 0 is a title row whose deviceNum counts the devices below it; a
     * group left with no devices is cleared completely, so its title disappears from the screen.
     */
    private var addSuccessList: MutableList<BluetoothDeviceModel> = mutableListOf()
    private var addingList: MutableList<BluetoothDeviceModel> = mutableListOf()
    private var readyAddList: MutableList<BluetoothDeviceModel> = mutableListOf()
    var ssid: String? = null
    var password: String? = null
    private var deviceType: String? = null
    private var addDeviceType: String? = null
    /**
     * Set once a naming result comes back; it keeps the complete button from opening the naming
     * screen a second time.
     */
    private var mIsNamed = false
    /**
     * Registered in initResultCallback; it launches the naming screen and receives the renamed
     * device id and name.
     */
    private var startActivity: ActivityResultLauncher<Intent>? = null
    /**
     * Each handler switches to the main thread and finds the row by MAC address. It changes
     * nothing when the row is gone or has been put back into the not-added state.
     */
    private val addBleCallback = object : IAddDeviceCallback {
        override fun onActiveSuccess(model: BLEModel?, deviceId: String?) {
            CoroutineScope(Dispatchers.Main).launch {
                model?.let {
                    val pos = findModelIndex(it)
                    if (pos == -1) return@launch
                    val bleDeviceModel = mergeDataList[pos]
                    if (bleDeviceModel.addedStatus == BluetoothDeviceAdapter.statusNotAdded) {
                        return@launch
                    }
                    // Stores the Wi-Fi password under the SSID in the "file_common" preferences
                    // once a device has activated with those credentials.
                    SharedPrefsHelper.getInstance(
                        this@PridaZaListActivity,
                        "file_common"
                    ).putString(ssid, password)
                    // Moves the row into the added group first, then pushes the Bluetooth name to
                    // the new cloud device through saveDeviceName.
                    addDeviceSuccess(bleDeviceModel, deviceId)
                    ZJLog.d("BluetoothAddDevice1", "onActiveSuccess  deviceId：$deviceId")
                    saveDeviceName(deviceId, bleDeviceModel.bluetoothName)
                }
            }
        }


        override fun onError(model: BLEModel?, errorMsg: String) {
            CoroutineScope(Dispatchers.Main).launch {
                ZJLog.d("BluetoothAddDevice1", "onError:$errorMsg")
                model?.let {
                    val pos = findModelIndex(it)
                    if (pos == -1) return@launch
                    val bleDeviceModel = mergeDataList[pos]
                    if (bleDeviceModel.addedStatus == BluetoothDeviceAdapter.statusNotAdded) {
                        return@launch
                    }
                    // A failed row stays in the adding group with a failure status rather than
                    // moving to another group.
                    bleDeviceModel.addedStatus = BluetoothDeviceAdapter.statusAddFailed
                    // When the row right after this one was pending, it becomes the active row, so
                    // both rows are redrawn together.
                    if (deviceAddFail(pos)) {
                        adapter?.notifyItemRangeChanged(pos, 2)
                    } else {
                        adapter?.notifyItemChanged(pos)
                    }
                }
            }
        }

        override fun onBleDeviceStatusChanged(model: BLEModel?) {
            // Disconnect notifications are dropped before the thread switch, so they never change
            // the progress value.
            if (model?.status == BleDeviceStatus.DISCONNECT) return
            CoroutineScope(Dispatchers.Main).launch {
                model?.let {
                    val pos = findModelIndex(it)
                    if (pos == -1) return@launch
                    val bleDeviceModel = mergeDataList[pos]
                    if (bleDeviceModel.addedStatus == BluetoothDeviceAdapter.statusNotAdded) {
                        return@launch
                    }
                    // Maps each provisioning stage to a percentage for the row's progress display;
                    // for example, CONNECTED_BLE shows 50. Any other status resets the value to 0.
                    val progress: Int = when (model.status) {
                        BleDeviceStatus.CREATE_BIND_CODE -> 10
                        BleDeviceStatus.READY_CONNECT_BLE -> 30
                        BleDeviceStatus.CONNECTED_BLE -> 50
                        BleDeviceStatus.WRITE_DATA_SUCCESS -> 70
                        BleDeviceStatus.SUCCESS -> 100
                        else -> 0
                    }
                    bleDeviceModel.addedProgress = progress
                    adapter?.notifyItemChanged(pos)
                }
            }
        }

        override fun onAddedBySelf(model: BLEModel?, deviceId: String?, userId: String?) {
            CoroutineScope(Dispatchers.Main).launch {
                model?.let {
                    val pos = findModelIndex(it)
                    if (pos == -1) return@launch
                    val bleDeviceModel = mergeDataList[pos]
                    if (bleDeviceModel.addedStatus == BluetoothDeviceAdapter.statusNotAdded) {
                        return@launch
                    }
                    // A device that is already bound to the current user gets its own failure
                    // status, which differs from a plain add failure.
                    bleDeviceModel.addedStatus = BluetoothDeviceAdapter.statusFailedOther
                    if (deviceAddFail(pos)) {
                        adapter?.notifyItemRangeChanged(pos, 2)
                    } else {
                        adapter?.notifyItemChanged(pos)
                    }
                }
            }
        }


        override fun onAddedByOther(model: BLEModel?, deviceId: String?, userId: String?) {
            CoroutineScope(Dispatchers.Main).launch {
                model?.let {
                    val pos = findModelIndex(it)
                    if (pos == -1) return@launch
                    val bleDeviceModel = mergeDataList[pos]
                    if (bleDeviceModel.addedStatus == BluetoothDeviceAdapter.statusNotAdded) {
                        return@launch
                    }
                    // The other user's card is fetched asynchronously, and the row changes only
                    // inside the two callbacks below.
                    val viewModel = AddDeviceViewModel.getInstance()
                    HmSdk.getInstance().userInstance.refreshUserVCardInfo(
                        userId,
                        object : IRefreshVcardCallback {
                            override fun onGetUserVcardInfo(userVcardBean: UserVCardBean) {
                                val otherAccount = viewModel.resolveOtherAccount(
                                    this@PridaZaListActivity,
                                    userVcardBean
                                )
                                ZJLog.d(
                                    "BluetoothAddDevice1",
                                    "onAddedByOther1 deviceId:${deviceId}  userId:$userId  otherAccount:${otherAccount}"
                                )
                                // A non-empty resolved account puts the row into statusFailed and
                                // keeps the account for clickAddedRetry to show in a dialog; an
                                // empty one gives a plain add failure.
                                if (otherAccount.isNotEmpty()) {
                                    bleDeviceModel.addedStatus = BluetoothDeviceAdapter.statusFailed
                                    bleDeviceModel.otherAccount = otherAccount
                                } else {
                                    bleDeviceModel.addedStatus =
                                        BluetoothDeviceAdapter.statusAddFailed
                                }
                                // The list may have been rebuilt while the card request was
                                // running, so the row's position is looked up again instead of
                                // reusing pos.
                                val index = mergeDataList.indexOf(bleDeviceModel)
                                if (deviceAddFail(index)) {
                                    adapter?.notifyItemRangeChanged(index, 2)
                                } else {
                                    adapter?.notifyItemChanged(index)
                                }
                            }

                            override fun onError(code: Int) {
                                // fall back to the locally cached card of the sharing user
                                val userVcardBean = HmSdk.getInstance().userInstance
                                    .getShareUserVCardInfo(userId)
                                val otherAccount = viewModel.resolveOtherAccount(
                                    this@PridaZaListActivity,
                                    userVcardBean
                                )
                                ZJLog.d(
                                    "BluetoothAddDevice1",
                                    "onAddedByOther2 deviceId:${deviceId}  userId:$userId  otherAccount:${otherAccount}"
                                )
                                // Follows the same outcome rules as the success callback, using
                                // the cached card.
                                if (otherAccount.isNotEmpty()) {
                                    bleDeviceModel.addedStatus = BluetoothDeviceAdapter.statusFailed
                                    bleDeviceModel.otherAccount = otherAccount
                                } else {
                                    bleDeviceModel.addedStatus =
                                        BluetoothDeviceAdapter.statusAddFailed
                                }
                                val index = mergeDataList.indexOf(bleDeviceModel)
                                if (deviceAddFail(index)) {
                                    adapter?.notifyItemRangeChanged(index, 2)
                                } else {
                                    adapter?.notifyItemChanged(index)
                                }
                            }
                        })
                    // Logged as soon as the card request is sent, so it can appear before the
                    // result logs above.
                    ZJLog.d("BluetoothAddDevice1", "onAddedByOther deviceId:$deviceId  userId:$userId")
                }
            }
        }
    }

    /**
     * Returns the index of the first row whose MAC address matches the callback model, compared
     * with TextUtils.equals, or -1 when no row matches.
     */
    private fun findModelIndex(model: BLEModel): Int {
        mergeDataList.forEachIndexed { index, it ->
            if (TextUtils.equals(model.macAddress, it.macAddress)) {
                return index
            }
        }
        return -1
    }


    private fun initData() {
        // Device list passed by the previous screen, decoded with Gson through a TypeToken so that
        // the element type is kept at runtime.
        val roomListData = intent.getStringExtra("intent_object_list")
        val type: Type = object : TypeToken<List<BluetoothDeviceModel?>?>() {}.type
        val mDataList: MutableList<BluetoothDeviceModel> = Gson().fromJson(roomListData, type)
        // header row of the "ready to add" group
        val model = BluetoothDeviceModel(
            addedStatus = BluetoothDeviceAdapter.statusReady,
            isTitle = true,
            deviceNum = mDataList.size
        )
        // Title row first, then the devices, matching the layout every group list keeps.
        readyAddList.add(model)
        readyAddList.addAll(mDataList)
        if (mDataList.size == 1) {
            singleBlueToothModel = mDataList[0]
        }
        // The added and adding groups are still empty here, so the screen opens showing only the
        // ready group.
        mergeDataList.addAll(readyAddList)
        ssid = intent.getStringExtra("ssid")
        password = intent.getStringExtra("wifi_pwd")
        deviceType = intent.getStringExtra("device_type")
        addDeviceType = intent.getStringExtra("add_device_type")
        // Hands the Wi-Fi credentials and addBleCallback to the SDK manager; onCreate creates the
        // manager before this call.
        addBLEDevManager?.setWifiParameters(ssid, password, 120L, addBleCallback)
    }


    private fun initView() {
        val mDeviceListView: RecyclerView = findViewById(R.id.device_list)
        complete_btn = findViewById(R.id.complete_btn)
        complete_btn?.setOnClickListener {
            AppLogger.debug("PridaZaListActivity", "addSuccessList:" + addSuccessList.size)
            mergeDataList.forEach {
                AppLogger.debug(
                    "PridaZaListActivity",
                    "addSuccessList:" + it.bluetoothName + ",status:" + it.addedStatus
                )
            }
            // A size of 2 means the title row plus exactly one added device. That one device is
            // offered the naming screen unless it is already named; any other count goes straight
            // back to the main screen.
            if (addSuccessList.size == 2 && !mIsNamed) {
                val model = addSuccessList[1]
                val intent = Intent(
                    this@PridaZaListActivity,
                    DeviceAdditionNamingActivity::class.java
                )
                intent.putExtra("deviceId", model.deviceId)
                intent.putExtra("intent_is_add_device", true)
                intent.putExtra("device_name", model.bluetoothName)
                intent.putExtra("device_type", deviceType)
                startActivity?.launch(intent)
            } else {
                backToMainActivity()
            }
        }
        mDeviceListView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = BluetoothDeviceAdapter()
        mDeviceListView.adapter = adapter
        mDeviceListView.addItemDecoration(BluetoothDividerDecoration(this, adapter, 10))
        adapter?.setClickListener(this)
        adapter?.setData(mergeDataList)
        // Auto-start happens only in the single-device case. The adapter must already hold the
        // data, because startDeviceConnect redraws it.
        val singleModel = singleBlueToothModel ?: return
        val pos = mergeDataList.indexOf(singleModel)
        if (pos == -1) {
            return
        }
        startDeviceConnect(mergeDataList[pos])
    }

    /**
     * The position argument carries the adapter's click-action code rather than a row index, and
     * each code selects one reaction.
     */
    override fun onItemClick(data: BluetoothDeviceModel, position: Int) {
        when (position) {
            (BluetoothDeviceAdapter.clickAdd) -> {
                val intent = Intent(
                    this@PridaZaListActivity,
                    DeviceAdditionNamingActivity::class.java
                )
                intent.putExtra("deviceId", data.deviceId)
                intent.putExtra("intent_is_add_device", true)
                // Unlike the launch from the complete button, this one also tells the naming
                // screen not to go back to the main screen.
                intent.putExtra("intent_not_goto_main", true)
                intent.putExtra("device_name", data.bluetoothName)
                intent.putExtra("device_type", deviceType)
                startActivity?.launch(intent)
            }
            (BluetoothDeviceAdapter.clickRetry) -> {
                addUnknownErrorDialog()
            }
            (BluetoothDeviceAdapter.clickEdit) -> {
                pauseDeviceConnect(data)
            }
            (BluetoothDeviceAdapter.clickNotAdded) -> {
                startDeviceConnect(data)
            }
            (BluetoothDeviceAdapter.clickAddedRetry) -> {
                // A stored account means another user owns the device, so that account is shown;
                // otherwise the generic failure dialog appears.
                if (!TextUtils.isEmpty(data.otherAccount)) {
                    addByOtherAccountDialog(data.otherAccount)
                } else {
                    addUnknownErrorDialog()
                }
            }
            (BluetoothDeviceAdapter.clickFailedDelete) -> {
                alreadyAddedDialog()
            }
        }

    }


    /**
     * Moves a device from the adding group to the end of the ready group and cancels its BLE work.
     * The ready title count is set before the device is appended. For example, ready [title, A]
     * has size 2, so deviceNum becomes 2 and then B is added. A new title with count 1 is created
     * when the ready group was empty.
     */
    private fun pauseDeviceConnect(model: BluetoothDeviceModel) {
        addingList.remove(model)
        model.addedStatus = BluetoothDeviceAdapter.statusReady
        // Fewer than 2 entries means only the title would remain, so the whole group is dropped.
        if (addingList.size < 2) {
            addingList.clear()
        } else {
            addingList[0].deviceNum = addingList.size - 1
        }
        mergeDataList.clear()
        if (readyAddList.size > 1) {
            readyAddList[0].deviceNum = readyAddList.size
        } else {
            readyAddList.add(
                BluetoothDeviceModel(
                    addedStatus = BluetoothDeviceAdapter.statusReady,
                    isTitle = true,
                    deviceNum = 1
                )
            )
        }
        readyAddList.add(model)
        mergeDataList.addAll(addSuccessList)
        mergeDataList.addAll(addingList)
        mergeDataList.addAll(readyAddList)
        adapter?.setData(mergeDataList)
        addBLEDevManager?.cancelBleDeviceByModel(model.macAddress)
    }

    /**
     * Moves a device from the ready group into the adding group and asks the manager to connect to
     * it. Only one device is active at a time. If any device already in the adding group is adding
     * or pending, the new one waits as pending. For example, adding [title, A(adding)] gets count
     * 2 and B becomes pending. Pending devices are promoted later by addDeviceSuccess or
     * deviceAddFail.
     */
    private fun startDeviceConnect(model: BluetoothDeviceModel) {
        readyAddList.remove(model)
        if (readyAddList.size < 2) {
            readyAddList.clear()
        } else {
            readyAddList[0].deviceNum = readyAddList.size - 1
        }
        mergeDataList.clear()
        if (addingList.size > 1) {
            addingList[0].deviceNum = addingList.size
            // drop(1) skips the title row, whose own status is always statusAdding.
            model.addedStatus = if (addingList.drop(1).any {
                    it.addedStatus == BluetoothDeviceAdapter.statusAdding ||
                        it.addedStatus == BluetoothDeviceAdapter.statusPending
                }) BluetoothDeviceAdapter.statusPending else BluetoothDeviceAdapter.statusAdding
        } else {
            addingList.add(
                BluetoothDeviceModel(
                    addedStatus = BluetoothDeviceAdapter.statusAdding,
                    isTitle = true,
                    deviceNum = 1
                )
            )
            model.addedStatus = BluetoothDeviceAdapter.statusAdding
        }
        addingList.add(model)
        mergeDataList.addAll(addSuccessList)
        mergeDataList.addAll(addingList)
        mergeDataList.addAll(readyAddList)
        adapter?.setData(mergeDataList)
        addBLEDevManager?.connectBleDeviceByModel(model.macAddress)
    }

    /**
     * Asks for confirmation while any row is still ready or adding; otherwise the screen leaves at
     * once.
     */
    override fun goBack() {
        if (isCurrentAdded()) {
            val helper = DialogHelper.create()
            helper.setDialogCancelable(true)
            helper.showLayoutWithCallback(this, GoBackDialogListener(helper, this))
            helper.setTitleRes(R.string.alert_title)
            helper.setContentFromRes(R.string.bluetooth_add_device_prompt)
            helper.setLeftText(getString(R.string.cancel_btn))
            helper.setRightTextRes(R.string.back_nav_item)
            helper.setLeftTextColor(R.color.color_007AFF)
            helper.setRightTextColor(R.color.color_007AFF)
        } else {
            super.goBack()
        }
    }

    /**
     * Title rows are included in the check and carry the ready or adding status themselves, so any
     * non-empty ready or adding group makes this true.
     */
    private fun isCurrentAdded(): Boolean {
        mergeDataList.forEach {
            if (it.addedStatus == BluetoothDeviceAdapter.statusReady || it.addedStatus == BluetoothDeviceAdapter.statusAdding) {
                return true
            }
        }
        return false
    }

    /**
     * The left button closes the screen; the right button only dismisses the dialog.
     */
    private class GoBackDialogListener(
        private val dialogUtil: DialogHelper,
        private val activity: PridaZaListActivity
    ) :
        DialogCallback {
        override fun onLeftClick() {
            dialogUtil.dismiss()
            activity.finish()
        }

        override fun onRightClick() {
            dialogUtil.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_bluetooth_add_list_layout)
        setTitleContent(R.string.device_add_title)
        // Must come before initData, which passes the Wi-Fi parameters to this manager.
        addBLEDevManager =
            ZJViewerSdk.getInstance().newViewerBluetoothNewAddDev(this)
        initData()
        initView()
        // Registration runs inside onCreate, before the activity starts, which the activity-result
        // API requires.
        initResultCallback()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the GATT connection and then releases the SDK manager before the lists are
        // cleared.
        addBLEDevManager?.closeGattConnection()
        addBLEDevManager?.destory()
        mergeDataList.clear()
        addSuccessList.clear()
    }

    /**
     * Moves a device from the adding group to the end of the added group, records its device id
     * when that id is non-empty, and enables the complete button. If devices remain in the adding
     * group, the first pending one becomes active. For example, adding [title, A, B(pending)]
     * without A leaves [title, B] with count 1 and B set to adding.
     */
    private fun addDeviceSuccess(model: BluetoothDeviceModel, deviceId: String?) {
        addingList.remove(model)
        model.addedStatus = BluetoothDeviceAdapter.statusAdded
        if (addingList.size >= 2) {
            addingList[0].deviceNum = addingList.size - 1
            for (i in 1 until addingList.size) {
                if (addingList[i].addedStatus == BluetoothDeviceAdapter.statusPending) {
                    addingList[i].addedStatus = BluetoothDeviceAdapter.statusAdding
                    break
                }
            }
        } else {
            addingList.clear()
        }
        deviceId?.let {
            if (!TextUtils.isEmpty(it)) {
                model.deviceId = it
            }
        }
        mergeDataList.clear()
        // The title count is set before the device is appended, so the count ends up equal to the
        // number of added devices.
        if (addSuccessList.size > 1) {
            addSuccessList[0].deviceNum = addSuccessList.size
        } else {
            addSuccessList.add(
                BluetoothDeviceModel(
                    addedStatus = BluetoothDeviceAdapter.statusAdded,
                    isTitle = true,
                    deviceNum = 1
                )
            )
        }
        addSuccessList.add(model)
        mergeDataList.addAll(addSuccessList)
        mergeDataList.addAll(addingList)
        mergeDataList.addAll(readyAddList)
        adapter?.setData(mergeDataList)
        complete_btn?.isEnabled = true
    }

    /**
     * Promotes the row directly after index from pending to adding and returns true, so the caller
     * redraws both rows. It returns false when there is no following row or that row is not
     * pending. Only the immediately following row is checked.
     */
    fun deviceAddFail(index: Int): Boolean {
        if (mergeDataList.size > index + 1) {
            val nextModel = mergeDataList[index + 1]
            if (nextModel.addedStatus == BluetoothDeviceAdapter.statusPending) {
                nextModel.addedStatus = BluetoothDeviceAdapter.statusAdding
                return true
            }
        }
        return false
    }


    /**
     * Closes the GATT connection and releases the manager, then shows the generic failure dialog,
     * whose only button dismisses it.
     */
    private fun addUnknownErrorDialog() {
        addBLEDevManager?.closeGattConnection()
        addBLEDevManager?.destory()
        val helper = DialogHelper.create()
        helper.setDialogCancelable(true)
        val view = layoutInflater.inflate(
            R.layout.bluetooth_add_device_failed_dialog,
            null,
            false
        )
        view.findViewById<View>(R.id.confirm_know_btn_tv).setOnClickListener {
            helper.dismiss()
        }
        helper.showView(this, view)
    }

    private fun alreadyAddedDialog() {
        val msg = getString(R.string.add_already_listed)
        // Shown for the failed-delete click, with a fixed message saying the device is already
        // listed.
        AlertDialogHelper.getInstance().show(this, R.string.alert_title, msg)
    }

    /**
     * The left button stores the account in the shared field of AddDeviceLearnMoreActivity and
     * opens that screen with the account; the right button only dismisses the dialog.
     */
    private class AddByOtherDialogListener(
        private val dialogUtil: DialogHelper,
        private val account: String?,
        private val activity: PridaZaListActivity
    ) :
        DialogCallback {
        override fun onLeftClick() {
            AddDeviceLearnMoreActivity.otherAccount = account ?: ""
            val intent = Intent(activity, AddDeviceLearnMoreActivity::class.java)
            intent.putExtra("intent_user_account", account)
            intent.putExtra("device_type", "gateway_device")
            activity.startActivity(intent)
        }

        override fun onRightClick() {
            dialogUtil.dismiss()
        }

    }

    /**
     * Builds the prompt by filling the app name into the format string and then adding the account
     * on a new line.
     */
    private fun addByOtherAccountDialog(account: String?) {
        val helper = DialogHelper.create()
        helper.showLayoutWithCallback(this, AddByOtherDialogListener(helper, account, this))
        var msg = getString(R.string.account_prompt_tips_pro)
        msg = String.format(msg, getString(R.string.app_name_pro))
        msg = "$msg \n $account"
        helper.setContent(msg)
        helper.setLeftText(getString(R.string.ok_btn))
        helper.setRightText(getString(R.string.understanding_details))
        helper.setRightTextColor(R.color.theme_color)
        helper.setLeftTextColor(R.color.theme_color)
        helper.setTitle(getString(R.string.alert_title))
    }

    /**
     * A result code equal to DeviceNamingActivity.DEVICE_NAME marks the flow as named and renames
     * the first row that has the returned device id; any other result changes nothing.
     */
    private fun initResultCallback() {
        startActivity =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == DeviceNamingActivity.DEVICE_NAME) {
                    mIsNamed = true
                    val data = result.data
                    if (data != null) {
                        val name = data.getStringExtra("device_name")
                        val deviceId = data.getStringExtra("deviceId")
                        for (model in mergeDataList) {
                            if (model.deviceId == deviceId) {
                                model.bluetoothName = name
                                adapter?.notifyItemChanged(mergeDataList.indexOf(model))
                                break
                            }
                        }
                    }
                }
            }
    }

    /**
     * One counter shared by every saveDeviceName call. It is reset when retries run out or when a
     * save succeeds.
     */
    private var saveNameRequestCount = 0
    /**
     * Waits until DeviceManager reports the device as ready, then sets the name through a new SDK
     * device instance for that id.
     */
    fun saveDeviceName(deviceId: String?, deviceName: String?) {
        DeviceManager.getInstance().checkDeviceReady(
            deviceId,
            object : DeviceReadyCallback() {
                override fun onReady() {
                    val mIDevice = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                    mIDevice.setDeviceName(
                        BaseApplication.getInstance(),
                        deviceName,
                        object : IResultCallback {
                            override fun onSuccess() {
                                saveNameRequestCount = 0
                                ZJLog.d(
                                    "BluetoothSaveDeviceName",
                                    "蓝牙设备添加保存名称成功 deviceId:$deviceId  deviceName$deviceName"
                                )
                            }

                            override fun onError(code: Int) {
                                // retry up to 3 times, then keep the name locally
                                if (saveNameRequestCount < 3) {
                                    // Because the counter is shared and reset only by success or
                                    // by giving up, a failing name gets at most four attempts one
                                    // second apart. After that the name is stored under
                                    // "device_name" followed by the device id.
                                    saveNameRequestCount++
                                    handler.postDelayed({
                                        saveDeviceName(deviceId, deviceName)
                                    }, 1000)
                                } else {
                                    saveNameRequestCount = 0
                                    SharedPrefsHelper.getInstance(this@PridaZaListActivity)
                                        .putString("device_name$deviceId", deviceName)
                                }
                            }
                        })
                }
            }
        )
    }

    /**
     * Handles a naming screen that returns through a new intent. It renames the matching row,
     * hides its edit control, and reads mIsNamed from the "set_device_name" extra, which defaults
     * to false.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val name = intent.getStringExtra("device_name")
            val deviceId = intent.getStringExtra("deviceId")
            mIsNamed = intent.getBooleanExtra("set_device_name", false)
            for (model in mergeDataList) {
                if (model.deviceId == deviceId) {
                    model.bluetoothName = name
                    model.isShowEdit = false
                    adapter?.notifyItemChanged(mergeDataList.indexOf(model))
                    break
                }
            }
        }
    }

}
