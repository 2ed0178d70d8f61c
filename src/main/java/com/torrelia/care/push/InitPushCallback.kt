package com.torrelia.care.push

/** Hears how the push vendor's SDK set up; the vendors are stand-ins that report nothing. */
interface InitPushCallback
