/*
 * Property reference to CallTypeState's isShowCallingTime, shaped to be passed as prop1 to
 * observeStateOn.
 */
package com.torrelia.care.viewer.main.videoFun

import h8.CallTypeState

val observeShowCallingTimeOn = CallTypeState::isShowCallingTime
