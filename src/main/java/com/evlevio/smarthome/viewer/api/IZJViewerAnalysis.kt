package com.evlevio.smarthome.viewer.api

/**
 * 应用分析接口
 */
interface IZJViewerAnalysis {
    /**
     * 设置事件
     * @param bussId 业务ID
     * @param event 事件名称
     * @return
     *  0: 设置成功
     *  -1: 输入参数非法
     *  -4: 调用失败
     *  <其他值>: 内部错误
     */
    fun setEvent(bussId:Int,event:String):Int

    /**
     * 设置事件
     * @param bussId 业务ID
     * @param params 事件参数
     * @return
     *  0: 设置成功
     *  -1: 输入参数非法
     *  -4: 调用失败
     *  <其他值>: 内部错误
     */
    fun setEvent(bussId:Int,params:Map<String,String>):Int


    /**
     * 用户行为统计
     * @param bussId 业务ID
     * @param havrJson 行为数据（JSON）
     */
    fun userBHavrStat(bussId: Int, havrJson: String): Int



}
