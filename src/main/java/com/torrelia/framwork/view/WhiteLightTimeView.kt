/*
 * A settings row for a camera's white light, made of a switch for a timed lighting policy, all-day
 * and timed choices, and a light-control entry when the device reports brightness or colour
 * temperature. bindDevice must run before any save or any tap on the timing row. It stores the
 * activity and device id, creates or refreshes the MultiLightTimeSelectDialog, builds the
 * light-control summary from the device properties, and sets the switch from the stored policy.
 * The view hides itself when full colour is unsupported. Which check icon is visible is the state
 * setTime reads to choose between an all-day save, a timed save or closing the policy. The save
 * methods compare the shown text and the switch against the values captured at binding, and skip
 * requests that would change nothing.
 */
package com.torrelia.framwork.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.torrelia.framwork.R
import com.torrelia.framwork.bean.prop.LightControlBuss
import com.torrelia.framwork.bean.prop.LightControlItemData
import com.torrelia.framwork.dialog.AddLightSceneDialog
import com.torrelia.framwork.dialog.EditLightSceneDialog
import com.torrelia.framwork.dialog.LightControlDialog
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.IoTBeanProvider
import dialog.MultiLightTimeListener
import androidx.core.content.ContextCompat

open class WhiteLightTimeView : LinearLayoutCompat, View.OnClickListener{

  /**
   * Shows the current choice: the all-day string, the selected time text, or the manual prompt.
   * Its text is compared with the dialog's current string when saving.
   */
  private var contentTips: AppCompatTextView? = null
  private var lightSwitch: SwitchCompat? = null
  private var longBrightItemLayout: View? = null
  private var timingItemLayout: View? = null
  private var longBrightIv: ImageView? = null
  private var timingIv: ImageView? = null
  private var onTimeGroup:Group?=null
  private var lineGroup:Group?=null
  /**
   * Read from the XML attribute. It controls the label colour and size, whether a loading helper
   * exists, and how the line group is hidden.
   */
  private var settingPageMode = false
  private var activity: Activity? = null
  /**
   * Internal so SetTimeCallback can hide the loading dialog. It is only created in setting-page
   * mode, so otherwise no loading is shown; every call on it is null-safe.
   */
  internal var scenesManager:DialogHelper?=null
  /**
   * getDimension returns pixels, which is why findViews applies it with COMPLEX_UNIT_PX.
   */
  private var titleTextSize:Float=0f
  /**
   * Set in bindDevice. When false, the whole view is GONE and closeTimePolicy reports success
   * without touching the policy.
   */
  private var fullColorSupported=false
  private var deviceId:String?=null

  /**
   * Created on the first bindDevice and reused for later devices through initData.
   */
  private var timeSelectDialog: MultiLightTimeSelectDialog? = null
  /**
   * The dialog's current string captured at the end of bindDevice; it is the baseline for the
   * unchanged checks.
   */
  private var lastTimeText: String? = ""

  private var lightControlRoot:View?=null
  private var lightControlDescTv:TextView?=null
  private var lightControlDialog:LightControlDialog?=null
  private var lightControlGroup:Group?=null
  private var line3:View?=null
  private var timingItem:View?=null
  private var line2:View?=null
  private var line1:View?=null
  private var longBrightItem:View?=null

  /**
   * Set from key presence in the device property JSON. timeEnabled becomes true when either flag
   * is true and gates the light-control group in setSubViewsVisible.
   */
  private var brightnessSupported=false
  private var colorTempSupported=false
  private var timeEnabled=false

  /**
   * True while the switch position differs from the stored policy's open flag. It is reset in
   * bindDevice and recomputed on every switch change.
   */
  private var switchChanged=false


  constructor(context: Context) : super(context){
    init(context,null)
  }


  constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
    init(context,attributeSet)
  }


  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr){
    init(context,attrs)
  }

  /**
   * Attributes are read before inflating because findViews needs settingPageMode and
   * titleTextSize.
   */
  private fun init(context: Context,attributeSet: AttributeSet?) {
    val types = context.obtainStyledAttributes(attributeSet, R.styleable.MultiLightTimeView)
    settingPageMode = types.getBoolean(R.styleable.MultiLightTimeView_windowLayoutSettingpage, false)
    titleTextSize = types.getDimension(R.styleable.MultiLightTimeView_titleTextSize, 16f)
    types.recycle()

    // Inflating with attachToRoot true makes the layout's views children of this view, so the
    // findViewById calls that follow can find them.
    LayoutInflater.from(context).inflate(R.layout.white_light_time_view_layout,this,true)
    findViews()
    bindListeners()
    if (scenesManager==null && settingPageMode){
      scenesManager= DialogHelper.getCommonDialogFactory()
    }
  }

  override fun onAttachedToWindow(){
    super.onAttachedToWindow()
    // Looks up the same ids again and, in setting-page mode, reapplies the label colour and size.
    findViews()
  }

  private fun findViews() {
    lightSwitch = findViewById(R.id.lighting_switch)
    longBrightItemLayout = findViewById(R.id.long_bright_item_layout)
    timingItemLayout= findViewById(R.id.timing_item_layout)
    contentTips = findViewById(R.id.lighting_content_tips)
    longBrightIv = findViewById(R.id.long_bright_iv)
    timingIv = findViewById(R.id.timing_iv)
    onTimeGroup = findViewById(R.id.white_light_on_time_group)
    lineGroup = findViewById(R.id.white_light_line_group)

    lightControlRoot = findViewById(R.id.lightControlRoot)
    lightControlDescTv = findViewById(R.id.lightControlDescTv)
    lightControlGroup = findViewById(R.id.lightControlGroup)
    line3 = findViewById(R.id.line3)
    timingItem = findViewById(R.id.timing_item)
    line2 = findViewById(R.id.line2)
    line1 = findViewById(R.id.line1)
    longBrightItem = findViewById(R.id.long_bright_item)

    // In setting-page mode the title and both item labels get a fixed colour and the XML title
    // size.
    if (settingPageMode){
      val titleTv = findViewById<AppCompatTextView>(R.id.lighting_title)
      val longBrightItemText = findViewById<AppCompatTextView>(R.id.long_bright_item)
      val timingItemText = findViewById<AppCompatTextView>(R.id.timing_item)
      titleTv?.setTextColor(ContextCompat.getColor(context,
        R.color.color_333333))
      longBrightItemText?.setTextColor(ContextCompat.getColor(context,
        R.color.color_333333))
      timingItemText?.setTextColor(ContextCompat.getColor(context,
        R.color.color_333333))

      titleTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize)
      longBrightItemText?.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize)
      timingItemText?.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize)
    }
  }

  private fun bindListeners() {
    longBrightItemLayout?.setOnClickListener(this)

    lightControlRoot?.setOnClickListener(this)
    timingItemLayout?.setOnClickListener(this)
    // This listener also fires when bindDevice sets isChecked and the state actually changes, not
    // only on user taps.
    lightSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
      handleSwitchChanged(buttonView,isChecked)
    }

  }

  /**
   * Example: if the stored policy is open and the user turns the switch off, switchChanged becomes
   * true; turning it back on makes it false again.
   */
  private fun handleSwitchChanged(
    buttonView: CompoundButton?,
    isChecked: Boolean
  ){
    setSubViewsVisible(isChecked)


    switchChanged = isTimePolicyOpen() != isChecked

    // When the switch is on and the dialog has a current string, that string is shown and the icon
    // follows isDayLong or isTimeing; if neither flag is set, the icons keep their previous state.
    // Without a string, the view falls back to all-day.
    if (isChecked) {
        val currTimeText = timeSelectDialog?.currentString
        if(!TextUtils.isEmpty(currTimeText) && timeSelectDialog!=null){
          contentTips?.text = currTimeText
          if (timeSelectDialog!!.isDayLong) {
            longBrightIv?.visibility = View.VISIBLE
            timingIv?.visibility = View.GONE
          } else if (timeSelectDialog!!.isTimeing) {
            longBrightIv?.visibility = View.GONE
            timingIv?.visibility = View.VISIBLE
          }
        }else{
          contentTips?.text = timeSelectDialog?.allDayString
          longBrightIv?.visibility = View.VISIBLE
          timingIv?.visibility = View.GONE
        }

    } else {
      // Both icons are hidden, but setTime decides to close the policy from the switch state, not
      // from the icons.
      contentTips?.setText(R.string.manually_set_color_time_period)
      longBrightIv?.visibility = View.GONE
      timingIv?.visibility = View.GONE
    }
    // INVISIBLE keeps the lines' space while the rows are shown; GONE collapses it.
    if (settingPageMode){
      if (isChecked){
        lineGroup?.visibility = View.INVISIBLE
      }else{
        lineGroup?.visibility = View.GONE
      }
    }
  }

  /**
   * Builds the dialog only when none exists. bindDevice clears it on a device change, so the next
   * call builds one for the new device.
   */
  private fun initLightControlDialog(
    activity: Activity,
    deviceId: String,
  ) {
    if (lightControlDialog==null) {
      lightControlDialog = LightControlDialog(activity,deviceId)
      lightControlDialog!!.setListener(object :LightControlDialog.LightControlListener{
        override fun onReload() {
          loadLightControlConfig(activity,deviceId)
        }

        override fun onAddScene(workMode: Int, sceneType: Int) {
          showAddLightSceneDialog(workMode,sceneType)

        }

        override fun onEditScene(sceneItem: LightControlItemData) {
          showEditLightSceneDialog(sceneItem)
        }

      })

    }
  }

  /**
   * Only the presence of the keys in the property JSON matters; their values are never read.
   * Example: a property with only Brightness gives brightnessSupported true, colorTempSupported
   * false and timeEnabled true.
   */
  private fun loadLightControlConfig(activity: Activity,deviceId: String) {
    val info = IoTBeanProvider.getBean(deviceId)
    if (info!=null && !info.prop.isNullOrEmpty()){
      val propMap= JsonSerializer.fromJson(info.prop,Map::class.java)!!
      brightnessSupported = propMap.containsKey("Brightness");
      //是否有冷暖色温
      colorTempSupported = propMap.containsKey("ColorTemperature");
      // timeEnabled follows light-control support, not time support.
      if (brightnessSupported||colorTempSupported){
        timeEnabled = true
      }else{
        timeEnabled = false
        lightControlGroup?.visibility = View.GONE
        return
      }

      // These defaults of 100 are used when buss is empty or no mode matches.
      var workBrightness=100
      var workColorTemperature=100
      if (!info.buss.isNullOrEmpty()){
        val busBean = JsonSerializer.fromJson(info.buss, LightControlBuss::class.java)
        // Mode id "0" takes the top-level values. An empty brightness gives 100. Colour
        // temperature is inverted, so a stored 30 is shown as 70, and an empty value gives 100.
        if (busBean.curModeId=="0"){
          //手动模式
          workBrightness=if(busBean.brightness.isEmpty()) 100 else busBean.brightness.toInt()
          workColorTemperature=if(busBean.colorTemperature.isNotEmpty()) (100-busBean.colorTemperature.toInt()) else 100
        }else {
          // Otherwise the mode whose modeId matches is used; if several match, the last one wins.
          busBean.modeList.forEach {
            if (busBean.curModeId==it.modeId){
              workBrightness=it.brightness.toInt()
              workColorTemperature=100-it.colorTemperature.toInt()
            }
          }
        }
      }

      updateDescription(workBrightness,workColorTemperature)

      // The dialog is built once per device, so its listener keeps the activity from the first
      // call for that device.
      initLightControlDialog(activity,deviceId)
      lightControlGroup?.visibility = View.VISIBLE
    }else{

      // No stored bean or an empty property string hides the light-control entry and turns
      // timeEnabled off.
      lightControlGroup?.visibility = View.GONE
      timeEnabled = false
    }

  }

  /**
   * Returns false when the switch view is not found.
   */
  fun getLightSwitchIsChecked() = lightSwitch?.isChecked ?: false

  private fun setSubViewsVisible(show: Boolean) {
    val visibility = if (show) View.VISIBLE else View.GONE
    longBrightItemLayout?.visibility = visibility
    timingItemLayout?.visibility = visibility
    line3?.visibility = visibility
    timingItem?.visibility = visibility
    line2?.visibility = visibility
    line1?.visibility = visibility
    longBrightItem?.visibility = visibility
    // The light-control group needs both the switch on and timeEnabled.
    lightControlGroup?.visibility = if (show && timeEnabled) View.VISIBLE else View.GONE
  }

  fun bindDevice(
    context: Activity,
    deviceId: String,
  ) {
    if (!TextUtils.isEmpty(this.deviceId) && this.deviceId==deviceId){
    }
    // The light dialog is cleared before loadLightControlConfig, so it is rebuilt with this device
    // and this activity.
    if (this.deviceId != deviceId) lightControlDialog = null
    activity = context
    this.deviceId = deviceId
    // Reset before the switch is set from the stored state, so binding by itself does not count as
    // a change.
    switchChanged=false
    if (timeSelectDialog==null) {
      timeSelectDialog= MultiLightTimeSelectDialog(context,deviceId,false)
      timeSelectDialog?.setMultiLightTimeSettingCallback(object :MultiLightTimeListener{
        // The timing icon made visible here is what makes setTime call savePolicyTime.
        override fun onTimeSelected(result: String) {
          contentTips?.text = result
          longBrightIv?.visibility = View.GONE
          timingIv?.visibility = View.VISIBLE
        }

        override fun onCancel() {

        }

      })
    }else{
      timeSelectDialog?.initData(deviceId)
    }
    loadLightControlConfig(context, deviceId)
    // Captured after the dialog is created or re-initialised, so the baseline reflects the newly
    // bound device.
    lastTimeText=timeSelectDialog?.currentString

    val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
    val devInfoBean = device.deviceInfo
    val companyId = devInfoBean?.companyId ?: ""
    val cameraBean = device.camInfo
    val isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(deviceId)
    // Full colour is supported when fullColorMode is 1, or when it is 0 for the matching companyId
    // on a device that is not old.
    fullColorSupported = cameraBean!!.fullColorMode == 1
            || (cameraBean.fullColorMode == 0 && "0000213ed0cdb8bc" == companyId && !isOldDevice)
    if (fullColorSupported){
      visibility = View.VISIBLE
      // If this changes the state, handleSwitchChanged runs first. The block below then sets the
      // lines, rows and text again.
      lightSwitch?.isChecked = timeSelectDialog?.isOpenTime ?: false
      if (settingPageMode){
        if (lightSwitch?.isChecked == true){
          lineGroup?.visibility = View.INVISIBLE
        }else{
          lineGroup?.visibility = View.GONE
        }
      }else{
        // Outside the setting page, the line group is always visible.
        lineGroup?.visibility = View.VISIBLE
      }

      if (lightSwitch?.isChecked==true){
        setSubViewsVisible(true)

        val currTimeText = timeSelectDialog?.currentString
        if(!TextUtils.isEmpty(currTimeText) && timeSelectDialog!=null){
          contentTips?.text = currTimeText
          if (timeSelectDialog!!.isDayLong) {

            longBrightIv?.visibility = View.VISIBLE
            timingIv?.visibility = View.GONE
          } else if (timeSelectDialog!!.isTimeing) {
            longBrightIv?.visibility = View.GONE
            timingIv?.visibility = View.VISIBLE
          }
        }else{
          contentTips?.text =timeSelectDialog?.allDayString
        }

      }else{
        setSubViewsVisible(false)
        contentTips?.setText(R.string.manually_set_color_time_period)
      }
    }else{
      visibility = View.GONE
    }
  }

  /**
   * Returns the open flag of the first time policy with the TIME_WHITE_LAMP_CTRL_1 id, or false
   * when none has that id.
   */
  private fun isTimePolicyOpen(): Boolean {
    val devId = deviceId
    val bean = ZJViewerSdk.getInstance().newPolicyInstance(devId).timePolicyInfo!!
    for (time in bean) {
      if (time.policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue()) {
        return time.isOpenFlag
      }
    }
    return false
  }

  override fun onClick(v: View?) {
    when(v?.id){

      // Only the icons and text change here; nothing is saved until setTime runs.
      R.id.long_bright_item_layout->{
        //全天长亮
        longBrightIv?.visibility = View.VISIBLE
        timingIv?.visibility = View.GONE
        contentTips?.text=timeSelectDialog?.allDayString
      }

      R.id.timing_item_layout->{
        // Opens the time picker. The text is replaced at once with the current string if it is
        // non-empty, and onTimeSelected later sets the chosen text and the timing icon.
        timeSelectDialog!!.createDialog()
        val currTimeText = timeSelectDialog!!.currentString
        if (!TextUtils.isEmpty(currTimeText)) {
          contentTips?.text = currTimeText
        }
      }
      R.id.lightControlRoot->{
        // Does nothing until loadLightControlConfig has found brightness or colour-temperature
        // support and built the dialog.
        lightControlDialog?.show()
      }
    }
  }

  /**
   * Values of 0 or below are shown as 1. Example with both supported, brightness 0 and colour
   * temperature 45: the brightness label then "：1%", then "，", then the colour-temperature label
   * and "：45%".
   */
  private fun updateDescription(brightness:Int,colorTemperature:Int){
    val stringBuilder = StringBuilder()
    if (brightnessSupported){
      stringBuilder.append(resources.getString(R.string.brightness))
      stringBuilder.append("：${if(brightness<=0) 1 else brightness}%")
    }
    if (colorTempSupported){
      if (brightnessSupported){
        stringBuilder.append("，")
      }
      stringBuilder.append(resources.getString(R.string.colorTemperature))
      stringBuilder.append("：${if(colorTemperature<=0) 1 else colorTemperature}%")

    }
    lightControlDescTv?.text=stringBuilder.toString()
  }

  private fun showEditLightSceneDialog(sceneItem: LightControlItemData) {
    // Needs the activity and device id from bindDevice; without them nothing opens. The dialog's
    // lambda calls setEnabledState(false) on the light-control dialog.
    val acty = activity
    if(acty!=null&&deviceId!=null){
      val dialog=EditLightSceneDialog(acty,deviceId!!,sceneItem
      ) {
        lightControlDialog?.setEnabledState(false)
      }
      dialog.showKeyboard()
    }
  }

  private fun showAddLightSceneDialog(workMode: Int, sceneType: Int) {
    val acty = activity
    if(acty!=null&&deviceId!=null){
      val dialog=AddLightSceneDialog(acty,deviceId!!,workMode, sceneType
      ) {
        lightControlDialog?.setEnabledState(false)
      }
      dialog.show()
    }
  }

  /**
   * Unlike setTime, this shows no loading. Without full-colour support it reports success at once.
   */
  fun closeTimePolicy(callback: IResultCallback){
    if (fullColorSupported) {
      timeSelectDialog?.closePolicyTime(object :IResultCallback{
        override fun onSuccess() {
          callback.onSuccess()
        }

        override fun onError(errorCode: Int) {
          callback.onError(errorCode)
        }

      })
    }else{
      callback.onSuccess()
    }
  }

  fun saveIfChanged(callback: IResultCallback) {
    val curr=contentTips?.text?.toString()
    if (TextUtils.isEmpty(curr)){
      if (TextUtils.isEmpty(timeSelectDialog?.currentString)){
      }
    }
    // Nothing is saved only when all three hold: the baseline equals the dialog's current string,
    // the shown text equals it too, and the switch matches the stored policy. Example: tapping the
    // all-day row shows allDayString; if that differs from the current string, a save follows.
    val unchanged = lastTimeText == timeSelectDialog?.currentString && contentTips?.text?.toString() == timeSelectDialog?.currentString && !switchChanged
    if (!unchanged) {
      setTime(callback)
    } else {
      callback.onSuccess()
    }
  }


  /**
   * Uses the same unchanged check as saveIfChanged, but when execWithoutChange is true, setTime
   * runs even with no change.
   */
  fun saveTimeIfNeeded(execWithoutChange: Boolean, callback: IResultCallback) {
    val curr=contentTips?.text?.toString()
    if (TextUtils.isEmpty(curr)){
      if (TextUtils.isEmpty(timeSelectDialog?.currentString)){
      }
    }
    val unchanged = lastTimeText == timeSelectDialog?.currentString && contentTips?.text?.toString() == timeSelectDialog?.currentString && !switchChanged
    if(unchanged && !execWithoutChange){
      callback.onSuccess()
    }else{
      setTime(callback)
    }
  }

  /**
   * Loading is shown first and hidden by SetTimeCallback on either result. With no dialog, the
   * call succeeds at once. With the switch on, the all-day icon is checked before the timing icon,
   * and if neither is visible it succeeds without a request. With the switch off, the policy is
   * closed.
   */
  fun setTime(callback: IResultCallback){
    scenesManager?.showLoading(activity)
    val d = SetTimeCallback(callback, this)
    if (timeSelectDialog == null) d.onSuccess()
    timeSelectDialog?.let { dialog ->
      if (lightSwitch?.isChecked == true) {
        // 保存时间策略
        if(longBrightIv?.visibility==View.VISIBLE){
          //全天保存
          dialog.saveDayLong(d)
        }else if(timingIv?.visibility==View.VISIBLE){
          dialog.savePolicyTime(true, d)
        }else{
          d.onSuccess()
        }
      }else{
        dialog.closePolicyTime(d)
      }
    }
  }

  /**
   * Reflects the most recent loadLightControlConfig run.
   */
  fun isTimeEnabled() = timeEnabled

}
