package com.torrelia.care.viewer.login

/** Phone binding asked for after a third-party sign-in; its result 8012 returns to the login screen. */
class NewBindPhoneNumberActivity : BindPhoneNumberActivity()
