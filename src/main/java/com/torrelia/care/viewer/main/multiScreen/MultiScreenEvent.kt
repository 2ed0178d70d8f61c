package com.torrelia.care.viewer.main.multiScreen

/** One-off events of the group list screen, sent through MultiScreenViewModel.sendEvent. */
sealed interface MultiScreenEvent
